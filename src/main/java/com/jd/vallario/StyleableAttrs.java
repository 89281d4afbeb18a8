package com.jd.vallario;

import com.size.R;

/**
 * The attribute sets of the app's own views, as their layouts declare them.
 */
public final class StyleableAttrs {
    public static final int[] OrderStatusView = R.styleable.OrderStatusView;

    private StyleableAttrs() {
    }
}
