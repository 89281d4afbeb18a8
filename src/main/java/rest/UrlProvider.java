package rest;

/**
 * Where the proximity server's endpoints are.
 */
public interface UrlProvider {
}
