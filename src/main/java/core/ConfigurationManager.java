/*
 * Builds one refresh job that posts the user's consents for this device's registered receiver and
 * saves the server's reply as the configuration. The manager constructs the job with its
 * dependencies and exposes it as refreshJob; it starts nothing itself.
 */
package core;

import com.ralrelix.internal.protocol.RegistrationProperties;

import java.util.HashMap;
import java.util.Map;

import client.ServiceClient;
import consent.prefs.ConsentsBuilder;
import http.HttpException;
import http.HttpResponse;
import http.HttpTransport;
import jobs.Job;
import scheduling.JobContext;
import scheduling.JobScheduler;
import settings.Configuration;
import settings.Dispatcher;

/**
 * Keeps the proximity SDK's configuration up to date with its server.
 */
public final class ConfigurationManager {
    public final RefreshJob refreshJob;

    public ConfigurationManager(JobScheduler scheduler, JobContext jobContext, ServiceClient client, Dispatcher registration,
                                Configuration configuration, ConsentsBuilder consents) {
        this.refreshJob = new RefreshJob(scheduler, jobContext, client, registration, configuration, consents);
    }

    /**
     * Sends the user's consents to the server, for this device's receiver, and stores the configuration it answers
     * with (POST {baseUrl}/mbr/v1/receivers/{receiverUuid}/configuration). Until the device is registered there is
     * no receiver, and nothing to send. Runs when asked for.
     */
    public static final class RefreshJob extends Job {
        private final ServiceClient client;
        private final Dispatcher registration;
        private final Configuration configuration;
        private final ConsentsBuilder consents;

        /**
         * Package-private, so refresh jobs are created only from within core, as the manager's
         * constructor does.
         */
        RefreshJob(JobScheduler scheduler, JobContext jobContext, ServiceClient client, Dispatcher registration,
                   Configuration configuration, ConsentsBuilder consents) {
            super(scheduler, jobContext, "ConfigurationRefreshJob");
            this.client = client;
            this.registration = registration;
            this.configuration = configuration;
            this.consents = consents;
        }

        @Override
        public long getNextExecutionTime() {
            // Long.MAX_VALUE >> 1 is 4611686018427387903, which keeps the job off any timed
            // schedule; adding a value up to that size to it still fits in a long.
            return Long.MAX_VALUE >> 1;
        }

        @Override
        public long getMinimumDelay() {
            return 0L;
        }

        @Override
        public boolean isRepeating() {
            return false;
        }

        @Override
        public void execute() throws Exception {
            RegistrationProperties registered = registration.getRegistration();
            // An unregistered device, or a registration without a receiver UUID, ends the run with
            // nothing sent or saved.
            if (registered == null || registered.getReceiverUUID() == null) {
                return;
            }
            // For base B and receiver R this yields B/mbr/v1/receivers/R/configuration; a base
            // ending in a slash would produce a double slash.
            String url = client.requestContext.environment.getBaseUrl() + "/mbr/v1/receivers/" + registered.getReceiverUUID() + "/configuration";
            Map<String, String> headers = new HashMap<>();
            headers.put(HttpTransport.CONTENT_TYPE_HEADER, HttpTransport.JSON_CONTENT_TYPE);
            HttpResponse response = client.transport.post(url, client.serializer.serialize(consents.toRequestConsents()), headers);
            // A failed status throws with its code and message, so save is not called and this run
            // overwrites nothing.
            if (!response.successful) {
                throw new HttpException(response.statusCode, response.statusMessage);
            }
            configuration.save(response.body);
        }
    }
}
