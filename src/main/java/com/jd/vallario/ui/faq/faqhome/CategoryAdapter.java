/*
 * Fills the horizontal category list on the FAQ home screen. setCategories copies the incoming
 * list minus its first entry, and onBindViewHolder shows, for each remaining category, its name,
 * an icon and up to three article titles. Every tap, on an article or on the see-all button, goes
 * to the one OnSeeAllListener with the category name, its slug, and either an article identifier
 * or null. setCategories calls no notify method, so new data appears only when the list next lays
 * out or is refreshed.
 */
package com.jd.vallario.ui.faq.faqhome;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.faq.OnSeeAllListener;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.size.R;

import java.util.ArrayList;
import java.util.List;

import app.faq.model.Article2;
import app.faq.model.CategoryArticles;

/**
 * CategoryAdapter represents the class which act as an adapter for the category recyclerview inside the home screen
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    private List<CategoryArticles> categories;
    private OnSeeAllListener listener;
    /**
     * Icons are picked by adapter position, not by category. Position 0 gets the first icon, and
     * positions 6 and up get no icon from this table.
     */
    private int iconIds[] = {
            R.drawable.ic_delivery_icon,
            R.drawable.ic_product_stock_icon,
            R.drawable.ic_returns_icon,
            R.drawable.ic_giftcard_icon,
            R.drawable.ic_technical_icon,
            R.drawable.ic_other_icon
    };

    public CategoryAdapter(OnSeeAllListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.faq_category_item, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CategoryViewHolder holder, int position) {
        if (categories != null) {
            final CategoryArticles category = categories.get(position);
            // The category slug, passed to the listener as its second argument. The display name is
            // read separately from the same category.
            final String name = category.getCategory().getSlug();
            holder.categoryName.setText(category.getCategory().getName());
            final List<Article2> articles = category.getArticles();
            // Only indices 0 to 2 are bound. Articles past the third are not shown, and slots past
            // the list size are cleared.
            int size = articles.size();
            // All three slots are reset first because holders are recycled. Without this, a
            // category with one article would still show the second and third titles and click
            // handlers of the row bound before.
            holder.article1.setText("");
            holder.article1.setOnClickListener(null);
            holder.article2.setText("");
            holder.article2.setOnClickListener(null);
            holder.article3.setText("");
            holder.article3.setOnClickListener(null);
            for (int i = 0; i < size; i++) {
                switch (i) {
                    case 0:
                        holder.article1.setText(articles.get(0).getTitle());
                        holder.article1.setOnClickListener(view -> onFirstArticleClick(category, name, articles, view));
                        break;
                    case 1:
                        // Images set inside this loop are overwritten by the icon table after the
                        // loop whenever the position is below 6.
                        holder.categoryImage.setImageResource(R.drawable.ic_product_stock_icon);
                        holder.article2.setText(articles.get(1).getTitle());
                        holder.article2.setOnClickListener(view -> onSecondArticleClick(category, name, articles, view));
                        break;
                    case 2:
                        holder.categoryImage.setImageResource(R.drawable.ic_returns_icon);
                        holder.article3.setText(articles.get(2).getTitle());
                        holder.article3.setOnClickListener(view -> onThirdArticleClick(category, name, articles, view));
                        break;
                }
            }
            // Example: seven input categories become six positions, 0 to 5, and all of them are
            // covered by the six icons. An eighth input category lands at position 6 and keeps the
            // image set in the loop above.
            if(iconIds.length > position){
                holder.categoryImage.setImageResource(iconIds[position]);
            }
            // This is the same listener call as an article tap, but with null in place of an
            // article identifier.
            holder.seeAllButton.setOnClickListener(view -> onSeeAllClick(category, name, view));
        }
    }

    private void onSeeAllClick(CategoryArticles category, String name, View view) {
        listener.onSeeAll(category.getCategory().getName(), name, null);
    }

    /**
     * The three click handlers differ only in the index they read. Each reads from the list
     * captured at bind time, which has at least index+1 entries because a slot is wired only when
     * the loop reaches that index.
     */
    private void onFirstArticleClick(CategoryArticles category, String name, List<Article2> articles, View view) {
        listener.onSeeAll(category.getCategory().getName(), name, articles.get(0).getIdentifier());
    }

    private void onSecondArticleClick(CategoryArticles category, String name, List<Article2> articles, View view) {
        listener.onSeeAll(category.getCategory().getName(), name, articles.get(1).getIdentifier());
    }

    private void onThirdArticleClick(CategoryArticles category, String name, List<Article2> articles, View view) {
        listener.onSeeAll(category.getCategory().getName(), name, articles.get(2).getIdentifier());
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    /**
     * A null argument leaves the current list untouched. Otherwise a new list is built without
     * index 0: for example, input [A, B, C] gives [B, C] and getItemCount 2, and a one-entry input
     * gives an empty list.
     */
    public void setCategories(List<CategoryArticles> newCategories) {
        if (newCategories != null) {
            categories = new ArrayList<>();
            for (int i = 0; i < newCategories.size(); i++) {
                if (i != 0) {
                    categories.add(newCategories.get(i));
                }
            }
        }
    }

    /**
     * CategoryViewHolder represents the class which inflate the category layout
     * and it shows on recycler view.
     *
     * <p>
     * It hold three articles, one title and one image and one `see all` button.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        private CustomTextView categoryName;
        private CustomTextView article1;
        private CustomTextView article2;
        private CustomTextView article3;
        private CustomButton seeAllButton;
        private ImageView categoryImage;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.category_name);
            article1 = itemView.findViewById(R.id.faq_article_1);
            article2 = itemView.findViewById(R.id.faq_article_2);
            article3 = itemView.findViewById(R.id.faq_article_3);
            seeAllButton = itemView.findViewById(R.id.see_all_button);
            categoryImage = itemView.findViewById(R.id.category_imageview);
        }
    }
}
