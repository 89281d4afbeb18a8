package com.jd.vallario.ui.checkout.basket;

/**
 * Hilt_BasketFragment.inject() casts its generated component to this type before calling it.
 */
public interface BasketFragment_GeneratedInjector {
    void injectBasketFragment(BasketFragment basketFragment);
}
