/*
 * Binds a list of products to rows that show an image, name and price, a size spinner, and basket
 * and wish list buttons. The constructor looks up the customer id and builds a WishListManager
 * that every row shares. The wish list button opens one MaterialSizeDialog at a time. A size
 * picked in that dialog goes to addToWishList, which either stores the item on the device (no list
 * id) or sends the whole remote list through updateWishList, whose listener closes the dialog. The
 * basket button turns the spinner's current size into a SKU with findSkuForSize and passes it to
 * the ProductListListener.
 */
package com.jd.vallario.ui.list;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.banner.GlideLoader;
import app.banner.TagLayoutSpec;
import app.config2.FasciaConfig;
import app.util.AppUtils;
import app.wishlist.WishListIdListener;
import wishlist.WishListManager;
import app.wishlist.WishListRemote;
import app.wishlist.WishListStore;
import app.wishlist2.Wishlist2;
import app.wishlist2.WishlistPayload;

import config.AppConfig2;

import com.jd.vallario.ui.productdetail.materialsizedialog.MaterialSizeDialog;
import com.jd.vallario.ui.productdetail.materialsizedialog.MaterialSizeDialogBuilder;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import product.WishItem;

import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pricing.PriceFormatter;

import listener.ProductListListener;

import product.Product2;
import product.ProductVariant;

import productutils.ProductUtils;

public class GetTheLookProductListAdapter extends RecyclerView.Adapter<GetTheLookProductListAdapter.GetTheLookListItemHolder> {
    /**
     * One dialog is shared by all rows. The callback given to build sets it back to null, and the
     * wish list click handler opens a new dialog only while it is null.
     */
    MaterialSizeDialog sizeDialog;
    WishListManager wishList;
    Context context;
    private List<? extends Product2> products;
    private ProductListListener listener;
    /**
     * Starts true and is set to false by the constructor when the screen density is 240 dpi or
     * less. Each bind passes it to TagLayoutSpec to pick the image URL.
     */
    private boolean lowDensity = true;
    /**
     * Holds the SKU that findSkuForSize returns for the size last chosen on any row's spinner, not
     * a size label.
     */
    private String selectedSize;
    private TagLayoutSpec imageUrlProvider;
    CustomerRepository customerRepository;
    /**
     * The customer id read once in the constructor, later sent as the user token with remote wish
     * list updates.
     */
    private String userToken;

    public GetTheLookProductListAdapter(Context context, List<? extends Product2> products, ProductListListener listener, CustomerRepository customerRepository) {
        this.context = context;
        this.products = products;
        this.listener = listener;
        this.customerRepository = customerRepository;
        this.userToken = RepositoryFactory.createOrderManager(customerRepository).getCustomerId(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics.densityDpi <= 240) {
            this.lowDensity = false;
        }
        wishList = WishListManager.create(context, WishListStore.getInstance(),
                WishListRemote.getInstance(context, customerRepository), context.getResources().getString(R.string.wish_list_on_device_name));
    }

