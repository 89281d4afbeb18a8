/*
 * Runs push token registration against the shop API with a Firebase app set up by hand. Before
 * each test, setup clears ServiceLocator's single instance and registers the Firebase component
 * registrars through a discovery service. It also starts a Firebase app if none is running and
 * stores empty registration properties. The tests then change PushProperties through the locator's
 * settings and poll them until the expected token state appears.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.qsl.faar.protocol.UserPushDetail;
import com.ralrelix.internal.protocol.PushProperties;
import com.ralrelix.internal.push.FcmListenerService;
import com.size.testing.ShopApi;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import core.ServiceLocator;
import rest.UrlBuilder;
import settings.Dispatcher;
import sync.ResponseLatch;

/**
 * Push token registration with the proximity platform of the shop API: a new token from Firebase is uploaded and
 * marked sent, a detail the server refuses leaves the token pending, and the token of a device with push off is
 * deleted.
 */
@RunWith(ShopApi.Runner.class)
@Config(application = android.app.Application.class)
public class PushTokenJobTest {
    private Context context;

    @Before
    public void registeredDeviceWithFirebase() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The SDK's parts are made once per process; each test starts them again on its own Application.
        java.lang.reflect.Field instance = ServiceLocator.class.getDeclaredField("instance");
        // The field is private, so access is opened before the static is set to null.
        instance.setAccessible(true);
        instance.set(null, null);
        // What the merged manifest of firebase-iid and firebase-installations and the google-services values give the app.
        ServiceInfo discovery = new ServiceInfo();
        discovery.name = "com.google.firebase.components.ComponentDiscoveryService";
        discovery.packageName = context.getPackageName();
        discovery.metaData = new Bundle();
        // Each registrar is listed under a key made of the components prefix plus its class name,
        // which is the form Firebase's component discovery reads from the service's metadata.
        for (String registrar : new String[]{"com.google.firebase.iid.Registrar", "com.google.firebase.installations.FirebaseInstallationsRegistrar"}) {
            discovery.metaData.putString("com.google.firebase.components:" + registrar, "com.google.firebase.components.ComponentRegistrar");
        }
        Shadows.shadowOf(context.getPackageManager()).addOrUpdateService(discovery);
        // FirebaseApp.initializeApp throws if the default app already exists, so it is started
        // only when none is.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, new FirebaseOptions.Builder()
                    .setApplicationId("1:1234567890:android:0123456789abcdef").setApiKey("AIza" + "0".repeat(35)).setProjectId("test").build());
        }
        // commit writes synchronously, so the properties are stored before any test step reads the
        // settings.
        context.getSharedPreferences("proximity_settings", Context.MODE_PRIVATE).edit()
                .putString(Dispatcher.REGISTRATION_PROPERTIES, "{}").commit();
    }

    private static void waitFor(BooleanSupplier condition, Object state) throws InterruptedException {
        // Polls up to 300 times at 50 ms, about 15 s, then asserts once more so that a timeout
        // fails with the given state as its message.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(String.valueOf(state), condition.getAsBoolean());
    }

    private static PushProperties properties() {
        return ServiceLocator.getInstance().settings.getPushProperties();
    }

    @Test
    public void newFirebaseTokenIsUploadedAndMarkedSent() throws Exception {
        FcmListenerService service = Robolectric.buildService(FcmListenerService.class).create().get();
        PushProperties enabled = properties();
        enabled.setEnabled(true);
        ServiceLocator.getInstance().settings.savePushProperties(enabled);

        service.onNewToken("token-1");

        // The upload runs off the test thread, so the test waits for the registration id; a
        // matching provisional token then shows the same token was kept in both places.
        waitFor(() -> "token-1".equals(properties().getPushRegistrationId()), "token-1 not registered");
        assertEquals("token-1", properties().getProvisionalToken());
    }

    @Test
    public void detailTheServerRefusesLeavesTheTokenPending() throws Exception {
        ServiceLocator.init(context);
        PushRegistrar registrar = ServiceLocator.getInstance().pushRegistrar;
        PushProperties pending = properties();
        pending.setProvisionalToken("token-2");
        ServiceLocator.getInstance().settings.savePushProperties(pending);
        List<String> outcome = new ArrayList<>();
        // The code is recorded first and super is then called, which the test relies on for await
        // to return.
        ResponseLatch<Void> latch = new ResponseLatch<Void>() {
            @Override
            public void onFailure(int code, String message) {
                outcome.add("failed " + code);
                super.onFailure(code, message);
            }
        };

        // The detail has a platform but no token, which the server is expected to refuse with 400.
        UserPushDetail noToken = new UserPushDetail();
        noToken.setPlatform("android");
        // The registrar's store is cast to UrlBuilder to build the pushdetail URL, and the detail
        // is sent by hand through the registrar's push service with a callback for token-2.
        registrar.pushService.send(((UrlBuilder) registrar.registrationStore).build(new String[]{"pushdetail"}), noToken,
                UserPushDetail.class, new TokenRegistrationCallback(registrar, "token-2", latch));
        latch.await();

        // Exactly one failure and no success must reach the latch; afterwards the registration id
        // stays unset and token-2 is still pending.
        assertEquals(List.of("failed 400"), outcome);
        assertNull(properties().getPushRegistrationId());
        assertEquals("token-2", properties().getProvisionalToken());
    }

    @Test
    public void tokenOfADeviceWithPushOffIsDeleted() throws Exception {
        ServiceLocator.init(context);
        PushProperties off = properties();
        off.setEnabled(false);
        off.setProvisionalToken("token-3");
        off.setPushRegistrationId("token-3");
        ServiceLocator.getInstance().settings.savePushProperties(off);

        // No call follows the save, so the test relies on a change with push off leading to the
        // deletion; only the provisional token is cleared, and the registration id stays token-3.
        waitFor(() -> properties().getProvisionalToken() == null, "token-3 not deleted");
        assertEquals("token-3", properties().getPushRegistrationId());
    }
}
