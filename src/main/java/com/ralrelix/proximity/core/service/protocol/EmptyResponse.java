package com.ralrelix.proximity.core.service.protocol;

/**
 * The answer of a call whose reply carries nothing the SDK reads.
 */
public class EmptyResponse {
}
