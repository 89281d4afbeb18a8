package com.ralrelix.internal.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralrelix.internal.protocol.PushProperties;
import com.size.testing.ShopApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import core.ServiceLocator;

/** Firebase's entry of the proximity SDK: a new token is kept as the device's own while the device has no registration to upload it to. */
@RunWith(ShopApi.Runner.class)
public class FcmListenerServiceTest {

    @Before
    public void noPartsYet() throws Exception {
        // The SDK's parts are made once per process: this test's process starts without them, as the app does.
        java.lang.reflect.Field instance = ServiceLocator.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void aNewTokenIsKeptWhileTheDeviceIsNotRegistered() {
        FcmListenerService service = Robolectric.buildService(FcmListenerService.class).create().get();

        service.onNewToken("token-1");

        PushProperties properties = ServiceLocator.getInstance().settings.getPushProperties();
        assertEquals("token-1", properties.getPushRegistrationId());
        assertNull(properties.getProvisionalToken());
    }
}
