package rest;

/**
 * Builds endpoint URLs below one base URL, path segment by path segment.
 */
public class UrlBuilder implements UrlProvider {
    private final String baseUrl;

    public UrlBuilder(String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    public String build(String[] segments) {
        return baseUrl + String.join("/", segments);
    }
}
