package jobs;

import android.util.Log;

import scheduling.Scheduler;
import scheduling.SchedulerStore;

/**
 * A named piece of background work. schedule asks the scheduler for a run at nextRunTime; a run
 * that completes clears the job's pending runs, and one that throws leaves them for the next try.
 */
public abstract class BaseJob {
    protected static final Clock clock = System::currentTimeMillis;

    private final Scheduler scheduler;
    private final SchedulerStore store;
    private final String name;

    protected BaseJob(Scheduler scheduler, SchedulerStore store, String name) {
        this.scheduler = scheduler;
        this.store = store;
        this.name = name;
    }

    public abstract void run() throws Exception;

    public abstract long nextRunTime();

    public abstract boolean requiresNetwork();

    public void schedule() {
        store.addPending(name);
        scheduler.schedule(this);
    }

    public int pendingCount() {
        return store.getPendingCount(name);
    }

    public String getName() {
        return name;
    }

    /**
     * Called by the scheduler on its thread.
     */
    public void execute() {
        try {
            run();
            store.clearPending(name);
        } catch (Exception e) {
            Log.w(name, "run failed", e);
        }
    }

    public interface Clock {
        long now();
    }
}
