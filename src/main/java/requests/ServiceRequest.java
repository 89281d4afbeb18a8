package requests;

import callbacks.ResponseCallback;
import http.HttpTransport;
import serialization.PropertySerializer;
import service.RequestContext;

/**
 * One kind of request to the proximity server. send makes it on the calling thread; the callback hears the
 * outcome before send returns.
 */
public abstract class ServiceRequest {
    public final RequestContext requestContext;

    protected ServiceRequest(RequestContext requestContext) {
        this.requestContext = requestContext;
    }

    public abstract void perform(Object request, ResponseCallback callback, HttpTransport transport, PropertySerializer propertySerializer);

    public void send(Object request, ResponseCallback callback, HttpTransport transport, PropertySerializer propertySerializer) {
        perform(request, callback, transport, propertySerializer);
    }
}
