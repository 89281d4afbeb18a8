/*
 * Builds a list of three row kinds: the look's image at position 0, one row per product, and an
 * add-look row at the end. The row count is therefore always the product count plus two, and a
 * product row's index is its position minus one. Chosen sizes are kept in the ShopTheLookHelper
 * singleton by product index, not in the views. A rebound row restores its spinner from there. The
 * add-to-bag button reads the size back to decide between adding a SKU and asking the listener to
 * pick a size.
 */
package com.jd.vallario.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.shopthelook.ShopTheLookHelper;
import com.size.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.banner.GlideLoader;
import listeners.ProductActionListener;
import pricing.PriceFormatter;
import product.Product2;
import product.ProductVariant;

/**
 * A look: its image first, then each of its products with its image, name, price, a size to
 * choose, add to bag and wishlist; the last row adds the whole look to the bag. The sizes chosen are
 * kept in ShopTheLookHelper, by product, the first entry of a size list meaning none.
 */
public class ShopTheLookRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view types are returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int LOOK = 0;
    private static final int PRODUCT = 1;
    private static final int ADD_LOOK = 2;

    private final Context context;
    private final ProductActionListener listener;
    private final String imageUrl;
    private final List<Product2> items;

    public ShopTheLookRecyclerAdapter(Context context, ProductActionListener listener, String imageUrl, List<Product2> items) {
        this.context = context;
        this.listener = listener;
        this.imageUrl = imageUrl;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // With three products the count is 5: position 0 is LOOK, 1 to 3 are PRODUCT, and 4 is
        // larger than the size, so it is ADD_LOOK. With no products, position 1 is already
        // ADD_LOOK.
        return position == 0 ? LOOK : position > items.size() ? ADD_LOOK : PRODUCT;
    }

    @Override
    public int getItemCount() {
        return items.size() + 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == LOOK) {
            // The image row and the add-look row need no fields of their own. They use plain
            // anonymous holders and find their views at bind time.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.shop_the_look_image, parent, false)) {
            };
        } else if (viewType == ADD_LOOK) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.shop_the_look_add_look, parent, false)) {
            };
        }
        return new ProductHolder(inflater.inflate(R.layout.shop_the_look_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Product rows are told apart by holder class, and the other two kinds by view type.
        if (holder instanceof ProductHolder) {
            bindProduct((ProductHolder) holder, position - 1);
        } else if (getItemViewType(position) == LOOK) {
            GlideLoader.load(context, imageUrl, (ImageView) holder.itemView.findViewById(R.id.shop_the_look_image));
        } else {
            holder.itemView.findViewById(R.id.shop_the_look_add_look).setOnClickListener(v -> listener.addLookToCart());
        }
    }

    private void bindProduct(ProductHolder holder, int index) {
        Product2 product = items.get(index);
        holder.name.setText(product.getName());
        PriceFormatter.bindLoyaltyPrice(context, product, false, "", (price, reduced) ->
                holder.price.setText(reduced != null ? reduced : price), Locale.getDefault());
        GlideLoader.load(context, product.getImageUrl(), holder.image);
        holder.image.setOnClickListener(v -> listener.onProductClicked(product.getId()));
        // The wishlist tap passes the product's index along with its id.
        holder.wishlist.setOnClickListener(v -> listener.fetchProduct(index, product.getId()));

        List<ProductVariant> options = product.getOptions();
        List<String> sizes = new ArrayList<>();
        // Index 0 of the spinner is the prompt, so the product's option i sits at spinner index i
        // + 1.
        sizes.add(context.getString(R.string.product_size_select_button_text));
        for (ProductVariant option : options) {
            sizes.add(option.getName());
        }
        holder.sizes.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, sizes));
        // Restores the size chosen earlier for this product index, so a recycled or rebound row
        // keeps its choice.
        holder.sizes.setSelection(ShopTheLookHelper.getInstance().getSizeIndex(index));
        holder.sizes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ShopTheLookHelper.getInstance().setSizeIndex(index, position);
                // Picking the prompt stores index 0 and clears the stored size name to null.
                ShopTheLookHelper.getInstance().setSizeName(index, position > 0 ? sizes.get(position) : null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        holder.addToBag.setOnClickListener(v -> {
            int size = ShopTheLookHelper.getInstance().getSizeIndex(index);
            // Index 0 means no size was chosen, and the listener is asked to pick one for this
            // product. Otherwise one is subtracted to undo the prompt's offset. With sizes
            // [prompt, S, M], choosing M stores 2 and adds the SKU of options.get(1).
            if (size > 0) {
                listener.addToCart(options.get(size - 1).getStockInfo().getSku());
            } else {
                listener.selectItem(index, product.getId(), product.getImageUrl());
            }
        });
    }

    static class ProductHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView price;
        final Spinner sizes;
        final Button addToBag;
        final View wishlist;

        ProductHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.shop_the_look_product_image);
            name = itemView.findViewById(R.id.shop_the_look_product_name);
            price = itemView.findViewById(R.id.shop_the_look_product_price);
            sizes = itemView.findViewById(R.id.shop_the_look_product_sizes);
            addToBag = itemView.findViewById(R.id.shop_the_look_product_add);
            wishlist = itemView.findViewById(R.id.shop_the_look_product_wishlist);
        }
    }
}
