package messaging;

import android.content.Context;

import androidx.annotation.NonNull;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.actions.ActionValue;
import com.urbanairship.push.PushListener;
import com.urbanairship.push.PushMessage;

import analytics.PushTracker;

/**
 * Records each push that arrives, by the deep link it carries ("^d"); opening it is left to the
 * deep-link listener.
 */
public class PushMessageHandler implements PushListener {

    private final Context context;
    private final AirshipConfigOptions options;
    private final PushTracker pushTracker = new PushTracker();

    public PushMessageHandler(Context context, AirshipConfigOptions options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public void onPushReceived(@NonNull PushMessage message, boolean notificationPosted) {
        ActionValue deepLink = message.getActions().get("^d");
        pushTracker.trackPush(deepLink != null ? deepLink.getString() : null);
    }
}
