package com.jd.vallario.ui.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.AbsListView;

import com.urbanairship.json.JsonValue;
import com.urbanairship.messagecenter.Message;
import com.urbanairship.messagecenter.MessageCenter;
import com.urbanairship.messagecenter.MessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The message centre: the inbox's messages listed, and a tapped one opened and read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessagesActivityTest {

    @Test
    public void aListedMessageOpensAndIsRead() throws Exception {
        Message message = Message.create(JsonValue.parseString(
                "{\"message_id\":\"m1\",\"title\":\"Your order has shipped\",\"extra\":{\"com.urbanairship.listing.field1\":\"On its way\"}}"));
        MessageCenter.shared().getInbox().addMessage(message);

        MessagesActivity activity = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        CustomMessageListFragment list = (CustomMessageListFragment) activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        AbsListView listView = list.getAbsListView();
        assertEquals(1, listView.getAdapter().getCount());

        listView.performItemClick(listView.getAdapter().getView(0, null, listView), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof MessageFragment);
        assertEquals("Your order has shipped", activity.getSupportActionBar().getTitle());
        assertTrue(message.isRead());
    }
}
