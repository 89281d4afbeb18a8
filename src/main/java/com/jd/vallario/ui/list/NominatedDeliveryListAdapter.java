package com.jd.vallario.ui.list;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The days of nominated delivery to pick from, the first being the prompt.
 */
public class NominatedDeliveryListAdapter extends ArrayAdapter<String> {

    public NominatedDeliveryListAdapter(Context context, int layoutResId, String[] days) {
        super(context, layoutResId, days);
    }
}
