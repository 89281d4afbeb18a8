package scheduling;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import jobs.Job;

/**
 * Runs the proximity SDK's jobs one at a time on a background thread. A job has at most one run waiting: scheduling
 * it again replaces that run. A run waits until the job's next execution time, and at least its minimum delay; a
 * next execution time more than a day ahead means no run. After a run the job's time is recorded, and a repeating
 * job is scheduled again.
 */
public class JobScheduler {
    static final long MAX_DELAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    private final Clock clock;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "JobScheduler");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, ScheduledFuture<?>> waiting = new HashMap<>();

    public JobScheduler(Clock clock) {
        this.clock = clock;
    }

    public synchronized void schedule(Job job) {
        long delay = Math.max(job.getNextExecutionTime() - clock.now(), job.getMinimumDelay());
        scheduleIn(job, delay);
    }

    public synchronized void scheduleNow(Job job) {
        scheduleIn(job, 0L);
    }

    private void scheduleIn(Job job, long delay) {
        ScheduledFuture<?> previous = waiting.remove(job.getName());
        if (previous != null) {
            previous.cancel(false);
        }
        if (delay <= MAX_DELAY_MILLIS) {
            waiting.put(job.getName(), executor.schedule(() -> run(job), delay, TimeUnit.MILLISECONDS));
        }
    }

    private void run(Job job) {
        synchronized (this) {
            waiting.remove(job.getName());
        }
        try {
            job.execute();
        } catch (Exception e) {
            android.util.Log.w(job.getName(), "run failed", e);
        }
        job.setLastExecutionTime(clock.now());
        if (job.isRepeating()) {
            schedule(job);
        }
    }
}
