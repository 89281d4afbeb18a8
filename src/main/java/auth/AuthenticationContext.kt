package auth

/**
 * Contains the current state and public credentials of an authentication session.
 */
data class AuthenticationContext(
    val authState: AuthState,
    val publicCredential: String? = null
)
