package messages;

import com.urbanairship.messagecenter.Message;
import com.urbanairship.messagecenter.MessageCenter;

/**
 * Whether the message centre's inbox holds a message the customer has not read.
 */
public final class UnreadMessages {

    /**
     * Hears whether there are unread messages.
     */
    public interface Listener {
        void onResult(boolean hasUnread);
    }

    private UnreadMessages() {
    }

    public static boolean hasUnread() {
        for (Message message : MessageCenter.shared().getInbox().getMessages()) {
            if (!message.isRead()) {
                return true;
            }
        }
        return false;
    }

    public static void checkUnread(Listener listener) {
        listener.onResult(hasUnread());
    }
}
