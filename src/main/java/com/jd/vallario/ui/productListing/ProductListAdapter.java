/*
 * Feeds a RecyclerView with one banner row followed by one row per product. Position 0 maps to
 * view type 0 and a BannerViewHolder. Every later position p maps to type 1, a ProductViewHolder
 * and items.get(p - 1), so getItemCount is the product count plus one. Product rows get click
 * handlers reporting to ProductListClickListener, Taggstar messages, wish-list state, a Glide
 * image, loyalty-aware prices, rating, restriction badge, quick-buy state and an impression event.
 * The banner row shows the first BannerSection's image, title and description. clearItems,
 * addItems and setQuickBuyEnabled change the lists and flags, then notify the RecyclerView.
 */
package com.jd.vallario.ui.productListing;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsTracker;
import config.AppConfig;
import catalog.BannerItem;
import catalog.BannerSection;
import app.log.Diagnostics;
import app.commerce.AppLogger;
import app.config2.FasciaConfig;
import app.banner.GlideLoader;
import images.ProductImageSelector;
import listeners.ProductListClickListener;
import pricing.PriceFormatter;
import product.Product2;
import visitdata.StoreVisit;
import visits.VisitStore;
import wishlist.WishListManager;
import app.wishlist.WishListRemote;
import app.wishlist.WishListStore;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jd.vallario.ui.taggstar.TaggStarView;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.vallario.domain.repositories.CustomerRepository;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.size.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        private ImageView bannerImage;
        private CustomTextView titleView;
        private CustomTextView descriptionView;

        /**
         * Holds the banner image, title and description views of the first row.
         */
        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.product_list_top_banner);
            titleView = itemView.findViewById(R.id.product_list_title);
            descriptionView = itemView.findViewById(R.id.product_list_description);
        }
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private CustomTextView nameView;
        private CustomTextView priceView;
        private CustomTextView salePriceView;
        private RatingBar ratingBar;
        private CustomButton quickBuyButton;
        private RelativeLayout quickBuyLayout;
        private RelativeLayout imageContainer;
        private ImageButton wishListButton;
        private TaggStarView taggView;
        private ImageView brandImage;

        /**
         * Looks up every product-row view once, so later binds reuse the references.
         */
        public ProductViewHolder(View view) {
            super(view);

            image = view.findViewById(R.id.product_list_item_image);
            nameView = view.findViewById(R.id.product_list_item_name);
            priceView = view.findViewById(R.id.product_list_item_price);
            salePriceView = view.findViewById(R.id.product_list_item_sale_price);
            ratingBar = view.findViewById(R.id.product_list_rating);
            quickBuyButton = view.findViewById(R.id.product_quick_buy_button);
            quickBuyLayout = view.findViewById(R.id.product_quick_buy_layout);
            imageContainer = view.findViewById(R.id.image_container);
            wishListButton = view.findViewById(R.id.product_list_wishlist_button);
            taggView = view.findViewById(R.id.tagg_view);
            brandImage = view.findViewById(R.id.product_brand_connected);
        }
    }

    private int displayMode;
    private AppCompatActivity activity;
    private String screenName;
    private ProductListClickListener listener;
    /**
     * Always holds the adapter's own copy, because the constructor and addItems wrap incoming
     * lists in a new ArrayList.
     */
    private List<Product2> items = null;
    private boolean loyaltyEnabled;
    private final VisitStore visitStore;
    /**
     * Stored as passed, without a copy, so clearItems empties the caller's list object. Only its
     * first section is ever shown.
     */
    private List<BannerSection> banners = null;
    /**
     * Picks the image size requested from ProductImageSelector; false on screens of 240 dpi or
     * less.
     */
    private boolean highQuality = true;
    /**
     * Decides, together with Product2.isRestricted, whether the quick-buy button is enabled.
     */
    private boolean quickBuyEnabled;
    private CustomerRepository customerRepository;

    public ProductListAdapter(AppCompatActivity appCompatActivity, List<Product2> items, String screenName, ProductListClickListener listener, int defaultDisplayMode, VisitStore visitStore, boolean quickBuyEnabled, List<BannerSection> banners, boolean loyaltyEnabled, CustomerRepository customerRepository) {
        // Copying shields the adapter from later changes the caller makes to its list.
        this.items = new ArrayList<>(items);
        this.screenName = screenName;
        this.listener = listener;
        setDisplayMode(defaultDisplayMode);
        activity = appCompatActivity;
        this.loyaltyEnabled = loyaltyEnabled;
        this.visitStore = visitStore;
        this.customerRepository = customerRepository;

        // check the display metrics and try to reduce the download size
        DisplayMetrics dm = appCompatActivity.getResources().getDisplayMetrics();
        // Example: a device reporting densityDpi 240 gets highQuality false and lower-quality
        // images, while one at 320 keeps true.
        if(dm.densityDpi <= 240) {
            highQuality = false;
        }

        this.quickBuyEnabled = quickBuyEnabled;
        this.banners = banners;
    }

    public void clearItems() {
        // Both lists are emptied and the whole view is refreshed. The banner row itself stays,
        // since getItemCount still returns 1.
        if (banners != null && !banners.isEmpty())
            banners.clear();
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<Product2> newList, List<BannerSection> bannerSectionList) {
        int oldListSize = items.size();
        // newList must be the full list, old products included. Example: with 20 items shown and
        // 35 passed, count is 15, and positions 21 to 35 are announced as inserted.
        int count = newList.size() - oldListSize;
        items = new ArrayList<>(newList);
        banners = bannerSectionList;
        // adapter position 0 is the banner, so items start at position 1
        notifyItemRangeInserted(oldListSize + 1, count);
    }

    public void setQuickBuyEnabled(boolean flag) {
        quickBuyEnabled = flag;
        // Rebinds every row so each quick-buy button re-evaluates its enabled state.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Rows are told apart by holder class, not by position.
        if (holder instanceof ProductViewHolder) {
            // Shifts past the banner row, so adapter position 1 is items index 0. This zero-based
            // index is also what the impression event reports.
            int newPosition = position - 1;
            Product2 item = items.get(newPosition);
            // Taps report holder.getAdapterPosition(), read at tap time and counting the banner
            // row. The product passed is the one captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onProductClicked(holder.getAdapterPosition(), item);
                }
            });

            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            productViewHolder.quickBuyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onQuickBuyClicked(v.getContext(), holder.getAdapterPosition(), item.getId());
                }
            });

            productViewHolder.wishListButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onWishListClicked(holder.getAdapterPosition(), item.getId());
                }
            });

            // Cleared first so a recycled row does not keep Taggstar messages from the product it
            // showed before.
            productViewHolder.taggView.clearViews();

            // The Taggstar view is shown whenever AppConfig returns a config for the FasciaConfig
            // flag. Messages are added only if VisitStore has a visit for this product id.
            if (AppConfig.getInstance().getTaggstarConfig(FasciaConfig.getInstance().isTaggstarEnabled()) != null) {
                productViewHolder.taggView.setVisibility(View.VISIBLE);
                StoreVisit visit = visitStore.getVisit(item.getId());
                if(visit != null) {
                    productViewHolder.taggView.showMessages(TaggStarView.TaggStarVisitType.CATEGORY_VISIT, visit.getMessages());
                }
            } else {
                productViewHolder.taggView.setVisibility(View.GONE);
            }

            // A WishListManager is built on each bind and asked whether the product id is in the
            // list. The selected state is set both ways, so a recycled button is reset.
            WishListManager wishListChecker = WishListManager.create(activity, WishListStore.getInstance(), WishListRemote.getInstance(activity, customerRepository), activity.getResources().getString(R.string.wish_list_on_device_name));
            if (wishListChecker.contains(items.get(newPosition).getId())) {
                productViewHolder.wishListButton.setSelected(true);
            } else {
                productViewHolder.wishListButton.setSelected(false);
            }

            try {
                // ProductImageSelector takes a JSONObject, so the images are turned into JSON text
                // with Gson and parsed back before a URL is picked for the chosen quality.
                String data = GsonInstrumentation.toJson(new Gson(), item.getImages());
                JSONObject dataObject = new JSONObject(data);
                String imageUrl = new ProductImageSelector(dataObject, highQuality).getImageUrl();

                // remove the current image
                ((ProductViewHolder) holder).image.setImageDrawable(null);

                // Glide options: decoded resources are cached on disk and encoded as PNG, decoding
                // uses ARGB_8888, and transforms, animations and hardware bitmaps are turned off.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                requestOptions = requestOptions.encodeQuality(60);
                requestOptions = requestOptions.encodeFormat(Bitmap.CompressFormat.PNG);
                requestOptions = requestOptions.format(DecodeFormat.PREFER_ARGB_8888);
                requestOptions = requestOptions.dontTransform();
                requestOptions = requestOptions.dontAnimate();
                requestOptions = requestOptions.disallowHardwareConfig();

                GlideLoader.loadImage(activity, imageUrl, ((ProductViewHolder) holder).image, requestOptions);
            } catch (JSONException e) {
                // A JSON failure is recorded and the image step is skipped, but the rest of the
                // row is still bound.
                Diagnostics.recordException(e, true);
            }

            productViewHolder.nameView.setText(item.getName());
            // The label passed is loyalty_name and loyalty_price_text joined by a space.
            // bindLoyaltyPrice receives bindPrice as the callback that writes the price and sale
            // price views.
            PriceFormatter.bindLoyaltyPrice(
                    activity,
                    item,
                    loyaltyEnabled,
                    activity.getResources().getString(R.string.loyalty_name) + " " +  activity.getResources().getString(R.string.loyalty_price_text),
                    (price, salePrice) -> bindPrice(holder, item, price, salePrice),
                    Locale.getDefault()
            );

            if (item.getRating() != null) {
                // intValue drops the fraction, so a 4.7 rating shows as 4.
                productViewHolder.ratingBar.setRating(item.getRating().getValue().intValue());
                productViewHolder.ratingBar.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, unlike GONE, keeps the bar's space, so rows without a rating keep the
                // same layout.
                productViewHolder.ratingBar.setVisibility(View.INVISIBLE);
            }

            if(item.isRestricted()){
                productViewHolder.brandImage.setVisibility(View.VISIBLE);
            }else{
                productViewHolder.brandImage.setVisibility(View.GONE);
            }

            // Quick buy is disabled only for a restricted product while quickBuyEnabled is false.
            // An unrestricted product keeps the button enabled either way.
            if(item.isRestricted() && !quickBuyEnabled) {
                productViewHolder.quickBuyButton.setClickable(false);
                productViewHolder.quickBuyButton.setEnabled(false);
            } else {
                productViewHolder.quickBuyButton.setClickable(true);
                productViewHolder.quickBuyButton.setEnabled(true);
            }

            //Track product impression event
            AnalyticsTracker.getInstance().trackProductImpression(item, newPosition, screenName);

        } else if (holder instanceof BannerViewHolder) {
            // Only the first BannerSection is used. If banners is null or empty, the row's views
            // are left unchanged. Any exception, including one from a banner item with a null
            // type, hides all three views and is reported.
            try {
                //Set top banners
                if (banners != null && !banners.isEmpty()) {
                    //set banner image
                    List<BannerItem> images = banners.stream().findFirst().get().getItems()
                            .stream()
                            .filter(item -> isImageBanner(item))
                            .collect(Collectors.toList());
                    // The first item of type image supplies the URL. With no image item the
                    // picture is hidden, while the title and description are still checked.
                    if (images.size() > 0) {
                        ((BannerViewHolder) holder).bannerImage.setVisibility(View.VISIBLE);
                        GlideLoader.loadBannerImage(activity, images.stream().findFirst().get().getUrl(), ((BannerViewHolder) holder).bannerImage);
                    } else {
                        ((BannerViewHolder) holder).bannerImage.setVisibility(View.GONE);
                    }

                    //set banner title
                    if (banners.stream().findFirst().get().getTitle() != null && !banners.stream().findFirst().get().getTitle().isEmpty()) {
                        ((BannerViewHolder) holder).titleView.setVisibility(View.VISIBLE);
                        ((BannerViewHolder) holder).titleView.setText(banners.stream().findFirst().get().getTitle());
                    } else {
                        ((BannerViewHolder) holder).titleView.setVisibility(View.GONE);
                    }
                    //set banner description
                    if (banners.stream().findFirst().get().getDescription() != null && !banners.stream().findFirst().get().getDescription().isEmpty()) {
                        ((BannerViewHolder) holder).descriptionView.setVisibility(View.VISIBLE);
                        ((BannerViewHolder) holder).descriptionView.setText(banners.stream().findFirst().get().getDescription());
                    } else {
                        ((BannerViewHolder) holder).descriptionView.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ex) {
                ((BannerViewHolder) holder).bannerImage.setVisibility(View.GONE);
                ((BannerViewHolder) holder).titleView.setVisibility(View.GONE);
                ((BannerViewHolder) holder).descriptionView.setVisibility(View.GONE);
                //Log Error
                AppLogger.reportException(ex, true);
            }
        }
    }

    private static boolean isImageBanner(BannerItem item) {
        // Exact, case-sensitive match on the type string. A null type throws here, and the banner
        // branch of onBindViewHolder catches it.
        return item.getType().equals("image");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0, returned only for position 0, inflates the banner layout; any other type
        // inflates a product row.
        if(viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_product_list_banner, parent, false);
            return new BannerViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.product_list_item, parent, false);
            return new ProductViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // An empty product list still yields 1, the banner row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 0;
        return 1;
    }

    /**
     * Called through the lambda passed to bindLoyaltyPrice. holder must be a ProductViewHolder,
     * since every line casts it.
     */
    private static void bindPrice(RecyclerView.ViewHolder holder, Product2 product, String price, String salePrice) {
        ((ProductViewHolder)holder).priceView.setVisibility(View.VISIBLE);
        // With a sale price, the regular price is struck through and the sale price is shown.
        // Without one, the strike-through flag a recycled view may carry is cleared, and
        // product.getPrice() is formatted as is.
        if (salePrice != null){
            ((ProductViewHolder)holder).priceView.setText(price);
            ((ProductViewHolder)holder).priceView.setPaintFlags(((ProductViewHolder)holder).priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            ((ProductViewHolder)holder).salePriceView.setText(salePrice);
            ((ProductViewHolder)holder).salePriceView.setVisibility(View.VISIBLE);
        } else {
            ((ProductViewHolder)holder).priceView.setPaintFlags(((ProductViewHolder)holder).priceView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            ((ProductViewHolder)holder).priceView.setText(PriceFormatter.format(((ProductViewHolder)holder).image.getContext(), product.getPrice().getAmount(),
                    product.getPrice().getCurrency(), false, Locale.getDefault()));
            ((ProductViewHolder)holder).salePriceView.setVisibility(View.GONE);
        }
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }
}
