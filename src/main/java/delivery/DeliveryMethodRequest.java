/*
 * A delivery method request type that declares no fields or methods.
 */
package delivery;

public class DeliveryMethodRequest {
}
