// Stand-in for Google Pay's Wallet (not served): the API key for GoogleApiClient and the payments client.
package com.google.android.gms.wallet;

import android.app.Activity;

import com.google.android.gms.common.api.Api;

public final class Wallet {

    /** The stand-in connects to no service: building a client of this API is refused. */
    public static final Api<WalletOptions> API =
            new Api<>("Wallet.API", new Api.AbstractClientBuilder<Api.Client, WalletOptions>() {
            }, new Api.ClientKey<>());

    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
        return new PaymentsClient();
    }

    public static final class WalletOptions implements Api.ApiOptions.HasOptions {

        public final int environment;

        private WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {
            private int environment = WalletConstants.ENVIRONMENT_PRODUCTION;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}
