package taggstar;

import com.vallario.domain.entities.taggstar.LineItemsItem;

import java.util.List;

/**
 * A placed order to report to the social proof service: the lines of its basket.
 */
public class TaggStarOrder {
    private final List<LineItemsItem> items;

    public TaggStarOrder(double total, String customerId, String deliveryType, List<LineItemsItem> items) {
        this.items = items;
    }

    public List<LineItemsItem> getItems() {
        return items;
    }
}
