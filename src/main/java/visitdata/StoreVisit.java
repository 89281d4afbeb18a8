package visitdata;

import java.util.List;

import tagmodel.MessagesItem;

/**
 * The social proof messages a visit brought back for one product.
 */
public class StoreVisit {

    private final List<MessagesItem> messages;

    public StoreVisit(List<MessagesItem> messages) {
        this.messages = messages;
    }

    public List<MessagesItem> getMessages() {
        return messages;
    }
}
