/*
 * Keeps the toolbar basket item's action view in line with a basket count and routes taps on it to
 * the basket screen through Navigator. One lazily created instance is shared. Each call to
 * updateBasketBadge swaps the action view layout and wires a fresh click listener onto it.
 */
package app.navigation;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.size.R;

public class BasketMenu {

    private static BasketMenu instance = null;

    private BasketMenu() {
    }

    static public BasketMenu getInstance() {
        if (instance == null) {
            instance = new BasketMenu();
        }
        return instance;
    }

    /**
     * A null menu or a menu without R.id.menu_basket is a no-op. A count above zero uses
     * basket_full and shows the number, so 3 shows "3". Zero or a negative count uses basket_empty
     * with no number. setActionView inflates a new view each call, which is why both branches
     * attach the listener again.
     */
    public void updateBasketBadge(Menu menu, int basketSize) {
        if (menu != null) {
            MenuItem shopCart = menu.findItem(R.id.menu_basket);
            String cartCount = Integer.toString(basketSize);

            RelativeLayout itemRelativeLayout;
            BasketClickListener clickListener = new BasketClickListener();

            if (shopCart != null) {
                if (basketSize > 0) {
                    shopCart.setActionView(R.layout.basket_full);
                    itemRelativeLayout = (RelativeLayout) shopCart.getActionView();

                    TextView itemBadgeTextView = (TextView) itemRelativeLayout.findViewById(R.id.basket_menu);
                    itemBadgeTextView.setText(cartCount);

                    itemRelativeLayout.setOnClickListener(clickListener);
                } else {
                    shopCart.setActionView(R.layout.basket_empty);
                    itemRelativeLayout = (RelativeLayout) shopCart.getActionView();
                    itemRelativeLayout.setOnClickListener(clickListener);
                }
            }
        }
    }

    /**
     * Opens the basket only when the tapped view still has a context.
     */
    private class BasketClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getContext() != null) {
                Navigator.getInstance().openBasket(v.getContext(), true, null);
            }
        }
    }
}
