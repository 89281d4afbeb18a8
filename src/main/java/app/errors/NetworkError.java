/*
 * Unchecked Error wrapping a network failure as its cause, so catch (Exception) does not catch it.
 */
package app.errors;

public class NetworkError extends Error {
    private static final long serialVersionUID = 1L;

    public NetworkError(Exception ex) {
        super("Network Error", ex);
    }
}
