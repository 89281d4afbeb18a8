package klarna;

/**
 * A customer's request to pay in store with Klarna, made from the account screen.
 */
public class KlarnaInstoreRequest {
}
