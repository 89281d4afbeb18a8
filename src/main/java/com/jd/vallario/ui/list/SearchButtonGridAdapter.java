/*
 * Turns search keywords into buttons. A tap passes the term to the listener along with a flag
 * saying whether to ask the network. The flag comes from whether the list holds recent searches.
 */
package com.jd.vallario.ui.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.size.R;

import java.util.List;

import app.search.SearchKeyword;

/**
 * Search terms as buttons in a row (trending or recent searches); a tap searches the term.
 */
public class SearchButtonGridAdapter extends RecyclerView.Adapter<SearchButtonGridAdapter.ViewHolder> {

    public interface ItemListener {
        void searchWithFlag(String query, boolean requestNetwork);
    }

    private final List<SearchKeyword> keywords;
    private final ItemListener listener;
    /**
     * True when the keywords are the customer's recent searches. It is set once for the whole
     * list.
     */
    private final boolean recent;

    public SearchButtonGridAdapter(List<SearchKeyword> keywords, ItemListener listener, boolean recent) {
        this.keywords = keywords;
        this.listener = listener;
        this.recent = recent;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's root must be a Button, because the inflated view is cast and used as the
        // item view itself.
        return new ViewHolder((Button) LayoutInflater.from(parent.getContext()).inflate(R.layout.search_button_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The term is read at bind time and captured by the click listener, so a tap searches the
        // term shown on that button.
        String term = keywords.get(position).getSearchterm();
        holder.button.setText(term);
        // A recent search was run before, so it may be answered without asking the network again.
        holder.button.setOnClickListener(v -> listener.searchWithFlag(term, !recent));
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final Button button;

        ViewHolder(Button button) {
            super(button);
            this.button = button;
        }
    }
}
