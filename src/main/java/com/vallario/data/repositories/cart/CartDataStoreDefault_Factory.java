/*
 * Dagger factory that creates a CartDataStoreDefault from an Android Context. get() resolves the
 * Context provider on every call and hands the Context to newInstance, so each call builds a fresh
 * store object.
 */
package com.vallario.data.repositories.cart;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CartDataStoreDefault_Factory implements Factory<CartDataStoreDefault> {
    private final Provider<Context> contextProvider;

    public CartDataStoreDefault_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public CartDataStoreDefault get() {
        return newInstance(contextProvider.get());
    }

    public static CartDataStoreDefault_Factory create(Provider<Context> contextProvider) {
        return new CartDataStoreDefault_Factory(contextProvider);
    }

    public static CartDataStoreDefault newInstance(Context context) {
        return new CartDataStoreDefault(context);
    }
}
