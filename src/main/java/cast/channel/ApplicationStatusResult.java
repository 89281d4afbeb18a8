/*
 * Immutable result for a Cast application connection. The constructor captures a status,
 * application metadata, status text, session id and launch flag, and the
 * Cast.ApplicationConnectionResult getters return them unchanged.
 */
package cast.channel;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.cast.Cast;

public final class ApplicationStatusResult implements Cast.ApplicationConnectionResult
{

    private final Status status;
    private final ApplicationMetadata applicationMetadata;
    /**
     * Returned by getApplicationStatus exactly as given to the constructor, including null.
     */
    private final String statusText;
    private final String sessionId;
    /**
     * Reported by getWasLaunched.
     */
    private final boolean wasLaunched;

    @Override
    public final String getApplicationStatus() {
        return this.statusText;
    }

    @Override
    public final boolean getWasLaunched() {
        return this.wasLaunched;
    }

    @Override
    public final ApplicationMetadata getApplicationMetadata() {
        return this.applicationMetadata;
    }

    @Override
    public final String getSessionId() {
        return this.sessionId;
    }

    @Override
    public final Status getStatus() {
        return status;
    }

    public ApplicationStatusResult(Status status, ApplicationMetadata applicationMetadata, String statusText, String sessionId, boolean wasLaunched) {
        this.status = status;
        this.applicationMetadata = applicationMetadata;
        this.statusText = statusText;
        this.sessionId = sessionId;
        this.wasLaunched = wasLaunched;
    }
}
