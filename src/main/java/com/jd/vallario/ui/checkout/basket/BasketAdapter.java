/*
 * Turns a list of cart items into RecyclerView rows inflated from basket_product_row, and
 * ItemHolder caches each row's views so that binding only fills them in. The adapter keeps its own
 * copy of the items along with settings for the list it draws: whether it is a promotion group,
 * the group's index, whether it is editable and the fulfilment mode. Taps go out through three
 * listener interfaces. A missing listener is simply not called, or its control is hidden. Social
 * proof messages come from an optional BasketAdapterTaggStarDataModel, which each row queries by
 * its SKU while binding. The setters change state without notifying the RecyclerView, so the
 * caller must trigger a rebind itself.
 */
package com.jd.vallario.ui.checkout.basket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jd.vallario.ui.taggstar.TaggStarView;
import com.size.R;

import java.util.ArrayList;
import java.util.List;

import app.order.CartItem;
import tagmodel.MessagesItem;

/**
 * The products of a basket, or of one of its promotion groups, as rows with image, name, size,
 * price and quantity. An editable list changes quantities through its QuantityListener; a row opens
 * its product, and its fulfilment line the fulfilment's information page.
 */
public class BasketAdapter extends RecyclerView.Adapter<BasketAdapter.ItemHolder> {

    /**
     * Whoever owns the cart implements this. The adapter passes the row's position at click time
     * together with its own inPromoGroup and groupIndex, so the receiver can find the item in the
     * right list.
     */
    public interface QuantityListener {
        /**
         * position is the row, inPromoGroup and groupIndex the list it is in, increase the
         * direction of the change.
         */
        void onQuantityChanged(Context context, int position, boolean inPromoGroup, int groupIndex, boolean increase);
    }

    /**
     * Receives the information page id of a row's fulfilment when its fulfilment line is tapped.
     */
    public interface ModalPageListener {
        void openModalPage(String pageId);
    }

    /**
     * Receives the parent SKU of a tapped row, or the item's own SKU when it has no parent.
     */
    public interface ProductDetailsListener {
        void openProductDetails(String sku);
    }

    private final Context context;
    /**
     * Row order follows this list. It is never null and is empty when no products were given.
     */
    private final List<CartItem> products = new ArrayList<>();
    /**
     * The group item whose name fills the discount text. It may be null, and an empty name is then
     * used.
     */
    private CartItem promoProduct;
    private final boolean inPromoGroup;
    private final boolean editable;
    private final int groupIndex;
    private final ModalPageListener modalPageListener;
    private final ProductDetailsListener productDetailsListener;
    private final QuantityListener quantityListener;
    private final FullfillmentVisibilityMode fulfilmentMode;
    private BasketAdapterTaggStarDataModel taggStarDataModel;
    /**
     * Whole percent shown on promotion rows. It stays 0, and the discount line stays hidden, until
     * setDiscountPercent gives a positive value.
     */
    private int discountPercent;

    /**
     * The full constructor, to which the others delegate. products is copied, so later changes to
     * the caller's list do not reach the rows.
     */
    public BasketAdapter(Context context, List<? extends CartItem> products, CartItem promoProduct, boolean inPromoGroup, boolean editable, int groupIndex,
                         ModalPageListener modalPageListener, ProductDetailsListener productDetailsListener, QuantityListener quantityListener,
                         FullfillmentVisibilityMode fulfilmentMode) {
        this.context = context;
        setProducts(products);
        this.promoProduct = promoProduct;
        this.inPromoGroup = inPromoGroup;
        this.editable = editable;
        this.groupIndex = groupIndex;
        this.modalPageListener = modalPageListener;
        this.productDetailsListener = productDetailsListener;
        this.quantityListener = quantityListener;
        this.fulfilmentMode = fulfilmentMode;
    }

    /**
     * For lists with social proof. Fulfilment lines show as tappable popups.
     */
    public BasketAdapter(Context context, List<? extends CartItem> products, CartItem promoProduct, boolean inPromoGroup, boolean editable, int groupIndex,
                         ModalPageListener modalPageListener, ProductDetailsListener productDetailsListener, QuantityListener quantityListener,
                         BasketAdapterTaggStarDataModel taggStarDataModel) {
        this(context, products, promoProduct, inPromoGroup, editable, groupIndex, modalPageListener, productDetailsListener, quantityListener,
                FullfillmentVisibilityMode.POPUP);
        this.taggStarDataModel = taggStarDataModel;
    }

    /**
     * Without a quantity listener, the increase and decrease controls are always hidden, and with
     * mode NONE fulfilment lines never show.
     */
    public BasketAdapter(Context context, List<? extends CartItem> products, CartItem promoProduct, boolean inPromoGroup, boolean editable, int groupIndex,
                         ModalPageListener modalPageListener, ProductDetailsListener productDetailsListener) {
        this(context, products, promoProduct, inPromoGroup, editable, groupIndex, modalPageListener, productDetailsListener, null,
                FullfillmentVisibilityMode.NONE);
    }

