package auth

/**
 * The state of the app's own PayPal authentication session.
 */
enum class AuthState {
    LoggedIn,
    Remembered
}
