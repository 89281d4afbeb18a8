/*
 * Rejects text that is empty or only whitespace and lets null through. The error message is
 * resolved once in initialize, with "<field> can't be blank" as the fallback.
 */
package app.validate;

import constraints.NotBlank;
import messages.MessageResolver;

public class NotBlankValidator implements Validator<NotBlank, CharSequence> {
    public String message;

    @Override
    public void initialize(String fieldName, NotBlank notBlank) {
        message = MessageResolver.resolve(notBlank.message(), fieldName + " can't be blank");
    }

    @Override
    public boolean isValid(CharSequence obj) {
        // 为空不触发校验
        if (obj == null) {
            return true;
        }

        // trim removes leading and trailing characters up to and including space, so "  " fails
        // and " a " passes.
        return obj.toString().trim().length() > 0;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
