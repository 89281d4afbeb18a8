/*
 * Declares the two ways to get an AccessToken, password login and refresh-token login, each in
 * Kotlin suspend form with a Continuation argument and an Object return.
 */
package com.vallario.data.repositories.customer;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.customer.AccessToken;

import kotlin.coroutines.Continuation;

public interface CustomerAuthDataSource {
    Object doLogin(String username, String password, Continuation<? super Result<AccessToken>> accessTokenContinuation);

    Object loginWithRefreshToken(String refreshToken, Continuation<? super Result<AccessToken>> accessTokenContinuation);
}
