// Stand-in for the Afterpay SDK's AfterpayEnvironment (not served).
package com.afterpay.android;

public enum AfterpayEnvironment {
    SANDBOX,
    PRODUCTION
}
