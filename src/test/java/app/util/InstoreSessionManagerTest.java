package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The in-store session: turning the mode on starts a try-on session, turning it off ends it; the store chosen is kept. */
public class InstoreSessionManagerTest {

    @Test
    public void eachActivationStartsANewSession() {
        InstoreSessionManager.setInstoreModeEnabled(true);
        String first = InstoreSessionManager.getSessionId();
        assertNotNull(first);
        InstoreSessionManager.setInstoreModeActive(true);
        assertEquals(first, InstoreSessionManager.getSessionId());

        InstoreSessionManager.setInstoreModeActive(false);
        assertFalse(InstoreSessionManager.isInstoreModeActive());
        assertNull(InstoreSessionManager.getSessionId());
        InstoreSessionManager.setInstoreModeEnabled(true);
        assertTrue(InstoreSessionManager.isInstoreModeActive());
        assertNotEquals(first, InstoreSessionManager.getSessionId());

        InstoreSessionManager.saveStoreId("ST42");
        assertEquals("ST42", InstoreSessionManager.instance.getSelectedStoreId());
        assertEquals("ST42", InstoreSessionManager.getStoreCode(null));
    }
}
