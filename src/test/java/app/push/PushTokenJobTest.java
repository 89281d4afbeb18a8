package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.ralrelix.internal.protocol.PushProperties;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import okhttp3.OkHttpClient;
import rest.DeleteClient;
import rest.PostClient;
import rest.UrlBuilder;
import scheduling.Scheduler;
import scheduling.SchedulerStore;
import settings.Dispatcher;

/**
 * Push token registration with the proximity server: a new token is uploaded once and marked sent, a failed upload
 * stays pending, and a token of a device that turned push off is deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushTokenJobTest {
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile int status = 200;
    private HttpServer server;
    private Dispatcher settings;
    private PushRegistrar registrar;
    private PushTokenJob job;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + body);
            byte[] reply = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();

        Context context = RuntimeEnvironment.getApplication();
        // What the merged manifest of firebase-iid and firebase-installations gives the app: their component registrars.
        ServiceInfo discovery = new ServiceInfo();
        discovery.name = "com.google.firebase.components.ComponentDiscoveryService";
        discovery.packageName = context.getPackageName();
        discovery.metaData = new Bundle();
        for (String registrar : new String[]{"com.google.firebase.iid.Registrar", "com.google.firebase.installations.FirebaseInstallationsRegistrar"}) {
            discovery.metaData.putString("com.google.firebase.components:" + registrar, "com.google.firebase.components.ComponentRegistrar");
        }
        Shadows.shadowOf(context.getPackageManager()).addOrUpdateService(discovery);
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, new FirebaseOptions.Builder()
                    .setApplicationId("1:1234567890:android:0123456789abcdef").setApiKey("AIza" + "0".repeat(35)).setProjectId("test").build());
        }
        context.getSharedPreferences("proximity_settings", Context.MODE_PRIVATE).edit()
                .putString(Dispatcher.REGISTRATION_PROPERTIES, "{}").commit();
        settings = new Dispatcher(context);
        OkHttpClient client = new OkHttpClient();
        registrar = new PushRegistrar(settings, new PostClient<>(client), new DeleteClient(client),
                new UrlBuilder("http://127.0.0.1:" + server.getAddress().getPort()), new DependencyChecker());
        // No initial token is fetched from Firebase here: the messaging service counts as resolved to none.
        MessagingServiceResolver resolver = new MessagingServiceResolver(context);
        resolver.serviceType = ServiceTypes.NONE;
        job = new PushTokenJob(new Scheduler(context), new SchedulerStore(context), registrar, settings, resolver);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(requests + " " + new com.google.gson.Gson().toJson(settings.getPushProperties()), condition.getAsBoolean());
    }

    private void enablePush() {
        PushProperties properties = settings.getPushProperties();
        properties.setEnabled(true);
        settings.savePushProperties(properties);
    }

    @Test
    public void newTokenIsUploadedOnceAndMarkedSent() throws Exception {
        enablePush();
        assertTrue(registrar.canRegister());

        registrar.registerToken("token-1");

        waitFor(() -> "token-1".equals(settings.getPushProperties().getPushRegistrationId()));
        assertEquals(List.of("POST /pushdetail {\"platform\":\"android\",\"token\":\"token-1\"}"), requests);
        assertEquals(false, job.needsRegistration());
    }

    @Test
    public void failedUploadLeavesTheTokenPending() throws Exception {
        status = 500;
        enablePush();

        registrar.registerToken("token-2");

        waitFor(() -> requests.size() == 1);
        Thread.sleep(200);
        assertNull(settings.getPushProperties().getPushRegistrationId());
        assertEquals("token-2", settings.getPushProperties().getProvisionalToken());
        assertTrue(job.needsRegistration());
    }

    @Test
    public void tokenOfADeviceWithPushOffIsDeleted() throws Exception {
        PushProperties properties = settings.getPushProperties();
        properties.setEnabled(false);
        properties.setProvisionalToken("token-3");
        properties.setPushRegistrationId("token-3");
        settings.savePushProperties(properties);

        waitFor(() -> settings.getPushProperties().getProvisionalToken() == null);
        assertEquals(List.of("DELETE /pushdetail "), requests);
        assertEquals("token-3", settings.getPushProperties().getPushRegistrationId());
    }
}
