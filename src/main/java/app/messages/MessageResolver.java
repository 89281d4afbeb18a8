package app.messages;

import app.rules.LengthRule;

/**
 * Picks the rule's own message, or the default when the rule gives none.
 */
public final class MessageResolver {

    private MessageResolver() {
    }

    public static String resolveMessage(LengthRule rule, String defaultMessage) {
        return rule.message().isEmpty() ? defaultMessage : rule.message();
    }
}
