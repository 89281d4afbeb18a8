/*
 * Holds the search row and restyles the SearchView's inner text field. It finds the text field and
 * close button inside the SearchView by the library's own view ids, so it depends on that internal
 * layout.
 */
package com.jd.vallario.ui.faq.faqhome;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.size.R;

/**
 *  Holder for the search
 */
public class SearchViewHolder extends RecyclerView.ViewHolder {
    public SearchView searchView;
    public EditText searchText;
    public View closeButton;

    public SearchViewHolder(View itemView, Context context) {
        super(itemView);
        searchView = itemView.findViewById(R.id.searchview);
        searchText = searchView.findViewById(R.id.search_src_text);
        searchText.setTextColor(context.getResources().getColor(R.color.iam_jd_black));
        searchText.setHintTextColor(context.getResources().getColor(R.color.warm_grey));
        // With no unit given, TextView.setTextSize uses scaled pixels, so this sets 14sp.
        searchText.setTextSize(14);
        closeButton = searchView.findViewById(R.id.search_close_btn);
    }
}
