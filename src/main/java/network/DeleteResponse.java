/*
 * Holds no fields, so reading a reply into it keeps nothing of the body.
 */
package network;

public class DeleteResponse {
}
