/*
 * A toggle button for a quick-refine facet. At construction it replaces the typeface from its
 * attributes with the configured bold or regular one, then applies a drawable background and a
 * colour state list for its text. It also carries the FacetValue it stands for, so click handlers
 * can read it back.
 */
package com.jd.vallario.ui.customviews.button;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.core.content.ContextCompat;

import com.size.R;

import app.config2.FasciaConfig;

import search.FacetValue;

public class QuickToggleButton extends AppCompatToggleButton {

    /**
     * Set by callers through setFacetValue and null until then.
     */
    private FacetValue facetValue;

    public QuickToggleButton(final Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontStyle();
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.quick_toggle_button_background));
        setTextColor(ContextCompat.getColorStateList(context, R.color.quick_refine_toggle_text_color));
    }

    /**
     * Runs only when the attributes produced a typeface. Whether that typeface is bold decides
     * which configured face replaces it, and subpixel text rendering is turned on in either case.
     */
    private void applyFontStyle() {
        if (getTypeface() != null) {
            FasciaConfig config = FasciaConfig.getInstance();
            if (getTypeface().isBold()) {
                super.setTypeface(config.getBoldTypeface());
            } else {
                super.setTypeface(config.getRegularTypeface());
            }

            setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }


    /**
     * Sets the text colours, a fixed height taken from a dimension resource, a 25 px right margin
     * and 5 px side padding. The inner setPadding call is View's four-int overload, not this
     * method.
     */
    private void setPadding(final Context context) {
        setTextColor(ContextCompat.getColorStateList(context, R.color.quick_refine_toggle_text_color));
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                context.getResources().getDimensionPixelSize(R.dimen.product_list_quick_refine_button_height)
        );
        buttonLayoutParams.setMargins(0,
                0,
                25,
                0);

        setPadding(5, 0, 5, 0);

        setLayoutParams(buttonLayoutParams);
    }

    public FacetValue getFacetValue() {
        return facetValue;
    }

    public void setFacetValue(FacetValue facetValue) {
        this.facetValue = facetValue;
    }
}
