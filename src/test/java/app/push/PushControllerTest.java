/*
 * Builds PushController with a real registrar and checks which Firebase messages it accepts. A
 * message counts only when its NT value is IC or TC; an unknown value, no NT at all or a null
 * message is declined. It also checks how CommunicationParser copies a message's data into an
 * InternalCommunication: plain fields go to their own properties, and keys starting with ATTR_
 * become attributes with the prefix removed.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.ralrelix.internal.communication.InternalCommunication;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.OkHttpClient;
import pushparsing.CommunicationParser;
import rest.DeleteClient;
import rest.PostClient;
import rest.UrlBuilder;
import settings.Dispatcher;

/** Incoming Firebase messages: only the proximity server's instant and timed communications are taken. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushControllerTest {

    private static RemoteMessage message(Map<String, String> data) {
        return new RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build();
    }

    @Test
    public void onlyMessagesWithAKnownTypeAreHandled() {
        Context context = RuntimeEnvironment.getApplication();
        Dispatcher settings = new Dispatcher(context);
        OkHttpClient client = new OkHttpClient();
        // One OkHttpClient serves both the post and delete clients, and the URL builder points at
        // the local host.
        PushRegistrar registrar = new PushRegistrar(settings, new PostClient<>(client), new DeleteClient(client),
                new UrlBuilder("http://127.0.0.1/"), new DependencyChecker());
        PushController controller = new PushController(context, registrar, new DependencyChecker(), new MessagingServiceResolver(context));

        Map<String, String> data = new HashMap<>();
        // Each put replaces the NT value before the next message is built from the map.
        data.put("NT", "IC");
        assertTrue(controller.handleMessage(message(data), context));
        data.put("NT", "TC");
        assertTrue(controller.handleMessage(message(data), context));
        data.put("NT", "XX");
        assertFalse(controller.handleMessage(message(data), context));
        assertFalse(controller.handleMessage(message(new HashMap<>()), context));
        assertFalse(controller.handleMessage(null, context));
    }

    @Test
    public void fieldsAndAttributesAreReadFromTheData() {
        Map<String, String> data = new HashMap<>();
        data.put("ID", "c1");
        data.put("TITLE", "Sale");
        data.put("URL", "https://shop.example/sale");
        // Of the four keys, only this one is an attribute and it is stored under store; the size
        // check shows ID, TITLE and URL were not taken as attributes.
        data.put("ATTR_store", "42");
        InternalCommunication communication = new InternalCommunication();
        CommunicationParser.readFields(data, communication);
        CommunicationParser.readAttributes(data, communication);
        assertEquals("Sale", communication.getTitle());
        assertEquals("https://shop.example/sale", communication.getUrl());
        assertEquals("42", communication.getAttributes().get("store"));
        assertEquals(1, communication.getAttributes().size());
    }
}
