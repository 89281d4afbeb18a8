package scheduling;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts, per job name, the runs asked for and not yet done; the count survives a restart.
 */
public class SchedulerStore {
    private final SharedPreferences preferences;

    public SchedulerStore(Context context) {
        this.preferences = context.getSharedPreferences("job_scheduler", Context.MODE_PRIVATE);
    }

    public synchronized int getPendingCount(String jobName) {
        return preferences.getInt(jobName, 0);
    }

    public synchronized void addPending(String jobName) {
        preferences.edit().putInt(jobName, getPendingCount(jobName) + 1).apply();
    }

    public synchronized void clearPending(String jobName) {
        preferences.edit().remove(jobName).apply();
    }
}
