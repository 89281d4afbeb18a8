/*
 * Shows live search results in one list, with keyword rows first and product rows after them,
 * split by view type 0 and 1. Binding a keyword row sets its term and a click that reports it to
 * ItemListener. Binding a product row loads its thumbnail through a Gson-to-JSONObject round trip,
 * fills name and prices, and reports the product SKU on click. A null list counts as empty
 * everywhere its size is read.
 */
package com.jd.vallario.ui.list;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.size.R;

import app.banner.GlideLoader;
import app.banner.TagLayoutSpec;
import app.log.Diagnostics;
import app.search.SearchProduct;
import app.search.SearchKeyword;

import com.vallario.domain.entities.product.Price;

import pricing.PriceFormatter;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class LiveSearchAdapter extends RecyclerView.Adapter<LiveSearchAdapter.LiveSearchHolder> {
    private List<SearchKeyword> keywords;
    private List<SearchProduct> products;
    private Context context;
    private ItemListener listener;
    /**
     * Starts true and is set false by the constructor on screens of 240 dpi or less. It picks the
     * image variant through TagLayoutSpec.
     */
    private boolean lowDensity = true;

    public LiveSearchAdapter(List<SearchKeyword> keywords, List<SearchProduct> products, Context context, ItemListener listener) {
        this.keywords = keywords;
        this.products = products;
        this.context = context;
        this.listener = listener;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics.densityDpi <= 240) {
            lowDensity = false;
        }
    }

    /**
     * Empties the lists passed to the constructor in place, so a caller holding the same lists
     * sees them cleared too.
     */
    public void clearItems() {
        if (keywords != null) {
            this.keywords.clear();
        }
        if (products != null) {
            this.products.clear();
        }
    }

    // keywords are listed first, products after them
    @Override
    public int getItemViewType(int position) {
        int keywordCount = keywords != null ? keywords.size() : 0;
        if (position < keywordCount) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(LiveSearchHolder holder, int position) {
        if (holder instanceof KeywordHolder) {
            // A new KeywordHolder is built around the row's view on each bind, which repeats the
            // findViewById lookups.
            KeywordHolder keywordHolder = new KeywordHolder(holder.itemView);
            final SearchKeyword keyword = keywords.get(position);
            keywordHolder.searchTerm.setText(keyword.getSearchterm());
            keywordHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onKeywordSelected(keyword.getSearchterm());
                }
            });
        } else {
            ProductHolder productHolder = new ProductHolder(holder.itemView);
            int keywordCount = keywords != null ? keywords.size() : 0;
            // Product rows follow the keywords, so the keyword count is subtracted. With 3
            // keywords, position 5 reads products.get(2).
            final SearchProduct product = products.get(position - keywordCount);

            // The thumbnail is turned into JSON with Gson and then parsed into a JSONObject for
            // TagLayoutSpec. On a JSONException the error is recorded and the image is cleared.
            try {
                Gson gson = new Gson();
                String stringJson = GsonInstrumentation.toJson(gson, product.getThumbnail());
                JSONObject object = new JSONObject(stringJson);
                TagLayoutSpec imageUrlProvider = new TagLayoutSpec(object, lowDensity);
                String url = imageUrlProvider.getImageUrl();
                GlideLoader.load(context, url, productHolder.image);
            } catch (JSONException e) {
                Diagnostics.recordException2(e, true);
                GlideLoader.load(context, null, productHolder.image);
            }

            productHolder.name.setText(product.getName());
            Price currentPrice = product.getLocalisedPrice().getPrice();
            Price amtFrom = product.getLocalisedPrice().getPreviousPrice();
            // Differing previous and current amounts mark a sale: the previous amount is struck
            // through and the current one goes in salePrice. Equal amounts with a non-empty
            // current amount clear the strikethrough and salePrice.
            if (!amtFrom.getAmount().equals(currentPrice.getAmount())) {
                productHolder.price.setText(PriceFormatter.format(context, amtFrom.getAmount(), amtFrom.getCurrency(), false, Locale.getDefault()));
                productHolder.salePrice.setText(PriceFormatter.format(context, currentPrice.getAmount(), currentPrice.getCurrency(), false, Locale.getDefault()));
                productHolder.price.setPaintFlags(productHolder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The typeface is set to normal only on this sale path.
                productHolder.price.setTypeface(null, Typeface.NORMAL);
            } else if (!TextUtils.isEmpty(currentPrice.getAmount())) {
                productHolder.price.setPaintFlags(productHolder.price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                productHolder.salePrice.setText("");
                productHolder.price.setText(
                        PriceFormatter.format(context, currentPrice.getAmount(), currentPrice.getCurrency(), false, Locale.getDefault()));
            }
            productHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onProductSelected(product.getSku());
                }
            });
        }
    }

    @Override
    public LiveSearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Matches the 0 that getItemViewType returns for keyword positions. Any other type
        // inflates a product row.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.livesearch_keyword, parent, false);
            return new KeywordHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.livesearch_product, parent, false);
            return new ProductHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // With 3 keywords and 4 products the count is 7, with positions 0 to 2 for keywords and 3
        // to 6 for products.
        int count = keywords != null ? keywords.size() : 0;
        count += products != null ? products.size() : 0;
        return count;
    }

    /**
     * Receives row clicks: the search term for keyword rows and the product SKU for product rows.
     */
    public interface ItemListener {
        void onKeywordSelected(String keyword);

        void onProductSelected(String product);
    }

    /**
     * Common base type that lets one adapter hold both row kinds. onBindViewHolder tells them
     * apart with instanceof.
     */
    public static abstract class LiveSearchHolder extends RecyclerView.ViewHolder {
        LiveSearchHolder(View view) {
            super(view);
        }
    }

    public static class KeywordHolder extends LiveSearchAdapter.LiveSearchHolder {

        private LinearLayout mainLayout;
        private TextView searchTerm;

        KeywordHolder(View view) {
            super(view);

            mainLayout = view.findViewById(R.id.main_layout);
            searchTerm = view.findViewById(R.id.searchTerm);
        }
    }

    public static class ProductHolder extends LiveSearchAdapter.LiveSearchHolder {

        private RelativeLayout mainLayout;
        private ImageView image;
        private TextView name;
        private TextView price;
        private TextView salePrice;

        ProductHolder(View view) {
            super(view);

            mainLayout = view.findViewById(R.id.main_layout);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
            price = view.findViewById(R.id.price);
            salePrice = view.findViewById(R.id.sale_price);
        }
    }
}
