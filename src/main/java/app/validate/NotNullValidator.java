/*
 * Passes any non-null value. The message is resolved once in initialize, with "<field> can't be
 * null" as the fallback, and getMessage returns the same text after every check.
 */
package app.validate;

import constraints.NotNull;
import messages.MessageResolver;

public class NotNullValidator implements Validator<NotNull, Object> {
    public String message;
    @Override
    public boolean isValid(Object obj) {
        return obj != null;
    }

    @Override
    public void initialize(String fieldName, NotNull notNull) {
        message = MessageResolver.resolve(notNull.message(), fieldName + " can't be null");
    }

    @Override
    public String getMessage() {
        return message;
    }
}
