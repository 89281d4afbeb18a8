/*
 * Declares an empty class with no fields or methods.
 */
package account;

public class PasswordResetRequest {
}
