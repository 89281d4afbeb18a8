package jobs;

import scheduling.JobContext;
import scheduling.JobScheduler;

/**
 * A named piece of the proximity SDK's background work that its scheduler runs when the job says it is due.
 */
public abstract class Job {
    private final JobScheduler scheduler;
    private final JobContext jobContext;
    private final String name;

    protected Job(JobScheduler scheduler, JobContext jobContext, String name) {
        this.scheduler = scheduler;
        this.jobContext = jobContext;
        this.name = name;
    }

    /**
     * When the job is next due, in milliseconds since the epoch.
     */
    public abstract long getNextExecutionTime();

    /**
     * The least time between scheduling the job and its run.
     */
    public abstract long getMinimumDelay();

    public abstract boolean isRepeating();

    public abstract void execute() throws Exception;

    public String getName() {
        return name;
    }

    public long getLastExecutionTime() {
        return jobContext.getLastExecutionTime(name);
    }

    public void setLastExecutionTime(long time) {
        jobContext.setLastExecutionTime(name, time);
    }

    /**
     * Asks for a run at the job's next execution time.
     */
    public void reschedule() {
        scheduler.schedule(this);
    }

    /**
     * Asks for a run at once.
     */
    public void scheduleNow() {
        scheduler.scheduleNow(this);
    }
}
