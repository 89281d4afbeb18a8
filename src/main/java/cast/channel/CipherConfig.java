package cast.channel;

/**
 * Where a media control channel sends its messages: the connected Cast device.
 */
public interface CipherConfig {
    void sendMessage(String namespace, String message, long requestId, String targetId);

    long generateRequestId();
}
