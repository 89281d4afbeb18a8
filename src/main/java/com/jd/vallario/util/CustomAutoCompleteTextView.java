package com.jd.vallario.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * Text field with suggestions that the app's layouts and bindings use in place of the platform widget.
 */
public class CustomAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    private boolean close = true;

    public CustomAutoCompleteTextView(Context context) {
        super(context);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Whether choosing a suggestion closes the list; a choice that refines the search keeps it
     * open for the narrower suggestions.
     */
    public void setClose(boolean close) {
        this.close = close;
    }

    @Override
    public void dismissDropDown() {
        if (close) {
            super.dismissDropDown();
        }
    }
}
