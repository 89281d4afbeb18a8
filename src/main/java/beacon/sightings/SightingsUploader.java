/*
 * Sends one PostiBeaconSightingsRequest as a JSON POST and reports the outcome to the given
 * callback. perform builds the URL from the request context and serializes the payload. It then
 * calls onSuccess with the deserialized EmptyResponse or onFailure with the HTTP status, and any
 * thrown exception is reported as onFailure with code 100.
 */
package beacon.sightings;

import callbacks.ResponseCallback;

import com.ralrelix.internal.ibeacon.PostiBeaconSightingsRequest;
import com.ralrelix.proximity.core.service.protocol.EmptyResponse;

import http.HttpResponse;
import http.HttpTransport;

import java.util.HashMap;

import logging.Logger;

import requests.ServiceRequest;

import serialization.PropertySerializer;

import service.RequestContext;

/**
 * Uploads all iBeacon third-party sightings to determine if they are whitelisted or not.
 *
 */
public final class SightingsUploader extends ServiceRequest {

    public static final Logger LOG = new Logger(SightingsUploader.class.getName());

    /**
     * {@inheritDoc}
     *
     * @see ServiceRequest#ServiceRequest(RequestContext)
     */
    public SightingsUploader(RequestContext client) {
        super(client);
    }

    /**
     * {@inheritDoc}
     *
     * @see ServiceRequest#perform(Object, ResponseCallback, HttpTransport, PropertySerializer)
     */
    @Override
    public final void perform(Object request, ResponseCallback callback,
                                 HttpTransport transport, PropertySerializer propertySerializer) {
        PostiBeaconSightingsRequest payload = (PostiBeaconSightingsRequest) request;
        RequestContext settings = this.requestContext;
        // The receiver id in the path comes from the request context, not from the receiver UUID
        // set on the payload.
        String url = String.format("%s%s%s%s", settings.environment.getBaseUrl(), "/mbr/v1/receivers/",
                settings.receiverUuid, "/third-party-sightings");
        if (LOG.level.isDebugEnabled()) {
            // The description is built only when debug logging is on, and its return value is
            // discarded.
            PropertySerializer.describe(payload, 4);
        }
        try {
            EmptyResponse response = null;
            HashMap<String, String> headers = new HashMap<String, String>();
            // Marks the serialized body as JSON.
            headers.put(HttpTransport.CONTENT_TYPE_HEADER, HttpTransport.JSON_CONTENT_TYPE);
            // performs the actual network POST
            HttpResponse httpResponse =
                    transport.post(url, propertySerializer.serialize(payload), headers);

            // check for a successful response
            if (httpResponse.successful) {
                // retrieve the response from the server
                response = (EmptyResponse) propertySerializer.deserialize(EmptyResponse.class, httpResponse.body);
                // An exception thrown by deserialization or by the callback's own onSuccess lands
                // in the catch below, so the callback can then also receive onFailure.
                callback.onSuccess(response);
            }
            else {
                callback.onFailure(httpResponse.statusCode, httpResponse.statusMessage);
            }
        } catch (Exception e) {
            e.getMessage();
            LOG.getClass();
            // Code 100 is passed for every exception, with the exception's localized message as
            // the status text.
            callback.onFailure(100, e.getLocalizedMessage());
        }
    }
}
