/*
 * Builds a dark, semi-transparent overlay card that describes one tag of a look. bindTag fills it
 * with a wrapping description line above a horizontal price row; when the tag is on sale, a red
 * struck-through price sits before the bold current price. The tag name is kept so callers can
 * identify the card later. rectBounds is only stored here: outside code sets it and reads it back,
 * and nothing in this class fills it.
 */
package com.jd.vallario.ui.customviews.button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.vallario.util.CustomTextView;

import java.util.Locale;

import pricing.PriceFormatter;

import looks.InspirationTag;

public class InspirationTagButton extends LinearLayout {

    /**
     * Copied from the tag in bindTag and null until then.
     */
    private String tagName;
    private Context context;
    private RectF rectBounds;

    public InspirationTagButton(Context context) {
        super(context);
        this.context = context;
        // Semi-transparent black background
        setBackgroundColor(0x77000000);
        setOrientation(LinearLayout.VERTICAL);
        // These padding values are raw pixels and are not scaled by screen density.
        setPadding(5, 5, 5, 5);
    }

    /**
     * Each call appends new child views and never removes earlier ones, so one instance is meant
     * to be bound once. The density argument scales only the description width.
     */
    public void bindTag(InspirationTag tag, float density) {
        this.tagName = tag.getTagName().getValue();
        TextView tagDescription = new CustomTextView(context);
        tagDescription.setBackgroundColor(Color.TRANSPARENT);
        tagDescription.setSingleLine(false);
        tagDescription.setTextSize(12);
        tagDescription.setTextColor(Color.WHITE);
        tagDescription.setTypeface(Typeface.DEFAULT);
        addView(tagDescription);
        tagDescription.setText(tag.getTagInfo().getText());
        // A fixed width of 155 dp makes long descriptions wrap onto more lines. At density 2.0
        // this is 310 px.
        LinearLayout.LayoutParams paramsText = new LinearLayout.LayoutParams((int)(155 * density), LayoutParams.WRAP_CONTENT);
        tagDescription.setLayoutParams(paramsText);
        LinearLayout prices = new LinearLayout(context);
        prices.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams pricesContainerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        prices.setLayoutParams(pricesContainerParams);
        TextView productPrice = new CustomTextView(context);
        productPrice.setBackgroundColor(Color.TRANSPARENT);
        productPrice.setTextColor(Color.WHITE);
        productPrice.setTextSize(12);
        productPrice.setTypeface(Typeface.DEFAULT_BOLD);
        // On sale, an extra red, struck-through price view is added to the row first, so it sits
        // left of the current price. Its 10 px right margin keeps the two prices apart.
        if (tag.getTagInfo().isOnSale()) {
            TextView wasPrice = new CustomTextView(context);
            wasPrice.setBackgroundColor(Color.TRANSPARENT);
            wasPrice.setTextColor(Color.RED);
            wasPrice.setPaintFlags(wasPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            wasPrice.setTextSize(12);
            LinearLayout.LayoutParams wasPriceParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            wasPriceParams.setMargins(0,0,10,0);
            wasPrice.setLayoutParams(wasPriceParams);
            wasPrice.setTypeface(Typeface.DEFAULT_BOLD);
            // Both price texts come from the tag's price value and currency, formatted by
            // PriceFormatter for the device's default locale.
            wasPrice.setText(PriceFormatter.format(context, tag.getTagInfo().getPrice().getValue(), tag.getTagInfo().getPrice().getCurrency(), false, Locale.getDefault()));
            prices.addView(wasPrice);
        }
        prices.addView(productPrice);
        addView(prices);
        productPrice.setText(PriceFormatter.format(context, tag.getTagInfo().getPrice().getValue(), tag.getTagInfo().getPrice().getCurrency(), false, Locale.getDefault()));
        LinearLayout.LayoutParams paramsContainer = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The card wraps its content, so its width follows the fixed description width.
        setLayoutParams(paramsContainer);
        this.invalidate();
    }

    public RectF getRectBounds() {
        return rectBounds;
    }

    public String getTagName() {
        return this.tagName;
    }

    public void setRectBounds(RectF rectBounds) {
        this.rectBounds = rectBounds;
    }
}
