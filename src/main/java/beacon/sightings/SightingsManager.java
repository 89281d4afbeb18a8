package beacon.sightings;

import client.ServiceClient;

import com.ralrelix.internal.ibeacon.SightingiBeacon;

import concurrency.ExecutorFactory;

import java.util.concurrent.ExecutorService;

import logging.Logger;

import logs.LogProvider;

import app.commerce.ConnectivityChecker;

import persistence.UploadQueue;

import scheduling.Clock;

import settings.Configuration;
import settings.Dispatcher;

/**
 * Holds the queue of all locally distance-filtered third-party iBeacons and the
 * components used to upload them.
 *
 */
public final class SightingsManager {

    /**
     * Supplies the receiver UUID placed in each upload request.
     */
    public Dispatcher registration;
    public ConnectivityChecker connectivity;
    public Configuration config;
    /**
     * Sightings stay here until an upload succeeds and the callback removes the in-flight batch.
     */
    public UploadQueue<SightingiBeacon> sightingsQueue;
    public SightingCache sightingsCache;
    public ServiceClient serviceClient;

    public static final Logger LOG = new Logger(SightingsManager.class.getName());
    public ExecutorService executor;
    /**
     * Not set by the constructor. It must be assigned before any SightingProcessor runs, because
     * run() calls reschedule on it.
     */
    public IBeaconSightingUploadJob uploadJob;

    static {
        LogProvider.get(SightingsManager.class.getName());
    }


    /**
     * Instantiates a new Sighting manager.
     *
     * @param serviceClient the proximity service client
     * @param registration the registration
     * @param config the config
     * @param connectivity the connectivity listener to determine if wifi, cellular or no connection is available
     * @param sightingsCache the in-memory sighting cache
     */
    public SightingsManager(ServiceClient serviceClient, Dispatcher registration,
                            Configuration config, ConnectivityChecker connectivity,
                            SightingCache sightingsCache) {

        this.serviceClient = serviceClient;
        this.registration = registration;
        this.config = config;
        this.connectivity = connectivity;
        this.sightingsCache = sightingsCache;

        // create the sightings manager queue and executor
        this.sightingsQueue = new UploadQueue<SightingiBeacon>(new Clock());
        // The queue is created here, so the processor, upload job and callback all reach one
        // shared queue through this manager.
        this.executor = ExecutorFactory.create("ThirdPartySightings");
    }

}
