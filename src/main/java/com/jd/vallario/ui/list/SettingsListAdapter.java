package com.jd.vallario.ui.list;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The rows of the settings screen, one title each.
 */
public class SettingsListAdapter extends ArrayAdapter<String> {

    public SettingsListAdapter(Context context, int layoutResId, List<String> rows) {
        super(context, layoutResId, rows);
    }
}
