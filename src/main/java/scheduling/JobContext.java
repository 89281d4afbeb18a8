package scheduling;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the jobs of the proximity SDK keep between runs: when each last ran, by job name; kept across restarts.
 */
public class JobContext {
    private final SharedPreferences preferences;

    public JobContext(Context context) {
        this.preferences = context.getSharedPreferences("job_context", Context.MODE_PRIVATE);
    }

    public long getLastExecutionTime(String jobName) {
        return preferences.getLong(jobName, 0L);
    }

    public void setLastExecutionTime(String jobName, long time) {
        preferences.edit().putLong(jobName, time).apply();
    }
}
