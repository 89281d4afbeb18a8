package com.jd.vallario.ui.checkout.basket;

/**
 * How a basket row shows how its product is fulfilled: not at all, or as a line that opens the
 * fulfilment's information page.
 */
public enum FullfillmentVisibilityMode {
    NONE,
    POPUP
}
