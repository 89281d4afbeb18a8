package service;

/**
 * Where the proximity SDK's requests go: the server's environment, and the receiver (this device, as the server
 * registered it) they are made for.
 */
public class RequestContext {
    public final Environment environment;
    public final String receiverUuid;

    public RequestContext(Environment environment, String receiverUuid) {
        this.environment = environment;
        this.receiverUuid = receiverUuid;
    }

    /**
     * A server the SDK talks to, by its base URL (no slash at the end).
     */
    public static class Environment {
        private final String baseUrl;

        public Environment(String baseUrl) {
            this.baseUrl = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        }

        public String getBaseUrl() {
            return baseUrl;
        }
    }
}
