package com.jd.vallario.ui.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.checkout.basket.BasketFragment;
import com.size.R;
import com.size.testing.MainScreen;
import com.size.testing.ShopApi;
import com.vallario.data.repositories.ShopClients;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicBoolean;

import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;
import app.faq.callback.ResultCallback;
import app.navigation.Navigator;
import app.order.Cart2;
import cart.CartManager;

/** The checkout as the main screen opens it from the basket icon: it starts on the basket, which lists the bag's products. */
@RunWith(ShopApi.Runner.class)
public class CheckoutActivityTest {

    /** The checkout as the basket icon opens it, with one product in the bag. */
    private static CheckoutActivity checkoutOfOneProduct() {
        MainActivity main = MainScreen.launch();
        CartManager cart = RepositoryFactory.createCartManager(new ShopClients(main).cartRepository());
        cart.reset(); // the app keeps one cart manager, and the cart of an earlier test, for the process
        AtomicBoolean added = new AtomicBoolean();
        cart.addProduct(main, new RequestContext(main), "100101.01", "1", null, null, "GB", new ResultCallback<Cart2>() {
            @Override
            public void onSuccess(Cart2 result) {
                added.set(true);
            }

            @Override
            public void onError(int errorCode) {
            }
        });
        MainScreen.settle();
        assertTrue(added.get());

        Navigator.getInstance().openBasket(main);
        Intent opened = shadowOf(main).getNextStartedActivity();
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, opened).setup().get();
        MainScreen.settle();
        return checkout;
    }

    @Test
    public void theCheckoutOpensOnTheBasketWithTheBagsProducts() {
        CheckoutActivity checkout = checkoutOfOneProduct();
        assertTrue(checkout.getSupportFragmentManager().findFragmentById(R.id.checkout_content_frame) instanceof BasketFragment);
        RecyclerView products = checkout.findViewById(R.id.basket_products_list);
        assertEquals(1, products.getAdapter().getItemCount());
    }

    /** The cart offers Google Pay, but the wallet (its stand-in) is never ready to pay: the basket keeps its button hidden beside PayPal's. */
    @Test
    public void googlePayStaysHiddenWhenTheWalletIsNotReadyToPay() {
        CheckoutActivity checkout = checkoutOfOneProduct();
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.paypal_button).getVisibility());
        assertEquals(View.GONE, checkout.findViewById(R.id.googlepay_button).getVisibility());
    }
}
