package password;

import com.vallario.domain.entities.config.password.PasswordConfig;

/**
 * Checks a password against the store's password rules and tells the listener whether it passes,
 * or which rule it breaks first (PasswordRules gives the rule's message).
 */
public class PasswordValidator {
    private final PasswordListener listener;
    private final PasswordConfig config;

    public PasswordValidator(PasswordListener listener, PasswordConfig config) {
        this.listener = listener;
        this.config = config;
    }

    public void validate(String password) {
        int broken = PasswordRules.firstBrokenRule(config, password == null ? "" : password);
        if (broken == PasswordRules.NONE) {
            listener.isValid();
        } else {
            listener.onInvalid(broken);
        }
    }
}
