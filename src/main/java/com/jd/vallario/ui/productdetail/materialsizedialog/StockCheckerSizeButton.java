/*
 * A smaller size button for the stock checker: it builds the default-style button, then replaces
 * its look and sets a 32dp square size.
 */
package com.jd.vallario.ui.productdetail.materialsizedialog;

import android.content.Context;
import android.util.TypedValue;

import com.size.R;

public class StockCheckerSizeButton extends SizeButton {
    public StockCheckerSizeButton(Context context, String text, int id) {
        // Style 0 applies the default look first. The lines below then override its background,
        // text colour and the 80dp by 48dp size set by the parent.
        super(context, text, id, 0);
        setBackgroundResource(R.drawable.stock_check_size_button);
        setTextColor(getResources().getColorStateList(R.color.stock_check_size_text_color));
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        setMinimumWidth(size);
        setWidth(size);
        setHeight(size);
    }
}
