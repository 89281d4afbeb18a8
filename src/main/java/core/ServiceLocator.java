/*
 * Builds the proximity SDK's objects once per process and hands them out through getInstance,
 * which returns null until init has run. init wraps the application context, and the constructor
 * then builds each part in dependency order. One OkHttpClient from ClientHolder backs the push
 * post and delete clients and the HTTP transport. That transport serves both HttpComponent and the
 * ServiceClient. One PushRegistrar is shared by the push controller and the token job, and one
 * Configuration feeds FeatureManager and ConfigurationManager. Both static methods are
 * synchronized on the class, so they read and write the instance under the same lock.
 */
package core;

import android.content.Context;

import com.size.R;

import app.push.DependencyChecker;
import client.ServiceClient;
import consent.prefs.ConsentStoreHolder;
import consent.prefs.ConsentsBuilder;
import http.HttpComponent;
import http.HttpTransport;
import pickups.PickupComponent;
import scheduling.Clock;
import scheduling.JobContext;
import scheduling.JobScheduler;
import serialization.PropertySerializer;
import service.RequestContext;
import settings.PreferencesStore;
import rest.UrlProvider;
import app.push.MessagingServiceResolver;
import app.push.PushController;
import app.push.PushManager;
import app.push.PushRegistrar;
import app.push.PushTokenJob;
import app.http.ClientHolder;
import app.location2.GeofenceStore;
import okhttp3.OkHttpClient;
import permissions.PermissionChecker;
import rest.DeleteClient;
import rest.PostClient;
import rest.UrlBuilder;
import scheduling.Scheduler;
import scheduling.SchedulerStore;
import settings.Configuration;
import settings.Dispatcher;

/**
 * The proximity SDK's parts, made once for the process by init. The server is the shop API:
 * the system property shop.api.url, else the string resource shop_api_url.
 */
public final class ServiceLocator {
    private static ServiceLocator instance;

    public final ContextHolder contextHolder;
    public final PermissionChecker permissionChecker;
    public final Dispatcher settings;
    public final PushRegistrar pushRegistrar;
    public final PushManager pushManager;
    public final PushTokenJob pushTokenJob;
    public final GeofenceStore geofenceStore;
    public final Configuration config;
    /**
     * The settings, which hold how many geofence regions the app keeps for itself.
     */
    public final Dispatcher regionConfig;
    public final Configuration configuration;
    public final ConsentStoreHolder consentStoreHolder;
    public final ConsentsBuilder consentsBuilder;
    public final FeatureManager featureManager;
    public final ConfigurationManager configurationManager;
    private final HttpComponent httpComponent;
    private final PickupComponent pickupComponent;

    /**
     * The order of steps matters: settings and the registrar must exist before the push controller
     * and token job, config before featureManager and configurationManager, and the transport
     * before httpComponent and the service client.
     */
    private ServiceLocator(Context context) {
        contextHolder = new ContextHolder(context);
        permissionChecker = new PermissionChecker(context);
        settings = new Dispatcher(context);
        OkHttpClient client = ClientHolder.INSTANCE.getClient();
        // The base URL is read once here. A later change to the system property reaches
        // getUrlBuilder but not this builder, which the registrar keeps. The property wins over
        // the string resource when it is set.
        UrlBuilder urls = new UrlBuilder(System.getProperty("shop.api.url", context.getString(R.string.shop_api_url)));
        MessagingServiceResolver resolver = new MessagingServiceResolver(context);
        DependencyChecker dependencies = new DependencyChecker();
        pushRegistrar = new PushRegistrar(settings, new PostClient<>(client), new DeleteClient(client), urls, dependencies);
        pushManager = new PushController(context, pushRegistrar, dependencies, resolver);
        pushTokenJob = new PushTokenJob(new Scheduler(context), new SchedulerStore(context), pushRegistrar, settings, resolver);
        geofenceStore = new GeofenceStore(context);
        config = new Configuration(context);
        // Both regionConfig and configuration point at the same objects as settings and config.
        regionConfig = settings;
        configuration = config;
        consentStoreHolder = new ConsentStoreHolder(new PreferencesStore(context, "proximity_consents"));
        consentsBuilder = new ConsentsBuilder();
        featureManager = new FeatureManager(config);
        HttpTransport transport = new HttpTransport(client);
        httpComponent = new HttpComponent(transport);
        pickupComponent = new PickupComponent(context);
        // The service client sends its requests through the same transport and shared client as
        // httpComponent.
        ServiceClient serviceClient = new ServiceClient(new RequestContext(new RequestContext.Environment(baseUrl(context)), null), transport, new PropertySerializer());
        configurationManager = new ConfigurationManager(new JobScheduler(new Clock()), new JobContext(context), serviceClient, settings, config, consentsBuilder);
    }

    /**
     * Reads the system property at each call, falling back to the resource, so callers see its
     * current value.
     */
    private static String baseUrl(Context context) {
        return System.getProperty("shop.api.url", context.getString(R.string.shop_api_url));
    }

    public PickupComponent getPickupComponent() {
        return pickupComponent;
    }

    public HttpComponent getHttpComponent() {
        return httpComponent;
    }

    /**
     * The proximity server's endpoints, below the shop API's base URL as it is set now.
     */
    public UrlProvider getUrlBuilder() {
        // Builds a new UrlBuilder at each call, so a base URL changed since init takes effect
        // here.
        return new UrlBuilder(baseUrl(contextHolder.context));
    }

    /**
     * Only the first call makes the parts; later calls keep them.
     */
    public static synchronized void init(Context context) {
        // Because of the null check under the class lock, concurrent or repeated calls make
        // exactly one instance. The context given in later calls is ignored.
        if (instance == null) {
            // The application context is kept so that this object, which lives for the whole
            // process, holds no activity.
            instance = new ServiceLocator(context.getApplicationContext());
            // Scheduling happens only on the first call, after every field has been set.
            instance.pushTokenJob.schedule();
        }
    }

    /**
     * Returns null if init has not run yet.
     */
    public static synchronized ServiceLocator getInstance() {
        return instance;
    }

    public static final class ContextHolder {
        public final Context context;

        ContextHolder(Context context) {
            this.context = context;
        }
    }
}