    /**
     * Replaces the rows' data. A null list leaves the adapter empty rather than failing.
     */
    public void setProducts(List<? extends CartItem> products) {
        this.products.clear();
        if (products != null) {
            this.products.addAll(products);
        }
    }

    public void setPromoProduct(CartItem promoProduct) {
        this.promoProduct = promoProduct;
    }

    public void setDiscountPercent(int discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setTaggStarDataModel(BasketAdapterTaggStarDataModel taggStarDataModel) {
        this.taggStarDataModel = taggStarDataModel;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the rows itself.
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.basket_product_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        CartItem item = products.get(position);
        holder.name.setText(item.getName());
        holder.size.setText(item.getOptionValues() != null ? item.getOptionValues().getSize() : null);
        holder.price.setText(item.getSubtotal() != null ? item.getSubtotal().getDisplayAmount(false) : null);
        holder.quantity.setText(String.valueOf(item.getQuantity()));
        // Shown only in promotion lists with a positive percent. For example, 20 with a group
        // named X fills basket_promo_discount with X and 20.
        holder.discount.setVisibility(inPromoGroup && discountPercent > 0 ? View.VISIBLE : View.GONE);
        holder.discount.setText(context.getString(R.string.basket_promo_discount, promoProduct != null && promoProduct.getName() != null ? promoProduct.getName() : "", discountPercent));
        // A row without an image URL clears Glide's request, so a recycled view does not keep the
        // image of the item it showed before.
        if (item.getImage() != null && item.getImage().getOriginalURL() != null) {
            Glide.with(context).load(item.getImage().getOriginalURL()).into(holder.image);
        } else {
            Glide.with(context).clear(holder.image);
        }
        // The lambda captures the item bound now, so after setProducts the row must be rebound
        // before a tap opens the new item.
        holder.itemView.setOnClickListener(v -> {
            if (productDetailsListener != null) {
                productDetailsListener.openProductDetails(item.getParentSKU() != null ? item.getParentSKU() : item.getSKU());
            }
        });
        // Both controls show only when the list is editable and a listener exists. Their click
        // listeners are set either way, but they cannot be tapped while gone.
        int quantityVisibility = editable && quantityListener != null ? View.VISIBLE : View.GONE;
        holder.decrease.setVisibility(quantityVisibility);
        holder.increase.setVisibility(quantityVisibility);
        // getBindingAdapterPosition is read at click time, so a row that has moved since binding
        // reports its current position.
        holder.decrease.setOnClickListener(v -> quantityListener.onQuantityChanged(v.getContext(), holder.getBindingAdapterPosition(), inPromoGroup, groupIndex, false));
        holder.increase.setOnClickListener(v -> quantityListener.onQuantityChanged(v.getContext(), holder.getBindingAdapterPosition(), inPromoGroup, groupIndex, true));
        // Only POPUP mode shows the line, and only for an item with a fulfilment message. The tap
        // then opens the information page if there is one and a listener exists.
        boolean showFulfilment = fulfilmentMode == FullfillmentVisibilityMode.POPUP && item.getFulfilment() != null
                && item.getFulfilment().getFulfilmentMessage() != null;
        holder.fulfilment.setVisibility(showFulfilment ? View.VISIBLE : View.GONE);
        if (showFulfilment) {
            holder.fulfilment.setText(item.getFulfilment().getFulfilmentMessage());
            holder.fulfilment.setOnClickListener(v -> {
                if (modalPageListener != null && item.getFulfilment().getInformationPage() != null) {
                    modalPageListener.openModalPage(item.getFulfilment().getInformationPage().getID());
                }
            });
        }
        // Cleared first because the holder may be recycled from a row that showed messages.
        holder.taggStar.removeAllViews();
        // With no model there are no messages. The presenter's model returns an empty list, not
        // null, for an unknown SKU.
        List<MessagesItem> messages = taggStarDataModel != null ? taggStarDataModel.getTaggStarMessages(item.getSKU()) : null;
        if (messages != null) {
            holder.taggStar.showMessages(TaggStarView.TaggStarVisitType.BASKET_VISIT, new ArrayList<>(messages));
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding does no lookups.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView size;
        final TextView price;
        final TextView quantity;
        final TextView discount;
        final View decrease;
        final View increase;
        final TextView fulfilment;
        final TaggStarView taggStar;

        ItemHolder(View view) {
            super(view);
            image = view.findViewById(R.id.basket_item_image);
            name = view.findViewById(R.id.basket_item_name);
            size = view.findViewById(R.id.basket_item_size);
            price = view.findViewById(R.id.basket_item_price);
            quantity = view.findViewById(R.id.basket_item_quantity);
            discount = view.findViewById(R.id.basket_item_discount);
            decrease = view.findViewById(R.id.basket_item_decrease);
            increase = view.findViewById(R.id.basket_item_increase);
            fulfilment = view.findViewById(R.id.basket_item_fulfilment);
            taggStar = view.findViewById(R.id.basket_item_taggstar);
        }
    }
}
