/*
 * A size-picker button that shows a size label and stores its position index. The constructor sets
 * a fixed height, sets a fixed width only for short labels, and applies one of three looks chosen
 * by a style code. setInactive later switches the button to a matching inactive look, and getIndex
 * lets a caller map a tapped button back to its position.
 */
package com.jd.vallario.ui.productdetail.materialsizedialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.jd.vallario.util.CustomButton;
import com.size.R;

public class SizeButton extends CustomButton {
    /**
     * Index passed in by the creator; it never changes after construction.
     */
    private final int index;
    private int style;

    public SizeButton(Context context, String size, int index, int style) {
        super(context);
        this.index = index;
        this.style = style;

        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());

        // Labels of four characters or fewer get a fixed 80dp width, so "10.5" is 80dp wide.
        // Longer labels such as "UK 10.5" keep the width the button measures for its own text.
        if (size.length() < 5) {
            setMinimumWidth(width);
            setWidth(width);
        }

        setHeight(height);
        setText(size);
        setTextSize(14.0f);
        setSizeButton(style);
    }

    // Style 1 is the wishlist look, style 3 the product page look, anything else the default.
    private void setSizeButton(int style) {
        if (style == 1) {
            setTextColor(Color.BLACK);
            setBackgroundResource(R.drawable.wishlist_size_button);
        } else if (style == 3) {
            setTextColor(ContextCompat.getColor(getContext(), R.color.pdp_size_button_text_color));
            setBackgroundResource(R.drawable.pdp_size_button);
        } else {
            setTextColor(Color.WHITE);
            setBackgroundResource(R.drawable.size_button);
        }
    }

    /**
     * Drops the click listener, so taps no longer trigger anything. Style 3 gets its own
     * product-page inactive look, while style 1 and every other style share the default inactive
     * look.
     */
    public void setInactive(final Context context) {
        setOnClickListener(null);
        if (style == 3) {
            setTextColor(ContextCompat.getColor(context, R.color.pdp_size_picker_inactive));
            setBackgroundResource(R.drawable.pdp_size_button_inactive);
        } else {
            setDrawingCacheBackgroundColor(Color.parseColor("#00000000"));
            setTextColor(ContextCompat.getColor(context, R.color.size_picker_inactive));
            setBackgroundResource(R.drawable.size_button_inactive);
        }
    }

    public int getIndex() {
        return index;
    }
}