    /**
     * The position indexes the placeholder-free sizes array that the wish list dialog was built
     * from, so position 0 is the first real size. If no variant matches that size, the SKU and the
     * WishItem's SKU are null.
     */
    final void addToWishList(final String[] sizes, int position, String wishListId, Product2 product) {
        String sku = findSkuForSize(sizes[position], product);
        WishItem item = new WishItem(sku, product.getName(), sizes[position],
                product.getPrice().getCurrency(), product.getPrice().getAmount(), product.getImageUrl(),
                ProductUtils.getCategory(product), product.getBrand());
        // With no list id the item is kept on the device. The dialog is dismissed whether the item
        // was added or was already in the list.
        if (wishListId == null) {
            if (wishList.containsItem(item)) {
                Toast.makeText(context, context.getResources().getText(R.string.product_detail_wish_list_existing), Toast.LENGTH_SHORT).show();
            } else {
                wishList.addItem(context, item, context.getResources().getString(R.string.wish_list_on_device_name), true);
                Toast.makeText(context, context.getResources().getText(R.string.product_detail_wish_list_saved), Toast.LENGTH_SHORT).show();
            }
            sizeDialog.dismissDialog(true);
        } else {
            Wishlist2 wishlist = wishList.getWishList(wishListId);
            String fascia = FasciaConfig.getInstance().getStore();
            String userId = AppConfig2.getInstance().getSiteId();

            // the remote list is sent back whole, with the new product appended
            WishlistPayload payload = new WishlistPayload();
            List<WishlistPayload.ProductItem> productItems = new ArrayList<>();
            // When the stored list is null, the payload goes out with no products, label or type.
            // When the list exists but has no products, the loop does not run, so only the new SKU
            // is set.
            if (wishlist != null && wishlist.getProducts() != null) {
                for (int i = 0; i < wishlist.getProducts().size(); i++) {
                    WishlistPayload.ProductItem productItem = new WishlistPayload.ProductItem();
                    WishlistPayload.ProductSku productSku = new WishlistPayload.ProductSku();
                    // Each existing entry is sent back by its product id, which the payload
                    // carries as a SKU.
                    productSku.setSku(wishlist.getProducts().get(i).getProduct().getId());
                    productItem.setProductSku(productSku);
                    productItems.add(productItem);
                    payload.setProducts(productItems);
                    payload.setPublic(wishlist.getIsPublic());
                    payload.setLabel(wishlist.getName());
                    payload.setType("customer");
                }
                // The chosen SKU is appended after the copied entries. A SKU already in the list
                // is not checked for, so it can appear twice.
                final WishlistPayload.ProductItem productItem2 = new WishlistPayload.ProductItem();
                final WishlistPayload.ProductSku productSku2 = new WishlistPayload.ProductSku();
                productSku2.setSku(sku);
                productItem2.setProductSku(productSku2);
                productItems.add(productItem2);
                payload.setProducts(productItems);
            }

            // The loading state stays on until one of the listener callbacks below runs. Both
            // callbacks turn it off and dismiss the dialog, and they differ only in the toast
            // text.
            sizeDialog.setLoading(true);
            wishList.updateWishList(
                    new RequestContext(context),
                    payload,
                    wishListId,
                    fascia,
                    userToken,
                    userId,
                    new WishListIdListener() {
                        @Override
                        public void onSuccess(String wishList) {
                            sizeDialog.setLoading(false);
                            sizeDialog.dismissDialog(true);
                            Toast.makeText(context, context.getResources().getString(R.string.product_detail_wish_list_saved), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onError(int code) {
                            sizeDialog.setLoading(false);
                            sizeDialog.dismissDialog(true);
                            Toast.makeText(context, context.getResources().getString(R.string.product_detail_wish_list_failed), Toast.LENGTH_LONG).show();
                        }
                    }
            );
        }
    }

    /**
     * Scans the variants in order and returns the SKU of the first one whose size matches ignoring
     * case, so "m" finds a variant sized "M". Returns null when nothing matches or the list is
     * empty.
     */
    private String findSkuForSize(final String searchVariant, final Product2 product) {
        final List<ProductVariant> productVariants = product.getVariants();
        for (int i = 0; i < productVariants.size(); i++) {
            ProductVariant variant = productVariants.get(i);
            if (variant.getSize().equalsIgnoreCase(searchVariant)) {
                return variant.getSkuInfo().getSku();
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final GetTheLookListItemHolder holder, int position) {
        final Product2 product = products.get(position);
        // The field is replaced on every bind, so after binding it refers to the row bound last.
        imageUrlProvider = new TagLayoutSpec(product.getImageUrl(), lowDensity);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        String url = imageUrlProvider.getImageUrl();
        // A null URL skips the Glide load altogether.
        if (url != null) {
            GlideLoader.load(context, url, holder.image);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onProductSelected(product.getId());
            }
        });

        holder.name.setText(product.getName());
        // For a sale, the old price goes in the struck-through price view and the current price in
        // salePrice. The else branch hides salePrice and shows only the current price.
        if (product.isOnSale()) {
            holder.price.setText(PriceFormatter.format(context, product.getWasPrice().getAmount(), product.getWasPrice().getCurrency(), false, Locale.getDefault()));
            holder.price.setPaintFlags(holder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.salePrice.setText(PriceFormatter.format(context, product.getPrice().getAmount(), product.getPrice().getCurrency(), false, Locale.getDefault()));
            holder.salePrice.setVisibility(View.VISIBLE);
        } else {
            // Clearing the strikethrough flag removes one left on a recycled row by a sale
            // product, keeping every other paint flag.
            holder.price.setPaintFlags(holder.price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.price.setText(PriceFormatter.format(context, product.getPrice().getAmount(), product.getPrice().getCurrency(), false, Locale.getDefault()));
            holder.salePrice.setVisibility(View.GONE);
        }

        String[] sizes;
        // Always holds only real sizes, with no prompt, for the wish list dialog.
        final List<String> sizeList = new ArrayList<>();
        List<ProductVariant> variants = product.getVariants();
        // A single variant gives an array holding just that size, so spinner position 0 is a real
        // size. Otherwise a prompt string takes index 0 and sizes follow, so 3 variants give 4
        // entries and index 2 is variant 1.
        if (variants.size() == 1) {
            sizes = new String[1];
            String alternativeSize = variants.get(0).getSize();
            sizes[0] = alternativeSize;
            sizeList.add(alternativeSize);
        } else {
            sizes = new String[variants.size() + 1];
            sizes[0] = context.getResources().getString(R.string.product_size_select_button_text);
            for (int i = 0; i < variants.size(); i++) {
                String size = variants.get(i).getSize();
                sizes[i + 1] = size;
                sizeList.add(size);
            }
        }
        ArrayAdapter spinnerAdapter = new ArrayAdapter(
                context, R.layout.option_spinner_list_item, sizes);
        spinnerAdapter.setDropDownViewResource(R.layout.option_spinner_list_item_drop_down);
        holder.sizeSpinner.setAdapter(spinnerAdapter);
        // Reset to the first entry so a recycled row does not keep another product's choice.
        holder.sizeSpinner.setSelection(0);
        holder.sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected
                    (AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is a real size only when the spinner has one entry. With more entries
                // it is the prompt, so the basket button is disabled and given its default
                // colours.
                if (position == 0) {
                    if (parent.getCount() == 1) {
                        String size = parent.getSelectedItem().toString();
                        selectedSize = findSkuForSize(size, product);
                        holder.basketButton.setEnabled(true);
                        holder.basketButton.setBackgroundColor(context.getResources().getColor(R.color.product_detail_basket_button_enabled_background_colour));
                        holder.basketButton.setTextColor(context.getResources().getColor(R.color.product_detail_basket_button_enabled_text_colour));
                    } else {
                        holder.basketButton.setEnabled(false);
                        holder.basketButton.setBackgroundColor(context.getResources().getColor(R.color.product_detail_basket_button_background_colour));
                        holder.basketButton.setTextColor(context.getResources().getColor(R.color.product_detail_basket_button_text_colour));
                    }
                } else {
                    if (parent == holder.sizeSpinner) {
                        String size = parent.getSelectedItem().toString();
                        selectedSize = findSkuForSize(size, product);
                    }
                    holder.basketButton.setEnabled(true);
                    holder.basketButton.setBackgroundColor(context.getResources().getColor(R.color.product_detail_basket_button_enabled_background_colour));
                    holder.basketButton.setTextColor(context.getResources().getColor(R.color.product_detail_basket_button_enabled_text_colour));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The enabled check keeps the prompt entry from reaching the listener. A size with no
        // matching variant still passes a null SKU.
        holder.basketButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectedSize is one field for the whole adapter, so the SKU is read from this
                // row's spinner instead.
                if (holder.basketButton.isEnabled()) {
                    listener.onAddToBasket(context, findSkuForSize(holder.sizeSpinner.getSelectedItem().toString(), product), product);
                }
            }
        });

        holder.wishListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a dialog only when none exists. sizeDialog becomes null again only through
                // the callback passed to build.
                if (!AppUtils.isSizeDialogShowing(sizeDialog) && sizeDialog == null) {
                    // Copies the real sizes so the dialog's position lines up with the array
                    // passed to addToWishList.
                    final String[] sizes = new String[sizeList.size()];
                    for (int i = 0; i < sizeList.size(); i++) {
                        sizes[i] = sizeList.get(i);
                    }
                    sizeDialog = new MaterialSizeDialogBuilder()
                            .setContext(context)
                            .setType(1)
                            .setAnchorX(0)
                            .setAnchorY(0)
                            .setRevealCenterX(0)
                            .setRevealCenterY(0)
                            .setSubtitle(product.getPrice().getAmount())
                            .setTitle(product.getName())
                            .setCode(product.getPrice().getCurrency())
                            .setSizes(sizes)
                            .setProduct(product)
                            .setWishLists(wishList.getOrCreateWishList(context, context.getResources().getString(R.string.wish_list_on_device_name)))
                            .setSizeSelectedListener(
                                    new MaterialSizeDialog.SizeSelectedListener() {
                                        @Override
                                        public void onSizeSelected(final int position, final String wishListId) {
                                            addToWishList(sizes, position, wishListId, product);
                                        }
                                    })
                            .build(di -> sizeDialog = null, customerRepository);
                    sizeDialog.show("Wishlist dialog");
                }
            }
        });
    }

