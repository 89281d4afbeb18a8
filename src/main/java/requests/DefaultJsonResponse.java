package requests;

/**
 * The reply that RequestManager gives for each request; its class name is the clients' request
 * tag.
 */
public class DefaultJsonResponse extends JsonResponse {
}
