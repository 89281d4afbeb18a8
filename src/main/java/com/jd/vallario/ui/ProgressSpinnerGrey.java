package com.jd.vallario.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The grey loading spinner of the app's forms and lists.
 */
public class ProgressSpinnerGrey extends ProgressBar {

    public ProgressSpinnerGrey(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        setIndeterminateTintList(ColorStateList.valueOf(Color.GRAY));
    }
}
