/*
 * Unchecked Error that keeps the parse failure as its cause, under a fixed message.
 */
package app.errors;

public class JsonParseError extends Error {
    private static final long serialVersionUID = 1L;

    public JsonParseError(Exception ex) {
        super("JSON Parse Error", ex);
    }
}
