package com.jd.vallario.ui.list;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The values of a customisation to pick from, the first meaning none.
 */
public class CustomisationListAdapter extends ArrayAdapter<String> {

    public CustomisationListAdapter(Context context, int layoutResId, List<String> options) {
        super(context, layoutResId, options);
    }
}
