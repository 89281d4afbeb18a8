package app.response;

/**
 * A response body read for its status only; none of its content is used.
 */
public class BasicResponse {
}
