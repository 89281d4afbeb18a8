package errors;

/**
 * A payment method name the checkout has no code for.
 */
public class UnknownPaymentMethodException extends RuntimeException {
}
