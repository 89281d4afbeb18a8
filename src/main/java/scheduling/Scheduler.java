package scheduling;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import jobs.BaseJob;

/**
 * Runs jobs one at a time on a background thread. A job has at most one run waiting: scheduling
 * it again replaces that run. A job that needs the network waits a minute while there is none, and
 * a run time more than a day ahead means no run.
 */
public class Scheduler {
    static final long NO_NETWORK_RETRY_MILLIS = TimeUnit.MINUTES.toMillis(1);
    static final long MAX_DELAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    private final Context context;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final Map<String, ScheduledFuture<?>> waiting = new HashMap<>();

    public Scheduler(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized void schedule(BaseJob job) {
        long delay = Math.max(0, job.nextRunTime() - System.currentTimeMillis());
        ScheduledFuture<?> previous = waiting.remove(job.getName());
        if (previous != null) {
            previous.cancel(false);
        }
        if (delay <= MAX_DELAY_MILLIS) {
            waiting.put(job.getName(), executor.schedule(() -> run(job), delay, TimeUnit.MILLISECONDS));
        }
    }

    private void run(BaseJob job) {
        synchronized (this) {
            waiting.remove(job.getName());
        }
        if (job.requiresNetwork() && !isConnected()) {
            synchronized (this) {
                if (!waiting.containsKey(job.getName())) {
                    waiting.put(job.getName(), executor.schedule(() -> run(job), NO_NETWORK_RETRY_MILLIS, TimeUnit.MILLISECONDS));
                }
            }
            return;
        }
        job.execute();
    }

    private boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
