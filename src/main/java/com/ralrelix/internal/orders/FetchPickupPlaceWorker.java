/*
 * Decodes an InternalPickup from the worker's input Data and fetches that pickup's place from the
 * server. It saves the place and then the pickup, and only then notifies listeners. buildRequest
 * makes the one-time request, which runs only with a network connection. An HTTP 404 is treated as
 * an unknown place UUID and fails without a retry; other status codes and I/O errors fall through
 * to the base class rules.
 */
package com.ralrelix.internal.orders;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkerParameters;

import api.ApiException;

import core.ServiceLocator;

import http.GlideLoader;
import http.HttpException;
import http.HttpTransport;

import java.io.IOException;

import logging.Logger;

import pickups.PickupPlaceRepository;
import pickups.PickupRepository;

import rest.UrlBuilder;
import rest.UrlProvider;

/**
 * This worker is used to asynchronously fetch and cache a pickup place and emit results to the application. The
 * InternalPickup should be populated with a place_uuid.
 */
public class FetchPickupPlaceWorker extends AbstractPickupWorker
{
    private static final Logger privateLogger = new Logger(FetchPickupPlaceWorker.class.getName());

    public static String WORKER_TAG = "FETCH_PLACE";

    @NonNull
    @Override
    public ListenableWorker.Result doWork()
    {
        // fromData returns null when the stored JSON cannot be mapped.
        final InternalPickup pickup = InternalPickup.fromData(this.getInputData());
        
        if ( pickup == null )
        {
            // No pickup could be decoded, so the error is sent with a null pickup.
            this.emitError(null, "Unable to fetch place for pickup");
            return this.failure("No input pickup found in job " + this.getId());
        }
        
        try
        {
            // The URL is built from a fixed path segment and the place UUID. The cast requires the
            // ServiceLocator's UrlProvider to be a UrlBuilder, or it throws ClassCastException.
            final String url = ((UrlBuilder) this.urlBuilder).build(new String[] {"v1/pickups/places", pickup.getPlaceUuid()});
            // A null result is handled below as an invalid response.
            final PickupPlace place = getWorker.fetch(url, null, PickupPlace.class);
            
            // Listeners are notified only after both saves have run. An IOException raised
            // anywhere in this block becomes a retry through the base class.
            if ( place != null )
            {
                // persist place
                pickupPlaceRepository.save(place);
                
                // persist pickup
                pickupRepository.save(pickup);
                
                //emit pickup
                emitPickup(pickup);
                
                return this.success(pickup);
            }
            else
            {
                this.emitError(pickup, "Unable to fetch place for pickup");
                return this.failure("Received invalid response for pickup place");
            }
            
        }
        catch ( final ApiException e )
        {
            // The ApiException is converted to an HttpException so it goes through the same
            // status-code rules, including the 404 override below.
            return this.resultForException(pickup, new HttpException( e.statusCode, e.errorMessage ));
        }
        catch ( final HttpException e )
        {
            return this.resultForException(pickup, e);
        }
        catch ( final IOException e )
        {
            return this.resultForException(pickup, e);
        }
    }
    
    private final GlideLoader<PickupPlace> getWorker;
    private final PickupPlaceRepository pickupPlaceRepository;
    private final UrlProvider urlBuilder;
    private final PickupRepository pickupRepository;
    

    public FetchPickupPlaceWorker( @NonNull final Context context, @NonNull final WorkerParameters workerParams )
    {
        super( context, workerParams );
        
        // These calls are safe only because the super constructor has already initialised the
        // ServiceLocator.
        final HttpTransport fetchClient = ServiceLocator.getInstance().getHttpComponent().getHttpClient();
        this.getWorker = new GlideLoader<>( fetchClient );
        this.pickupPlaceRepository = ServiceLocator.getInstance().getPickupComponent().getPickupPlaceRepository();
        this.pickupRepository = ServiceLocator.getInstance().getPickupComponent().getPickupRepository();
        this.urlBuilder = ServiceLocator.getInstance().getUrlBuilder();
    }

    public static OneTimeWorkRequest buildRequest( final InternalPickup pickup )
    {
        // WorkManager holds the request until the device has a connected network.
        final Constraints constraints = new Constraints.Builder().setRequiredNetworkType( NetworkType.CONNECTED ).build();

        return new OneTimeWorkRequest.Builder( FetchPickupPlaceWorker.class )
                .setInputData( pickup.asData() )
                .setConstraints( constraints )
                .addTag( WORKER_TAG )
                .build();
    }
    
    @Override
    public ListenableWorker.Result resultForException(final InternalPickup pickup, final HttpException e)
    {
        // Example: 404 emits an error naming the UUID and fails; 503 goes to the superclass and
        // retries; 400 goes to the superclass, emits a generic error and fails.
        if ( e.statusCode == 404 )
        {
            this.emitError(pickup, "Pickup requested with invalid UUID: '" + pickup.getPlaceUuid() + "'");
            return this.failure("Pickup Place not found: " + pickup.getPlaceUuid());
        }
        else
        {
            // otherwise work the same as super
            return super.resultForException(pickup, e);
        }
    }

}
