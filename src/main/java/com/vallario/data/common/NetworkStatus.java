package com.vallario.data.common;

/**
 * Data sources ask this before each request and return NoNetworkException when it says offline.
 */
public interface NetworkStatus {
    boolean isOnline();
}
