/*
 * Checks the message centre screens, with messages added straight to the shared inbox. The first
 * test launches the main screen with the message-centre action and finds the inbox list in the
 * More tab's container. The second opens MessagesActivity and clicks the only listed message,
 * expecting the message fragment, its title in the action bar and the message marked read. The
 * third resolves an inbox link through the package manager and opens it both on MessagesActivity
 * and on the main screen.
 */
package com.jd.vallario.ui.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.navigationcontainers.MoreFragmentHolder;
import com.size.R;
import com.size.testing.MainScreen;
import com.size.testing.ShopApi;
import com.urbanairship.json.JsonValue;
import com.urbanairship.messagecenter.Message;
import com.urbanairship.messagecenter.MessageCenter;
import com.urbanairship.messagecenter.MessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The message centre: the main screen's inbox action, the inbox's screen where a tapped message is opened and read, an inbox link. */
@RunWith(ShopApi.Runner.class)
public class MessagesActivityTest {

    @Test
    public void theMainScreensMessageCentreActionShowsTheInboxInTheMoreTab() {
        // The intent's action alone selects the More tab and its inbox fragment.
        MainActivity activity = MainScreen.launch(new Intent("action_message_centre"));

        Fragment holder = activity.getCurrentFragment();
        assertTrue(holder instanceof MoreFragmentHolder);
        assertTrue(holder.getChildFragmentManager().findFragmentById(R.id.more_menu_fragment_container)
                instanceof CustomMessageListFragment);
    }

    @Test
    public void aListedMessageOpensAndIsRead() throws Exception {
        // Only message_id and title matter to the assertions below; the extra is stored with the
        // message.
        Message message = Message.create(JsonValue.parseString(
                "{\"message_id\":\"m1\",\"title\":\"Your order has shipped\",\"extra\":{\"com.urbanairship.listing.field1\":\"On its way\"}}"));
        MessageCenter.shared().getInbox().addMessage(message);

        MessagesActivity activity = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        CustomMessageListFragment list = (CustomMessageListFragment) activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        AbsListView listView = list.getAbsListView();
        // Exactly one row is expected, so the inbox must hold only the message added here.
        assertEquals(1, listView.getAdapter().getCount());

        // performItemClick, given a view from the adapter for row 0 and id 0, acts as a tap and
        // runs the list's item click handling.
        listView.performItemClick(listView.getAdapter().getView(0, null, listView), 0, 0);
        // Idling the main looper runs the pending fragment transaction that replaces the list with
        // the message.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof MessageFragment);
        assertEquals("Your order has shipped", activity.getSupportActionBar().getTitle());
        assertTrue(message.isRead());
    }

    /** An inbox link (message:ID) opens that message: on the inbox's screen, which the manifest gives it, and on the main screen. */
    @Test
    public void anInboxLinkOpensItsMessage() throws Exception {
        MessageCenter.shared().getInbox().addMessage(Message.create(JsonValue.parseString(
                "{\"message_id\":\"m2\",\"title\":\"Your return has arrived\"}")));
        // An inbox link is this action with a message: URI naming the message id, m2 here.
        Intent link = new Intent("com.urbanairship.VIEW_RICH_PUSH_INBOX", Uri.parse("message:m2"));

        // resolveActivity reads the manifest's intent filters, so this fails if MessagesActivity
        // stops declaring the action.
        assertEquals(MessagesActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        MessagesActivity inbox = Robolectric.buildActivity(MessagesActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = inbox.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The shown fragment's root view is expected to be a TextView holding the message title.
        assertEquals("Your return has arrived", ((TextView) shown.getView()).getText().toString());

        MainActivity main = MainScreen.launch(link);
        // On the main screen the message is shown in the More tab's container, reached through the
        // current fragment's child fragment manager.
        shown = main.getCurrentFragment().getChildFragmentManager().findFragmentById(R.id.more_menu_fragment_container);
        assertEquals("Your return has arrived", ((TextView) shown.getView()).getText().toString());
    }
}