    @Override
    public GetTheLookListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.get_the_look_product_list_item, parent, false);
        GetTheLookListItemHolder holder = new GetTheLookListItemHolder(view);

        return holder;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public long getItemId(int position) {
        // The adapter position is returned as the id, so an id follows the position and not the
        // product.
        return position;
    }

    /**
     * Looks up each row's child views once per inflated row, and onBindViewHolder reuses them on
     * every bind.
     */
    static class GetTheLookListItemHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private CustomTextView name;
        private CustomTextView price;
        private CustomTextView salePrice;
        private Spinner sizeSpinner;
        private CustomButton basketButton;
        private CustomButton wishListButton;

        public GetTheLookListItemHolder(View view) {

            super(view);

            image = (ImageView) view.findViewById(R.id.get_the_look_product_list_item_image);
            name = (CustomTextView) view.findViewById(R.id.get_the_look_product_details_summary_name);
            price = (CustomTextView) view.findViewById(R.id.get_the_look_product_details_summary_price);
            salePrice = (CustomTextView) view.findViewById(R.id.get_the_look_product_details_sale_summary_price);
            sizeSpinner = (Spinner) view.findViewById(R.id.get_the_look_product_detail_size_button);
            basketButton = (CustomButton) view.findViewById(R.id.get_the_look_product_detail_basket_button);
            wishListButton = (CustomButton) view.findViewById(R.id.get_the_look_product_detail_wishlist_button);
        }
    }
}
