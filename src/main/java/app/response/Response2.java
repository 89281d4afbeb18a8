package app.response;

/**
 * A reply of the legacy request queue, told to an ItemCallback: the id of the request it answers,
 * and, when the request failed, the error and its message. Subclasses carry the body.
 */
public abstract class Response2 {
    protected int requestId;
    protected Throwable error;
    protected String message;

    public int getRequestId() {
        return requestId;
    }

    /**
     * Null when the request succeeded.
     */
    public Throwable getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
