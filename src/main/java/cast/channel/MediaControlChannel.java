/*
 * Base class for a channel bound to one namespace. It checks the namespace at construction, then
 * sends text messages and obtains request ids through an attached CipherConfig sink. Without a
 * sink, both operations log an error and return. setSink(null) calls onSinkDisconnected.
 */
package cast.channel;

public class MediaControlChannel {
    private final String namespace;
    protected final TaggedLogger logger;
    private CipherConfig sink;

    protected MediaControlChannel(String namespace, String sourceId, String destinationId) {
        // The namespace is checked before anything is stored.
        NamespaceUtils.requireValid(namespace);
        this.namespace = namespace;
        this.logger = new TaggedLogger("MediaControlChannel", null);
    }

    protected final void sendTextMessage(String message, long requestId, String callId) throws IllegalStateException {
        if (sink == null) {
            logger.logError("Attempt to send text message without a sink");
            return;
        }
        // Only the namespace, message and requestId are passed on. The last sendMessage argument
        // is null.
        sink.sendMessage(namespace, message, requestId, null);
    }

    protected final  long nextRequestId() {
        if (sink == null) {
            logger.logError("Attempt to generate requestId without a sink");
            // Without a sink, 0 is returned in place of a real id.
            return 0L;
        }
        return sink.generateRequestId();
    }

    public final String getNamespace() {
        return namespace;
    }

    /**
     * Replaces a previously connected sink.
     *
     * @param sink The sink to replace a previously replaced sink.
     */
    public final void setSink(CipherConfig sink) {
        this.sink = sink;
        // The callback fires only when the sink is cleared, not when one is attached.
        if (sink == null) {
            onSinkDisconnected();
        }
    }

    /**
     * Invoked when the sink is removed; subclasses override it.
     */
    public void onSinkDisconnected() {
        throw null;
    }
}
