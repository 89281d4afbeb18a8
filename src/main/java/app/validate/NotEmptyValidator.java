/*
 * Rejects null and empty strings using TextUtils.isEmpty. The message is fixed in initialize, with
 * "<field> can't be empty" as the fallback.
 */
package app.validate;

import android.text.TextUtils;

import constraints.NotEmpty;
import messages.MessageResolver;
import validation.ValidationException;

public class NotEmptyValidator implements Validator<NotEmpty, String> {

    public String message;

    @Override
    public void initialize(String fieldName, NotEmpty notEmpty) throws ValidationException {
        message = MessageResolver.resolve(notEmpty.message(), fieldName + " can't be empty");
    }

    @Override
    public boolean isValid(String obj) {
        // Whitespace is not checked, so " " passes here even though the blank validator would
        // reject it.
        return !TextUtils.isEmpty(obj);
    }

    @Override
    public String getMessage() {
        return message;
    }
}
