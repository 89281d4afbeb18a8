/*
 * Mutable holder for one crash report: start and end times, CipherSettings metadata, a title,
 * details and the throwable. Every field has a setter, but only the throwable can be read back.
 */
package crash;

import java.util.Date;

import cipher.CipherSettings;

public class CrashReport {

    private Date startTime;
    private Date endTime;
    private CipherSettings metadata;
    private String title;
    private String details;
    private Throwable throwable;

    public Throwable getThrowable() {
        return throwable;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setMetadata(CipherSettings metadata) {
        this.metadata = metadata;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
