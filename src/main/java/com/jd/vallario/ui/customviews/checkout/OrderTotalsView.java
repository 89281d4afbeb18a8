/*
 * The order summary panel. The constructor inflates the totals layout and caches its text views
 * and rows, and bindTotals then fills them from strings that are already formatted. The discount
 * and gift-card rows collapse when they have nothing to show. The gift-card amount is read from
 * the cart through CartHelper.
 */
package com.jd.vallario.ui.customviews.checkout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jd.vallario.util.CustomTextView;
import com.size.R;

import content.ContentRepository;

import app.session.Session;

import app.order.Cart2;

import app.commerce.CartHelper;

public class OrderTotalsView extends FrameLayout {

    private CustomTextView basketTotalValue;
    private CustomTextView deliveryMethodLabel;
    private CustomTextView deliveryMethodValue;
    private CustomTextView discountValue;
    private CustomTextView totalValue;
    private CustomTextView giftCardValue;
    private LinearLayout discountContainer;
    private LinearLayout giftCardContainer;

    public OrderTotalsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.order_totals_view, this);
        deliveryMethodLabel = findViewById(R.id.order_summary_delivery_method_label);
        basketTotalValue = findViewById(R.id.order_summary_basket_total_value);
        deliveryMethodValue = findViewById(R.id.order_summary_delivery_method_value);
        discountContainer = findViewById(R.id.basket_detail_discount);
        discountValue = findViewById(R.id.order_summary_discount_value);
        totalValue = findViewById(R.id.order_summary_total_value);
        giftCardContainer = findViewById(R.id.order_details_gift_card);
        giftCardValue = findViewById(R.id.order_details_gift_card_value);
    }

    /**
     * Text values are shown exactly as passed. Only discount has a null case, and null hides its
     * row.
     */
    public void bindTotals(String basketTotal, String deliveryMethodLabelText, String deliveryMethodText,
                           String discount, String total, Cart2 cart) {
        basketTotalValue.setText(basketTotal);
        deliveryMethodLabel.setText(deliveryMethodLabelText);
        deliveryMethodValue.setText(deliveryMethodText);
        if (discount != null) {
            discountContainer.setVisibility(VISIBLE);
            discountValue.setText(discount);
        } else {
            discountContainer.setVisibility(GONE);
        }
        // Showing the gift-card row requires a cart in the current session's content repository,
        // but the amount itself comes from the cart argument.
        if (ContentRepository.forSession(Session.getCurrent()).getCart() != null) {
            // The check compares text, so only the exact string "0.00" hides the row. Any other
            // value, such as "0", shows the formatted amount.
            if (!"0.00".equals(CartHelper.getInstance().getDiscount(cart))) {
                giftCardValue.setText(CartHelper.getInstance().getFormattedDiscount(cart));
                giftCardContainer.setVisibility(VISIBLE);
            } else {
                giftCardContainer.setVisibility(GONE);
            }
        } else {
            giftCardContainer.setVisibility(GONE);
        }
        totalValue.setText(total);
    }
}
