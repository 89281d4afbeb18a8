/*
 * Builds a list of delivery message texts from cart items, without duplicates and ordered ignoring
 * case. The constructor and refreshItems both fill the lists through collectMessages.
 * getSortedMessages hands back the current list object itself, not a copy.
 */
package com.jd.vallario.ui.checkout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import app.order.CartItem;
import app.order.Fulfilment2;

public class DeliveryMessageFilter {
    private List<CartItem> deliveryItems;
    private List<String> messages;
    private Set<String> uniqueMessages;
    private List<String> sortedMessages;

    public DeliveryMessageFilter(List<CartItem> list) {
        this.deliveryItems = list;
        this.messages = new ArrayList();
        // This empty list is only a placeholder, because collectMessages, called next, replaces it
        // with a new list.
        this.sortedMessages = new ArrayList(this.messages);
        collectMessages();
    }

    private void collectMessages() {
        for (int i = 0; i < this.deliveryItems.size(); i++) {
            CartItem cartItem = this.deliveryItems.get(i);
            // An item adds nothing when it has no fulfilment, when its fulfilment is excluded, or
            // when the delivery message or its text is null.
            if (cartItem.getFulfilment() != null) {
                Fulfilment2 fulfilment = cartItem.getFulfilment();
                if (!fulfilment.isExcluded() && fulfilment.getDeliveryMessage() != null) {
                    String message = fulfilment.getDeliveryMessage().getMessage();
                    if (message != null) {
                        this.messages.add(message);
                    }
                }
            }
        }
        // Remove duplicates, then order the messages case-insensitively
        this.uniqueMessages = new HashSet(this.messages);
        TreeSet treeSet = new TreeSet(this.uniqueMessages);
        this.sortedMessages = new ArrayList(treeSet);
        // TreeSet gives natural, case-sensitive order, and the stable sort then orders ignoring
        // case, so variants differing only in case keep that order: b, B, a becomes TreeSet B, a,
        // b, then a, B, b.
        Collections.sort(this.sortedMessages, new Comparator<String>() {
            @Override
            public int compare(String left, String right) {
                return left.compareToIgnoreCase(right);
            }
        });
    }

    public List<String> getSortedMessages() {
        return this.sortedMessages;
    }

    public void refreshItems(List<CartItem> list) {
        // A list obtained earlier from getSortedMessages is emptied here and does not receive the
        // new messages, since collectMessages then assigns a fresh list.
        this.messages.clear();
        this.uniqueMessages.clear();
        this.sortedMessages.clear();
        this.deliveryItems = list;
        collectMessages();
    }
}
