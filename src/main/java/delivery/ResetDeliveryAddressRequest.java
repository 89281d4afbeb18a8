/*
 * A delivery address reset request type that declares no fields or methods.
 */
package delivery;

public class ResetDeliveryAddressRequest {
}
