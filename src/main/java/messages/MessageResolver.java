package messages;

/**
 * Picks the message a constraint gives, or the validator's default when it gives none.
 */
public final class MessageResolver {

    private MessageResolver() {
    }

    public static String resolve(String message, String defaultMessage) {
        return message == null || message.isEmpty() ? defaultMessage : message;
    }
}
