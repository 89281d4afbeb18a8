/*
 * Checks the hybrid payment controller under Robolectric by acting as the page. After
 * attachWebView, the test finds the JavaScript interface registered as SdkBridge on the WebView's
 * shadow and calls its postMessage with a JSON message. The controller passes page events to its
 * event listeners, error-level logs to the callback's onErrorOccurred, and fullscreen requests to
 * the callback, then answers the page through evaluated JavaScript once the app completes. Each
 * callback records itself in calls, so a single list comparison checks both order and content.
 */
package klarna.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.selviren.mobile.sdk.KlarnaMobileSDKError;
import com.selviren.mobile.sdk.api.OnCompletion;
import com.selviren.mobile.sdk.api.hybrid.KlarnaHybridSDKCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import common.ResourceEndpoint;

/** Klarna in-store payment: the page in the web view talks to the app through the hybrid controller's bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KlarnaHybridControllerTest {

    /**
     * Filled by the callback and by the event listener, in the order they fire.
     */
    private final List<String> calls = new ArrayList<>();
    private final WebView webView = new WebView(RuntimeEnvironment.getApplication());
    private final KlarnaHybridController controller = new KlarnaHybridController("instore://com.size", new KlarnaHybridSDKCallback() {
        public void onErrorOccurred(WebView view, KlarnaMobileSDKError error) { calls.add("error " + error.getMessage()); }
        // Only willShow runs its OnCompletion, which is what lets the controller send its answer
        // in the second test.
        public void willShowFullscreenContent(WebView view, OnCompletion completion) { calls.add("willShow"); completion.run(); }
        public void didShowFullscreenContent(WebView view, OnCompletion completion) { calls.add("didShow"); }
        public void willHideFullscreenContent(WebView view, OnCompletion completion) { calls.add("willHide"); }
        public void didHideFullscreenContent(WebView view, OnCompletion completion) { calls.add("didHide"); }
    }, ResourceEndpoint.ALTERNATIVE_1);

    private void pagePosts(String action, String params) throws Exception {
        // Called before attachWebView, this lookup finds no bridge, so each test attaches first.
        Object bridge = shadowOf(webView).getJavascriptInterface("SdkBridge");
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        // setAccessible lets invoke reach the method even when the bridge's class is not public.
        postMessage.setAccessible(true);
        // The message carries messageId 7, which the answer must echo. params is pasted in as raw
        // JSON, so callers pass an object literal.
        postMessage.invoke(bridge, "{\"action\":\"" + action + "\",\"sender\":\"page\",\"receiver\":\"Native\",\"messageId\":\"7\",\"params\":" + params + "}");
        // Runs any tasks queued on the main looper, so work the controller posted there has
        // finished before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageEventsReachTheListenersWithTheirPayload() throws Exception {
        controller.addEventListener(event -> calls.add("event " + event.getPayload()));
        controller.attachWebView(webView);

        // The payload is a JSON string inside params, escaped twice here, and the listener
        // receives it once unescaped as {"name":"close"}.
        pagePosts("event", "{\"payload\":\"{\\\"name\\\":\\\"close\\\"}\"}");
        // An error-level log reaches onErrorOccurred with its message text, recorded after the
        // event.
        pagePosts("log", "{\"level\":\"error\",\"message\":\"session expired\"}");

        assertEquals(List.of("event {\"name\":\"close\"}", "error session expired"), calls);
        // handleUrl gives true for this https address while a web view is attached.
        assertTrue(controller.handleUrl("https://pay.example/instore"));
    }

    @Test
    public void fullscreenIsAnsweredOnceTheAppCompletesAndADetachedViewHearsNothing() throws Exception {
        controller.attachWebView(webView);

        pagePosts("willShowFullscreenContent", "{}");

        assertEquals(List.of("willShow"), calls);
        // The shadow keeps the last script passed to evaluateJavascript. The answer must name the
        // response action, carry success as the string true and repeat messageId 7.
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"action\":\"willShowFullscreenContentResponse\"") && answer.contains("\"success\":\"true\"") && answer.contains("\"messageId\":\"7\""));

        controller.detachWebView(webView);
        // Detaching removes the SdkBridge interface, so the page can no longer post to the
        // controller.
        assertNull(shadowOf(webView).getJavascriptInterface("SdkBridge"));
    }
}
