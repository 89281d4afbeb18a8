package com.ralrelix.internal.push;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import core.ServiceLocator;

/**
 * Firebase's entry for the proximity SDK: messages go to the push manager, new tokens to the
 * registrar.
 */
public class FcmListenerService extends FirebaseMessagingService {

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceLocator.init(this);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        ServiceLocator.getInstance().pushManager.handleMessage(message, this);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        ServiceLocator.getInstance().pushRegistrar.registerToken(token);
    }
}
