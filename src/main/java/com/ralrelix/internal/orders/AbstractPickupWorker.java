/*
 * Base class for the WorkManager workers that process pickups. The constructor makes sure the
 * ServiceLocator is initialised and takes its CentralPickupManager, whose listeners receive errors
 * and pickups through PickupNotifier. Subclasses turn outcomes into Results through failure, retry
 * and success. resultForException decides whether a failed call is retried or fails for good.
 */
package com.ralrelix.internal.orders;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ralrelix.proguard.Keep;

import consent.PickupNotifier;

import http.HttpException;

import core.ServiceLocator;

import java.io.IOException;

import logging.Logger;

import pickups.CentralPickupManager;

abstract class AbstractPickupWorker extends Worker implements Keep
{
    private static final Logger privateLogger = new Logger( AbstractPickupWorker.class.getName() );

    public CentralPickupManager centralPickupManager;

    public AbstractPickupWorker( @NonNull final Context context, @NonNull final WorkerParameters workerParams )
    {
        super( context, workerParams );

        // Initialisation must come before getInstance on the next line.
        ServiceLocator.init( context );

        this.centralPickupManager = ServiceLocator.getInstance().getPickupComponent().getCentralPickupManager();
    }

    public void emitError( final InternalPickup pickup, final String message )
    {
        PickupNotifier.notifyError( centralPickupManager.listeners, pickup, message );
    }

    public void emitPickup( final InternalPickup pickup )
    {
        PickupNotifier.notifyPickup( centralPickupManager.listeners, pickup );
    }

    public ListenableWorker.Result failure( @NonNull final String message )
    {
        return ListenableWorker.Result.failure();
    }

    public ListenableWorker.Result retry( @NonNull final String message )
    {
        return ListenableWorker.Result.retry();
    }

    public ListenableWorker.Result success( @NonNull final InternalPickup pickup )
    {
        return ListenableWorker.Result.success();
    }

    public ListenableWorker.Result resultForException( final InternalPickup pickup, final HttpException e )
    {
        // Only 500–599 is retried. Example: 503 returns retry; 404 or 600 notifies listeners of an
        // error and returns failure.
        if ( e.statusCode < 500 || e.statusCode >= 600 )
        {
            emitError( pickup, "Failed to communicate with server" );
            return failure( "received HTTP " + e.statusCode );
        }
        else
        {
            return retry( "received HTTP " + e.statusCode );
        }
    }

    public ListenableWorker.Result resultForException( final InternalPickup pickup, final IOException e )
    {
        // Any IOException is retried, and listeners are not notified.
        return retry( "Error persisting Pickup " + pickup.getPickupUuid() );
    }
}
