package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

/**
 * The error body of a failed payment call.
 */
public class HostedErrorResponse extends HostedResponse {
}
