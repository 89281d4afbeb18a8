package client;

import http.HttpTransport;
import serialization.PropertySerializer;
import service.RequestContext;

/**
 * What the proximity SDK's requests are made with: where they go, how they are sent, and how bodies are written
 * and read.
 */
public class ServiceClient {
    public final RequestContext requestContext;
    public final HttpTransport transport;
    public final PropertySerializer serializer;

    public ServiceClient(RequestContext requestContext, HttpTransport transport, PropertySerializer serializer) {
        this.requestContext = requestContext;
        this.transport = transport;
        this.serializer = serializer;
    }
}
