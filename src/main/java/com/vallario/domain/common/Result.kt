/*
 * Outcome is either Success carrying data or Error carrying a throwable; Nothing lets Error fit
 * any Result type.
 */
package com.vallario.domain.common

sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val throwable: Throwable) : Result<Nothing>()
}
