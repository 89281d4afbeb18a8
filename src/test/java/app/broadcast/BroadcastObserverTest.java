/*
 * Registers a BroadcastObserver on the application for one action, sends that action, and checks
 * that the observer's onBroadcast override records it exactly once and that registration follows
 * setListening.
 */
package app.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** One receiver is registered while listening, and broadcasts reach the observer; it goes once listening stops. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BroadcastObserverTest {

    @Test
    public void listeningRegistersOneReceiverThatForwardsBroadcasts() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> received = new ArrayList<>();
        // The anonymous subclass records the action of each intent it receives. The EventHandler
        // is an empty anonymous one because only the broadcast path is under test.
        BroadcastObserver observer = new BroadcastObserver(new common.EventHandler() { }, new IntentFilter("test.STATE"), app) {
            @Override
            protected void onBroadcast(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        };

        observer.setListening(true);
        // A second setListening(true) must not register a second receiver. With two receivers, the
        // single broadcast would be recorded twice and the list would no longer equal one action.
        observer.setListening(true);
        app.sendBroadcast(new Intent("test.STATE"));
        // Robolectric queues the broadcast on the main looper, and idling it delivers the intent
        // before the assertions run.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        assertTrue(observer.isRegistered());
        assertEquals(List.of("test.STATE"), received);
        // Turning listening off unregisters the receiver, which isRegistered then reports as
        // false.
        observer.setListening(false);
        assertFalse(observer.isRegistered());
    }
}
