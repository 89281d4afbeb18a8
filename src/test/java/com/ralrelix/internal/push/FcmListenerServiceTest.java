package com.ralrelix.internal.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralrelix.internal.protocol.PushProperties;
import com.size.testing.ShopApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import core.ServiceLocator;

/** Firebase's entry of the proximity SDK: a new token is kept as the device's own while the device has no registration to upload it to. */
@RunWith(ShopApi.Runner.class)
public class FcmListenerServiceTest {

    @Test
    public void aNewTokenIsKeptWhileTheDeviceIsNotRegistered() {
        FcmListenerService service = Robolectric.buildService(FcmListenerService.class).create().get();

        service.onNewToken("token-1");

        PushProperties properties = ServiceLocator.getInstance().settings.getPushProperties();
        assertEquals("token-1", properties.getPushRegistrationId());
        assertNull(properties.getProvisionalToken());
    }
}
