package com.jd.vallario.ui.checkout.basket;

import java.util.List;

import tagmodel.MessagesItem;

/**
 * The social proof messages of the basket's products, by SKU.
 */
public interface BasketAdapterTaggStarDataModel {
    List<MessagesItem> getTaggStarMessages(String sku);
}
