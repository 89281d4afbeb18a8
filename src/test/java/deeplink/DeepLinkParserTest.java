/*
 * Checks the DeepLinkParser singleton, used through INSTANCE, under Robolectric. parse splits a
 * URL path into type, action and an optional target, and isJson tells JSON objects and arrays
 * apart from plain paths.
 */
package deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Deep-link parsing: "/type/action/target" paths and the JSON widget check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeepLinkParserTest {

    @Test
    public void pathGivesTypeActionAndTarget() {
        // The three path segments after the host map in order: product is the type, view the
        // action and 42 the target.
        Map<String, String> link = DeepLinkParser.INSTANCE.parse("https://shop.example/product/view/42");

        assertEquals("product", link.get("type"));
        assertEquals("view", link.get("action"));
        assertEquals("42", link.get("target"));
    }

    @Test
    public void targetIsOptionalButActionIsNot() {
        // With two segments the target is null. With one segment parse throws
        // IndexOutOfBoundsException, which this test expects.
        assertNull(DeepLinkParser.INSTANCE.parse("app://host/cart/transfer").get("target"));
        try {
            DeepLinkParser.INSTANCE.parse("app://host/cart");
            throw new AssertionError("a path without an action was accepted");
        } catch (IndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void jsonObjectsAndArraysAreWidgets() {
        assertTrue(DeepLinkParser.INSTANCE.isJson("{\"type\":\"widget\"}"));
        assertTrue(DeepLinkParser.INSTANCE.isJson("[1,2]"));
        // A slash-separated path is not JSON, so it is not taken for a widget.
        assertFalse(DeepLinkParser.INSTANCE.isJson("cart/transfer/7"));
    }
}
