/*
 * Request body for a password reset, carrying only the email.
 */
package com.vallario.domain.entities.customer

data class ResetPasswordRequest(val email: String? = null)
