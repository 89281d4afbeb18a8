// Stand-in for the Afterpay SDK's AfterpayCheckoutV2Handler (not served): the stand-in's checkout is cancelled before it asks the handler anything.
package com.afterpay.android;

public interface AfterpayCheckoutV2Handler {
}
