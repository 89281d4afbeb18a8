/*
 * Runs the overview tab of a product detail screen: it inflates the overview layout, binds its
 * views and acts as the view for an overview presenter, whose callbacks fill in the name, images,
 * prices, size chips, ratings, recommendations and stock data. onCreate reads the arguments and
 * fixes the density and tablet flags. onCreateView starts the presenter and, unless skipNextLoad
 * is set, asks it to load the product. After that the presenter drives the show and hide methods,
 * and taps go back to the presenter or open other activities and fragments. Shared state includes
 * selectedSizeButton, whose index in sizeChipGroup picks a variant or stock entry, plus the
 * skipNextLoad, savingState and variantSelected flags. presenter, productDetailsPresenter,
 * tabListener and disableProductSharingListener come from setters and must be set before the paths
 * that use them run.
 */
package com.jd.vallario.ui.productdetail.overview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.chip.ChipGroup;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.customviews.indicator.CirclePageIndicator;
import com.jd.vallario.ui.customviews.viewpager.ImageViewPager;
import com.jd.vallario.ui.giftcards.activity.GiftCardCustomisationActivity;
import com.jd.vallario.ui.instoremode.TabListener;
import com.jd.vallario.ui.instoremode.tryonrequests.TryonRequestsActivity;
import com.jd.vallario.ui.list.CuralatePDPAdapter;
import com.jd.vallario.ui.list.RecentlyViewedRecyclerAdapter;
import com.jd.vallario.ui.list.VariantsListAdapter;
import com.jd.vallario.ui.modal.views.ModalActivity;
import com.jd.vallario.ui.rendavo.RecommendedProductsFragment;
import com.jd.vallario.ui.rendavo.RecommendedProductsPresenter;
import com.jd.vallario.ui.pickfromstore.CheckStoreStockActivity;
import com.jd.vallario.ui.productdetail.ProductViewPagerDialog;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.jd.vallario.ui.productdetail.activity.ProductDetailTabClickListener;
import com.jd.vallario.ui.productdetail.activity.ProductDetailsPresenter;
import com.jd.vallario.ui.productdetail.delivery.ProductDetailDeliveryFragment;
import com.jd.vallario.ui.productdetail.delivery.ProductDetailDeliveryPresenter;
import com.jd.vallario.ui.productdetail.description.ProductDetailDescriptionFragment;
import com.jd.vallario.ui.productdetail.description.ProductDetailDescriptionPresenter;
import com.jd.vallario.ui.productdetail.materialsizedialog.SizeButton;
import com.jd.vallario.ui.productdetail.materialvideo.VideoActivity;
import com.jd.vallario.ui.productdetail.miniBasket.presenters.MiniBasketPresenter;
import com.jd.vallario.ui.productdetail.miniBasket.views.MiniBasketBottomSheetDialogFragment;
import com.jd.vallario.ui.productdetail.returns.ProductDetailReturnsFragment;
import com.jd.vallario.ui.productdetail.returns.ProductDetailReturnsPresenter;
import com.jd.vallario.ui.productdetail.sizeguide.SizeGuideFragment;
import com.jd.vallario.ui.productdetail.threesixty.Product360ImageActivity;
import com.jd.vallario.ui.shopthelook.ShopTheLookActivity;
import com.jd.vallario.ui.taggstar.TaggStarUiUtil;
import com.jd.vallario.ui.taggstar.TaggStarView;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import analytics.AnalyticsTracker;

import banner.BannerPagerAdapter;
import app.banner.TagLayoutSpec;

import app.campaign.entry.CachingEntryService;

import app.catalog.ProductSearchState;

import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;

import config.AppConfig;

import datetime.DateUtils;

import app.config2.FasciaConfig;

import fulfilment.Fulfilment;
import app.order.InformationPage;

import app.model.inspiration.Inspiration2;

import app.recommendations.ProductItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import app.listener.BannerListener;
import listeners.ProductDetailListener;

import metadata.ProductMetadata;

import app.rendavo.RendavoTracker;

import app.navigation.Navigator;

import product.CategoryRef;
import product.Product2;
import product.ProductVariant;


import products.ProductRepository2;

import app.commerce.RendavoSession;

import snackbar.SnackbarHelper;

import instore.StoreStockEntry;

import tagmodel.MessagesItem;
import taggstar.TaggStarProduct;
import taggstar.TaggStarRequest;

import app.util.AppUtils;
import app.util.FlagChecker;
import app.util.InstoreSessionManager;

/**
 * Implements the banner, recently-viewed, Curalate image and tab-click callbacks so that it can
 * pass itself to the adapters it creates. View.OnClickListener is served by onClick for the
 * buttons registered with `this`: the stock check, 360 view, video and link buttons, plus the
 * ratings card. The injected repositories are the only fields filled from outside without a
 * setter.
 */
public class ProductDetailOverviewFragment extends Hilt_ProductDetailOverviewFragment implements BannerListener,
        ProductDetailListener,
        RecentlyViewedRecyclerAdapter.RecentlyViewedCallback,
        ProductDetailOverviewContract$View, View.OnClickListener,
        CuralatePDPAdapter.CuralateImageListener,
        ProductDetailTabClickListener {

    /**
     * Set only through setPresenter. onCreateView skips start and loading while it is null, but
     * other methods dereference it directly, so it must be set before the first view callback or
     * tap.
     */
    private ProductDetailOverviewContract$Presenter presenter;
    private View rootView;
    /**
     * Presenter of the enclosing product screen, set through setProductDetailsPresenter. It
     * answers the loyalty check in updateBrandConnectionView and receives errors, recommendations,
     * recently viewed items and progress state from this fragment.
     */
    private ProductDetailsPresenter productDetailsPresenter;
    private DisableProductSharingListener disableProductSharingListener;
    @Inject public CartRepository cartRepository;
    @Inject public CustomerRepository customerRepository;
    /**
     * Product code from the "plu" argument. It is passed to the description, delivery and returns
     * fragments, to presenter loads and to the recommendations fragment. open360Viewer uses only
     * the part before the first dot.
     */
    private String plu;
    private int position;
    private String source;
    /**
     * True from onSaveInstanceState until the next onResume. While it is true, showReviews returns
     * before committing a child fragment transaction, because commits after the state is saved
     * throw.
     */
    private boolean savingState = false;
    /**
     * Copied from the product in bindConnectButtons and read by updateBrandConnectionView together
     * with memberConnected, which that method refreshes from the loyalty check.
     */
    boolean brandConnected = false;
    boolean memberConnected = false;

    private ConstraintLayout fulfilmentLayout;
    private ImageView fulfilmentImage;
    private CustomButton fulfilmentLearnMoreButton;
    private CustomTextView fulfilmentDesc, fulfilmentMsg, recommendationsText, variationsText, outOfStockText, promotionalText;
    private LinearLayout recentlyViewedLayout;
    private CustomButton connectNikeButton, connectToNikeButton, connectButton, addToBasketButton, requestTryOnButton, sizeGuideButton, image360Button;
    private CustomButton viewOnlineSizesButton;
    private CustomTextView selectSizeText;
    private CustomTextView excludedPromotionsText, descriptionButton, deliveryButton, returnsButton;
    private LinearLayout ratingsCardContent;
    /**
     * Set by onVariantSelected and consumed by showSizeUnavailable. While it is set and an
     * indicator exists, the gallery indicator is reset to page 0 instead of a new one being added.
     */
    private boolean variantSelected;
    private String taggStarSiteKey;
    /**
     * Set just before leaving for the video screen or gift card customisation. The next
     * onCreateView then skips the product load, and it clears the flag at its end, so exactly one
     * view recreation is skipped. onResume also clears it, for returns without view recreation.
     * applySizesSelection also checks it but does not clear it.
     */
    private boolean skipNextLoad = false;

    private CustomTextView brandConnectedMemberText;
    private LinearLayout curalateCardContent, contentLayout;
    private RelativeLayout imageGalleryLayout;
    private RelativeLayout recommendedProductsContainer;
    private View brandConnectedLayout;
    private LoadingProgressView sizeSpinner;
    private CustomButton videoButton;
    private RelativeLayout pickFromStoreCard;
    private CustomTextView notAvailableText, productPrice, productSalePrice;
    private TabListener tabListener;
    private FrameLayout brandConnectedFrame;
    private CustomTextView instagramOpenLink;

    private ChipGroup sizeChipGroup;
    private RecyclerView variationsRecyclerView;
    private LinearLayout variationsLayout;
    private RecyclerView recentlyViewedRecycler;
    private RecentlyViewedRecyclerAdapter recentlyViewedAdapter;
    /**
     * Image and video data built in showSizeUnavailable. It stays null until a product with meta
     * and media arrives. onBannerSelected and showDeliveryMessage read it without a null check.
     */
    private TagLayoutSpec productImages;
    /**
     * Chip the user picked last. Its child index in sizeChipGroup is the index into the size list
     * or stock entry list that built the chips. A null value makes the basket actions report
     * message 98.
     */
    private SizeButton selectedSizeButton;
    /**
     * Cleared in onCreate on screens at or below DENSITY_HIGH. It is passed to the image specs,
     * the variants adapter and presenter loads.
     */
    private boolean highResImages = true;
    /**
     * Pager adapter for the gallery. onDestroyView drops it, and showSizeUnavailable replaces it,
     * so the notify calls check it for null first.
     */
    private BannerPagerAdapter imagePagerAdapter;
    private ImageViewPager imageGalleryViewPager;
    /**
     * Created only when a product has more than one image, so it can stay null for single-image
     * products.
     */
    private CirclePageIndicator pageIndicator;

    /**
     * Fixed once in onCreate. Phone-only parts such as scroll reset, ratings and the
     * related-products call check it.
     */
    private boolean isTablet;
    private TaggStarView taggStarView;


    /**
     * Keeps this fragment from adding items to the options menu.
     */
    public ProductDetailOverviewFragment() {
        setHasOptionsMenu(false);
    }

    /**
     * Reads the brand-connected flag from the product, then refreshes the basket and brand panel
     * visibility. It uses productDetailsPresenter, so that must already be set. All three connect
     * buttons lead to closeForLightbox.
     */
    private void bindConnectButtons(Product2 product) {
        brandConnected = product.isBrandConnected();
        updateBrandConnectionView();
        connectToNikeButton.setOnClickListener(view -> onConnectToNikeClicked(view));
        connectButton.setOnClickListener(view -> onConnectClicked(view));
        connectNikeButton.setOnClickListener(view -> onConnectNikeClicked(view));
    }

    /**
     * Trims the product code to the part before the first dot and hands it to
     * presenter.onColourSelected. For example "12345.01" becomes "12345", while "12345" and an
     * empty code are passed unchanged.
     */
    private void open360Viewer() {
        String sku = this.plu;
        if (!TextUtils.isEmpty(sku) && sku.contains(".")) {
            sku = sku.split("\\.")[0];
        }

        final String finalPlu = sku;
        int[] location = new int[2];
        image360Button.getLocationOnScreen(location); // get location on screen
        presenter.onColourSelected(finalPlu);
    }

    /**
     * Builds a delivery fragment for plu and a presenter wired to it, using a catalog repository
     * over the customer repository and the shared search state. Tablets show the fragment as a
     * dialog. Phones add it over main_container on the back stack, so Back returns to this tab.
     */
    private void showDeliveryInfo(View view) {
        ProductDetailDeliveryFragment productDetailDeliveryFragment = ProductDetailDeliveryFragment.newInstance(plu);
        ProductDetailDeliveryPresenter deliveryPresenter = new ProductDetailDeliveryPresenter(productDetailDeliveryFragment, app.catalog.ProductRepository2.getInstance(ProductRepository2.getInstance(requireContext(), customerRepository), ProductSearchState.getInstance()));

        // change fragment in detail container.
        if (AppUtils.isTablet(requireContext())) {
            productDetailDeliveryFragment.show(requireActivity().getSupportFragmentManager(), "");
        } else {
            requireActivity().getSupportFragmentManager().beginTransaction().add(R.id.main_container, productDetailDeliveryFragment).addToBackStack(null).commit();
        }
    }

    /**
     * Same flow as showDeliveryInfo, but for the description fragment. The isAdded check applies
     * to the newly created instance.
     */
    private void openDescription(View view) {
        ProductDetailDescriptionFragment productDetailDescriptionFragment = ProductDetailDescriptionFragment.newInstance(plu);
        ProductDetailDescriptionPresenter descriptionPresenter = new ProductDetailDescriptionPresenter(productDetailDescriptionFragment, app.catalog.ProductRepository2.getInstance(ProductRepository2.getInstance(requireContext(), customerRepository), ProductSearchState.getInstance()));

        // change fragment in detail container.
        if (AppUtils.isTablet(requireContext())) {
            productDetailDescriptionFragment.show(requireActivity().getSupportFragmentManager(), "");
        } else {
            if (!productDetailDescriptionFragment.isAdded()) {
                requireActivity().getSupportFragmentManager().beginTransaction().add(R.id.main_container, productDetailDescriptionFragment).addToBackStack(null).commit();
            }
        }

    }

    /**
     * Same flow as showDeliveryInfo, but for the returns fragment. The repository is built with
     * the activity as its context.
     */
    private void showReturns(View view) {
        ProductDetailReturnsFragment sizeGuideFragment = ProductDetailReturnsFragment.newInstance(plu);
        ProductDetailReturnsPresenter returnsPresenter = new ProductDetailReturnsPresenter(sizeGuideFragment, app.catalog.ProductRepository2.getInstance(ProductRepository2.getInstance(requireActivity(), customerRepository), ProductSearchState.getInstance()));
        if (AppUtils.isTablet(requireContext())) {
            sizeGuideFragment.show(requireActivity().getSupportFragmentManager(), "");
        } else {
            requireActivity().getSupportFragmentManager().beginTransaction().add(R.id.main_container, sizeGuideFragment).addToBackStack(null).commit();
        }
    }

    /**
     * Opens the size guide with no presenter. It is a dialog on tablets and a back-stack fragment
     * over main_container on phones. getActivity must be non-null, which setupSizeGuideButton
     * checks only when it binds the listener.
     */
    private void showSizeGuide(View v) {
        SizeGuideFragment sizeGuideFragment = new SizeGuideFragment();
        if (AppUtils.isTablet(getActivity().getApplicationContext())) {
            sizeGuideFragment.show(getActivity().getSupportFragmentManager(), "");
        } else {
            if (!sizeGuideFragment.isAdded()) {
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.main_container, sizeGuideFragment).addToBackStack(null).commit();
            }
        }
    }

    /**
     * Keeps a single selection among the in-store stock chips: the previous chip is deselected
     * before the tapped view, which must be a SizeButton, is marked selected.
     */
    private void selectSize(View view) {
        if (selectedSizeButton != null) {
            selectedSizeButton.setSelected(false);
        }
        selectedSizeButton = (SizeButton) view;
        selectedSizeButton.setSelected(true);
    }

    /**
     * Shows the mini basket bottom sheet and then creates its presenter over a cart manager built
     * from cartRepository. The presenter is not kept in a field.
     */
    private void showMiniBasket() {
        FragmentActivity activity = getActivity();
        // Returns without showing the sheet when the activity's fragment manager is null or its state
        // is already saved.
        if (activity.getSupportFragmentManager() == null || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        MiniBasketBottomSheetDialogFragment miniBasketBottomSheetDialogFragment = new MiniBasketBottomSheetDialogFragment();
        miniBasketBottomSheetDialogFragment.show(activity.getSupportFragmentManager(), miniBasketBottomSheetDialogFragment.getTag());
        MiniBasketPresenter miniBasketPresenter = new MiniBasketPresenter(miniBasketBottomSheetDialogFragment, RepositoryFactory.createCartManager(cartRepository));
    }

    /**
     * Maps the selected chip back to its stock entry by child index. showImages adds one chip per
     * entry in list order, so tapping the third chip reads entries.get(2). The entry goes to
     * presenter.addToWishlist with the in-store session's store id and store code. When no chip is
     * selected, or the chip is no longer in the group, message 98 is shown instead.
     */
    private void addSelectedSizeToBasket(List<StoreStockEntry> storeStockEntries, View view) {
        if (selectedSizeButton == null) {
            showBasketCount(98);
            return;
        }

        int position = sizeChipGroup.indexOfChild(selectedSizeButton);
        if (position == -1) {
            showBasketCount(98);
            return;
        }
        StoreStockEntry stockEntry = storeStockEntries.get(position);

        presenter.addToWishlist(stockEntry, InstoreSessionManager.instance.getStoreId(), InstoreSessionManager.instance.getStoreCode(requireContext()), new RequestContext(getContext()));
    }

    /**
     * Selects the tapped chip and looks up the variant at the same index in product.getVariants().
     * This requires the chips to have been built in variant order, as showSizeOptions does. A
     * variant with a non-null, non-default fulfilment shows the fulfilment panel with both
     * messages and its image. Any other variant hides the panel.
     */
    private void onVariantSizeSelected(Product2 product, final int position, View view) {
        if (selectedSizeButton != null) {
            selectedSizeButton.setSelected(false);
        }

        selectedSizeButton = (SizeButton) view;
        selectedSizeButton.setSelected(true);

        ProductVariant itemDetails = product.getVariants().get(position);
        Fulfilment fulfilment = itemDetails.getOption().getFulfilment();

        if (fulfilment != null && !fulfilment.isDefault()) {
            fulfilmentLayout.setVisibility(View.VISIBLE);
            fulfilmentMsg.setText(fulfilment.getFulfilmentMessage());
            fulfilmentDesc.setText(fulfilment.getFulfilmentMessage2());
            Glide.with(requireContext()).load(fulfilment.getImageURL()).into(fulfilmentImage);
            InformationPage information = fulfilment.getInformationPage();
            // The learn-more button is shown only when the information page and its ID are both
            // present. showFulfilmentLearnMore checks for null again when tapped.
            fulfilmentLearnMoreButton.setVisibility(information != null && information.getID() != null ? View.VISIBLE : View.GONE);
            fulfilmentLearnMoreButton.setOnClickListener(view1 -> showFulfilmentLearnMore(information, view1));
        } else {
            fulfilmentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same selection guard as addSelectedSizeToBasket, then passes the chip index as the
     * variant position to presenter.addProductToBasket, together with the application context and
     * the configured country code.
     */
    private void addToBasket(Product2 product, View view) {
        if (selectedSizeButton == null) {
            showBasketCount(98);
            return;
        }

        int position = sizeChipGroup.indexOfChild(selectedSizeButton);
        if (position == -1) {
            showBasketCount(98);
            return;
        }

        presenter.addProductToBasket(position, product, getActivity().getApplicationContext(), new RequestContext(getActivity().getApplicationContext()), FasciaConfig.getInstance().getCountryCode());
    }

    /**
     * Finishes the host activity and then asks Navigator to open the "PDPLightbox" screen using
     * this fragment's context.
     */
    private void closeForLightbox() {
        requireActivity().finish();
        Navigator.getInstance().openScreen(requireContext(), "PDPLightbox");
    }

    /**
     * The argument keys here must match the ones onCreate reads: "plu", "position", "KEY_SOURCE"
     * and "taggStarSiteKey".
     */
    public static ProductDetailOverviewFragment newInstance(String plu, int position, String taggStarSiteKey, String source) {
        ProductDetailOverviewFragment fragment = new ProductDetailOverviewFragment();
        Bundle args = new Bundle();
        args.putString("plu", plu);
        args.putInt("position", position);
        args.putString("KEY_SOURCE", source);
        args.putString("taggStarSiteKey", taggStarSiteKey);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Decides what the buy area shows. Not brand-connected: the basket button is shown and the
     * brand views are left as they are. Brand-connected but not a loyalty member: the basket
     * button is hidden and the connect layout is shown. Brand-connected member: the basket button
     * is shown and the connect layout and two connect buttons are hidden. In both brand-connected
     * cases the member text and frame become visible.
     */
    private void updateBrandConnectionView() {
        memberConnected = productDetailsPresenter.isLoyaltyMember();

        if (!brandConnected) {
            addToBasketButton.setVisibility(View.VISIBLE);
        } else {
            if (!memberConnected) {
                addToBasketButton.setVisibility(View.GONE);
                brandConnectedLayout.setVisibility(View.VISIBLE);
            } else {
                addToBasketButton.setVisibility(View.VISIBLE);
                brandConnectedLayout.setVisibility(View.GONE);
                connectButton.setVisibility(View.GONE);
                connectNikeButton.setVisibility(View.GONE);
            }

            brandConnectedMemberText.setVisibility(View.VISIBLE);
            brandConnectedFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives the gallery pager a fixed height in dp, converted to pixels, centred and pinned to the
     * top. For example, 260 becomes AppUtils.dpToPx(260). It does nothing until showNoSizes has
     * bound the pager. It then redraws the indicator if there is one, otherwise the pager.
     */
    private void setImageGalleryHeight(int height) {
        if (imageGalleryViewPager != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = AppUtils.dpToPx(height);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imageGalleryViewPager.setLayoutParams(layoutParams);
            if (pageIndicator != null) {
                pageIndicator.invalidate();
            } else {
                imageGalleryViewPager.invalidate();
            }
        }
    }


    /**
     * Posts the scroll to the root view's queue so it runs after the pending layout pass. It
     * scrolls to the top and then to 10,10. The scroll view is looked up each time, so the layout
     * must contain R.id.scrollView on phones.
     */
    private void resetScrollPosition() {
        // Not needed on tablets
        if (!isTablet) {
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(R.id.scrollView);
                    scrollView.fullScroll(View.FOCUS_UP);
                    scrollView.scrollTo(10, 10);
                    scrollView.smoothScrollTo(10, 10);
                }
            });
        }
    }

    /**
     * The try-on button always becomes visible. It is enabled with primary colours only when stock
     * is available and the store mode is click and collect. Otherwise it is disabled with the
     * out-of-stock text.
     */
    private void updateTryOnButton(boolean stockAvailable, boolean isClickAndCollect) {
        requestTryOnButton.setVisibility(View.VISIBLE);

        if (stockAvailable && isClickAndCollect) {
            requestTryOnButton.setTextColor(getResources().getColor(R.color.white));
            requestTryOnButton.setBackgroundColor(getResources().getColor(R.color.primaryCTA));
            requestTryOnButton.setText(R.string.product_detail_request_try_on);
            requestTryOnButton.setEnabled(true);
        } else {
            requestTryOnButton.setTextColor(getResources().getColor(R.color.instore_mode_product_details_tryon_button_disabled_text_color));
            requestTryOnButton.setBackgroundColor(getResources().getColor(R.color.instore_mode_product_details_tryon_button_disabled_background_color));
            requestTryOnButton.setText(R.string.product_detail_tryon_oos);
            requestTryOnButton.setEnabled(false);
        }
    }

    private void setupSizeGuideButton() {
        if (getActivity() != null) {
            sizeGuideButton.setOnClickListener(v -> showSizeGuide(v));
        }
    }

    /**
     * The first call creates a horizontal adapter over the given list and shows the section. The
     * adapter keeps the list from its creation, and later calls only notify it that data changed.
     * Both paths then reset the scroll position.
     */
    @Override
    public void showProductVariants(List<Product2> products) {
        if (isAdded()) {
            if (recentlyViewedAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                recentlyViewedRecycler.setLayoutManager(layoutManager);
                recentlyViewedAdapter = new RecentlyViewedRecyclerAdapter(this, products, this);
                recentlyViewedRecycler.setAdapter(recentlyViewedAdapter);
                recentlyViewedLayout.setVisibility(View.VISIBLE);
                recentlyViewedRecycler.setVisibility(View.VISIBLE);
            } else {
                recentlyViewedAdapter.notifyDataSetChanged();
            }

            resetScrollPosition();
        }
    }

    /**
     * Puts the brand name into the size chooser heading through a formatted string resource.
     */
    @Override
    public void showBrand(String brandName) {
        String title = getViewContext().getResources().getString(R.string.product_detail_size_chooser_choose_size_in_stock, brandName);
        selectSizeText.setText(title);
    }

    /**
     * Opens the URL from FasciaConfig.getInstagramUrl in an external viewer with ACTION_VIEW. It
     * does nothing when no URL is configured.
     */
    @Override
    public void clearSelection() {
        String instagramUrl = FasciaConfig.getInstance().getInstagramUrl();
        if (instagramUrl != null) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(instagramUrl));
            startActivity(browserIntent);
        }
    }

    /**
     * Reads the variant at this position from the presenter's size options. It sends its size
     * label to openDeliveryOptions, then the variant itself with plu and position to
     * selectProductVariant. The flag set first lets showSizeUnavailable reset the existing
     * indicator.
     */
    @Override
    public void onVariantSelected(int position) {
        variantSelected = true;
        ProductVariant variant = presenter.getSizeOptions().get(position);
        String sizeName = variant.getSizeLabel();
        presenter.openDeliveryOptions(sizeName);
        presenter.selectProductVariant(variant, plu, position);
    }

    /**
     * Starts CheckStoreStockActivity with the given text as the "KEY_PLU" extra, using
     * requireContext.
     */
    @Override
    public void showError(String text) {
        Intent intent = new Intent();
        intent.putExtra("KEY_PLU", text);
        intent.setClass(getViewContext(), CheckStoreStockActivity.class);
        getViewContext().startActivity(intent);
    }

    /**
     * A non-empty list opens ShopTheLookActivity with the image id and product id list as extras.
     * An empty list shows message 92.
     */
    @Override
    public void openShopTheLook(String locId, ArrayList<String> skuList) {
        if (isAdded()) {
            if (!skuList.isEmpty()) {
                Intent intent = new Intent(getContext(), ShopTheLookActivity.class);
                intent.putExtra("imageURL", locId);
                intent.putStringArrayListExtra("productIdList", skuList);
                startActivity(intent);
            } else {
                showBasketCount(92);
            }
        }
    }

    /**
     * Joins the loyalty name and loyalty price strings with a space. It returns an empty string
     * when the fragment is not attached, so resources are never read off-screen.
     */
    @Override
    public String getSelectedSize() {
        return isAdded() ? getResources().getString(R.string.loyalty_name) + " " + getResources().getString(R.string.loyalty_price_text) : "";
    }

    /**
     * Hides the size chips, puts the try-on button in its disabled state, and shows a button that
     * switches tabs through tabListener.
     */
    @Override
    public void hideSizeSelector() {
        sizeChipGroup.setVisibility(View.GONE);
        updateTryOnButton(false, true);
        viewOnlineSizesButton.setVisibility(View.VISIBLE);
        viewOnlineSizesButton.setOnClickListener(view -> onOnlineSizesClicked(view));
    }

    /**
     * Opens the video screen through Navigator with a spec built from the product meta. It sets
     * skipNextLoad so the view recreation on return does not reload the product.
     */
    @Override
    public void showProductPrice(Product2 product, String title, String description) {
        TagLayoutSpec spec = new TagLayoutSpec(product.getMeta(), highResImages);
        Navigator.getInstance().openVideo(requireActivity(), title, description, spec.getVideoUrl());
        skipNextLoad = true;
    }

    /**
     * Fills the ViewPager2 with a CuralatePDPAdapter over the entries, or hides the card when the
     * list is empty. The pager is looked up in rootView on each call.
     */
    @Override
    public void showDeliveryOptions(List<Inspiration2> entries) {
        if (isAdded()) {
            if (!entries.isEmpty()) {
                ViewPager2 viewPager = rootView.findViewById(R.id.viewPager2);
                viewPager.setAdapter(new CuralatePDPAdapter(this, entries, this));
                curalateCardContent.setVisibility(View.VISIBLE);
            } else {
                curalateCardContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the current screen with the product at this sku: it starts a new
     * ProductDetailActivity and then finishes the host activity.
     */
    @Override
    public void showStockStatus(String nid) {
        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
        intent.putExtra("sku", nid);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Shows the view and hands it the messages with the PRODUCT_VISIT type. onPause clears these
     * views and showAddedToBasket hides them again.
     */
    @Override
    public void showTaggStarVisit(TaggStarView.TaggStarVisitType type, List<MessagesItem> items) {
        taggStarView.setVisibility(View.VISIBLE);
        taggStarView.showMessages(TaggStarView.TaggStarVisitType.PRODUCT_VISIT, items);
    }

    /**
     * Reveals the pick-from-store card, which showNoSizes hid. Its check_store_stock button is
     * routed to onClick, which calls presenter.showSizeGuide with plu.
     */
    @Override
    public void hideProgress() {
        if (isAdded()) {
            pickFromStoreCard.setVisibility(View.VISIBLE);
            ((CustomButton) pickFromStoreCard.findViewById(R.id.check_store_stock)).setOnClickListener(this);
        }
    }

    @Override
    public void loadSizes(String source) {
        if (isAdded()) {
            presenter.loadSizesFor(source);
        }
    }

    /**
     * Starts Product360ImageActivity with the given value as the "SKU" extra.
     */
    @Override
    public void showColour(String colour) {
        Intent intent = new Intent(getActivity(), Product360ImageActivity.class);
        intent.putExtra("SKU", colour);
        startActivity(intent);
    }

    /**
     * Shows one plain price and hides the sale price. It is the counterpart of showTagline.
     */
    @Override
    public void showTitle(String salePrice) {
        if (isAdded()) {
            // Clears the strike-through that showTagline adds to the same view.
            productPrice.setPaintFlags(productPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            productPrice.setText(salePrice);
            productSalePrice.setVisibility(View.GONE);
        }

    }

    @Override
    public void showSizeOptions(String[] sizes, boolean[] availability, String[] messages, Product2 product) {
        if (isAdded()) {
            sizeChipGroup.removeAllViews();

            int index = 0;
            for (String size : sizes) {
                SizeButton buttonSize = new SizeButton(getContext(), size, index, 3);

                if (availability == null || availability[index]) {
                    // The lambda needs an effectively final copy of the loop counter.
                    int finalIndex = index;
                    buttonSize.setOnClickListener(v -> onVariantSizeSelected(product, finalIndex, v));
                } else {
                    buttonSize.setInactive(getContext());
                }

                buttonSize.setText(size);
                sizeChipGroup.addView(buttonSize);

                index++;
            }
            sizeChipGroup.setVisibility(View.VISIBLE);
            bindConnectButtons(product);
            viewOnlineSizesButton.setVisibility(View.GONE);
            addToBasketButton.setOnClickListener(v -> addToBasket(product, v));
        }
    }

    /**
     * Starts VideoActivity with the video URL from productImages. showSizeUnavailable must already
     * have built productImages, or this call fails.
     */
    @Override
    public void showDeliveryMessage(String label, String content) {
        startActivity(VideoActivity.createIntent(getContext().getApplicationContext(), label, content, productImages.getVideoUrl(), this.plu));
    }

    /**
     * Opens the try-on requests list. openTryOnRequestsScreen does the same.
     */
    @Override
    public void openTryOnRequests() {
        Intent intent = new Intent(getContext(), TryonRequestsActivity.class);
        startActivity(intent);
    }

    /**
     * Handles a product successfully added. It asks the parent presenter for recommendations,
     * vibrates for 500 ms, shows the mini basket unless the activity is finishing, and records a
     * product view. A null product does nothing.
     */
    @Override
    public void showProductVariant(Product2 product) {
        if (isAdded()) {
            if (product != null) {
                productDetailsPresenter.showRecommendations();
                AppUtils.vibrate(getViewContext(), 500L);

                if (!getActivity().isFinishing()) {
                    showMiniBasket();
                }

                // The last category in the list counts as the main one; with three categories the
                // name comes from index 2. "UNKNOWN_CATEGORY" is used when the list is null or
                // empty. The brand name is empty when meta is null.
                String name = "UNKNOWN_CATEGORY";
                if (product.getCategories() != null && product.getCategories().size() > 0) {
                    CategoryRef mainCategory = product.getCategories().get(product.getCategories().size() - 1);
                    name = mainCategory.getName();
                }
                String brandName = "";
                if (product.getMeta() != null) {
                    brandName = product.getMeta().getBrandName();
                }

                // The tracking date is the current time formatted in the order manager's locale.
                // The cart id comes from a cart manager built from cartRepository.
                AnalyticsTracker.getInstance().trackProductView(product.getProductId(),
                        product.getName(),
                        product.getSku(),
                        "1",
                        product.getPriceInfo().getCurrentPrice(),
                        name,
                        product.getPriceInfo().getOriginalPrice(),
                        true,
                        false,
                        getContext(),
                        false,
                        false,
                        RepositoryFactory.createCartManager(cartRepository).getCartId(),
                        brandName,
                        product.isBrandConnected(),
                        ProductMetadata.build(
                                product.getCategoryId(),
                                product.getBrandId(),
                                DateUtils.formatDate(
                                        RepositoryFactory.createOrderManager(customerRepository).getLocale(),
                                        Calendar.getInstance().getTime()
                                ),
                                product.getSource()));
            }
        }
    }

    /**
     * Shows the colour variations in a horizontal list. The heading is the count plus the singular
     * or plural title: 1 variant gives "1 " plus the single title, and 3 gives "3 " plus the
     * multiple title. Tablets reveal the bound variations_layout only if it exists. Phones look up
     * variations_container instead.
     */
    @Override
    public void showSizes(List<ProductVariant> variants) {
        if (isAdded()) {
            variationsRecyclerView.setVisibility(View.VISIBLE);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            variationsRecyclerView.setLayoutManager(layoutManager);

            String colourText = variants.size() == 1 ?
                    getResources().getString(R.string.product_colours_single_title_text) :
                    getResources().getString(R.string.product_colours_multiple_title_text);

            variationsText.setText(variants.size() + " " + colourText);
            variationsText.setVisibility(View.VISIBLE);
            VariantsListAdapter variantsListAdapter = new VariantsListAdapter(variants, this, highResImages, isTablet, this);
            variationsRecyclerView.setAdapter(variantsListAdapter);
            if (AppUtils.isTablet(getActivity())) {
                if (variationsLayout != null) {
                    variationsLayout.setVisibility(View.VISIBLE);
                }
            } else {
                LinearLayout variationsLayout = rootView.findViewById(R.id.variations_container);
                variationsLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the out-of-stock text and also a snackbar anchored to contentLayout.
     */
    @Override
    public void showEmptyState() {
        if (isAdded()) {
            outOfStockText.setVisibility(View.VISIBLE);
            SnackbarHelper snackbarHelper = new SnackbarHelper(getContext());
            snackbarHelper.show(getString(R.string.item_out_of_stock), contentLayout, false, -1);
        }
    }

    /**
     * Shows the out-of-stock text alone, without the message that showEmptyState adds.
     */
    @Override
    public void showNoStock() {
        if (isAdded()) {
            outOfStockText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Message 29 only reveals the not-available text. Every other ID shows a message: 409 shows
     * the text for ID 27, and any other ID shows its own. The original ID, including 409, then
     * goes to productDetailsPresenter.showError.
     */
    @Override
    public void showBasketCount(int messageID) {
        if (messageID == 29) {
            notAvailableText.setVisibility(View.VISIBLE);
        } else {
            if (messageID == 409)
                AppUtils.showMessage(getContext(), AppUtils.getMessageResByMessageId(27));
            else
                AppUtils.showMessage(getContext(), AppUtils.getMessageResByMessageId(messageID));
            productDetailsPresenter.showError(messageID);
        }
    }

    /**
     * Behaves like showStockStatus: opens the given sku in a new ProductDetailActivity and
     * finishes the current one.
     */
    @Override
    public void showDescription(String sku) {
        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
        intent.putExtra("sku", sku);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Records the variant in analytics with metadata stamped with the current date in the order
     * locale and with the source argument. It is skipped when the fragment has no activity.
     */
    @Override
    public void showVariantAdded(Product2 product, int position, String plu) {
        if (getActivity() != null) {
            AnalyticsTracker.getInstance().trackVariantAdded(product,
                    position,
                    getActivity().getApplicationContext(),
                    ProductMetadata.build(
                            product.getCategoryId(),
                            product.getBrandId(),
                            DateUtils.formatDate(
                                    RepositoryFactory.createOrderManager(customerRepository).getLocale(),
                                    Calendar.getInstance().getTime()
                            ),
                            product.getSource()),
                    source
            );
        }
    }

    /**
     * Ratings exist only in the phone layout, so tablets skip everything. On phones the card is
     * bound and made clickable. When the country code is "gb" and ratings exist, both rating texts
     * show the average and both bars show it truncated: an average of 4.7 shows "4.7" and four
     * stars. Any other case hides the card.
     */
    @Override
    public void showSelectedVariant(Product2 product) {
        if (isAdded()) {
            if (!isTablet) {
                ratingsCardContent = rootView.findViewById(R.id.ratings_card_content);
            }
            if (!isTablet) {
                ratingsCardContent.setOnClickListener(this);
            }

            if (FasciaConfig.getInstance().getCountryCode().equalsIgnoreCase("gb") && product.getRatings() != null) {
                if (!isTablet) {
                    CustomTextView ratingsText = rootView.findViewById(R.id.rating_value_big);
                    ratingsText.setText(String.valueOf(product.getRatings().getAverage()));
                    RatingBar bar = rootView.findViewById(R.id.rating_bar_2);
                    bar.setRating(product.getRatings().getAverage().intValue());
                    bar.setIsIndicator(true);

                    CustomTextView smallRatingsText = rootView.findViewById(R.id.rating_value_small);
                    smallRatingsText.setText(String.valueOf(product.getRatings().getAverage()));
                    RatingBar smallRatingsBar = rootView.findViewById(R.id.product_rating_bar);
                    smallRatingsBar.setRating(product.getRatings().getAverage().intValue());
                    smallRatingsBar.setIsIndicator(true);
                    smallRatingsBar.setVisibility(View.VISIBLE);
                }
            } else {
                if (!isTablet) {
                    ratingsCardContent.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns while savingState is set. Otherwise it builds a recommendations fragment with its
     * title, this plu and the screen name "PDP". It wires a presenter with the items, an entry
     * service over the tracker, the config and the response id. It then replaces the container's
     * content on the child fragment manager, adding the transaction to the back stack.
     */
    @Override
    public void showReviews(List<ProductItem> recommendedItems, String responseId) {
        if (isAdded()) {
            if (savingState) {
                return;
            }
            recommendedProductsContainer.setVisibility(View.VISIBLE);
            RecommendedProductsFragment recommendedProductsFragment = new RecommendedProductsFragment();
            Bundle args = new Bundle();
            args.putString("KEY_TITLE", getString(R.string.recommended_products_title_pdp));
            args.putString("KEY_PRODUCT_ID", this.plu);
            args.putString("KEY_SCREEN_NAME", "PDP");
            recommendedProductsFragment.setArguments(args);
            RecommendedProductsPresenter recommendedProductsPresenter = new RecommendedProductsPresenter(recommendedProductsFragment, recommendedItems, CachingEntryService.getInstance(RendavoTracker.getInstance(FasciaConfig.getInstance().getRendavoChannelId(), "https://engine.rendavo.net/api/engine/v1/decide/example-store", RendavoSession.getSessionId(), AppUtils.getUserAgent(requireContext()))), FasciaConfig.getInstance(), responseId);
            getChildFragmentManager().beginTransaction().replace(recommendedProductsContainer.getId(), recommendedProductsFragment).addToBackStack(null).commit();
        }
    }

    @Override
    public void showImages(final List<StoreStockEntry> entries, boolean isClickAndCollect) {
        if (isAdded()) {
            sizeChipGroup.removeAllViews();

            boolean stockAvailable = false;
            for (int i = 0; i < entries.size(); i++) {
                StoreStockEntry entry = entries.get(i);

                // Once an entry with stock is found, the flag stays true for the rest of the loop.
                if (!stockAvailable) {
                    stockAvailable = entry.getStockCount() > 0;
                }

                final SizeButton sizeButton = new SizeButton(getContext(), entry.getLabel(), i, 3);
                if (entry.getStockCount() > 0) {
                    sizeButton.setOnClickListener(v -> selectSize(v));
                } else {
                    sizeButton.setInactive(getContext());
                }

                sizeChipGroup.addView(sizeButton);
            }
            sizeChipGroup.setVisibility(View.VISIBLE);
            requestTryOnButton.setOnClickListener(v -> addSelectedSizeToBasket(entries, v));
            updateTryOnButton(stockAvailable, isClickAndCollect);
            sizeChipGroup.setVisibility(View.VISIBLE);

            if (isClickAndCollect) {
                viewOnlineSizesButton.setVisibility(View.GONE);
            } else {
                viewOnlineSizesButton.setVisibility(View.VISIBLE);
                viewOnlineSizesButton.setOnClickListener(v -> onOnlineSizesButtonClicked(v));
            }
        }
    }

    /**
     * Shows the video button only when attached and the request context reports being online. A
     * tap goes through onClick to presenter.loadProductDetails.
     */
    @Override
    public void showSoldOut() {

        if (isAdded() && new RequestContext(getContext()).isOnline()) {
            videoButton.setOnClickListener(this);
            videoButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showSizeUnavailable(Product2 product) {
        if (isAdded()) {

            CustomTextView productNameText = (CustomTextView) rootView.findViewById(R.id.product_name);
            productNameText.setText(product.getName());

            List<String> imagesUrls = new ArrayList<>();
            // Without meta or media the URL list stays empty. productImages and the pager adapter
            // then keep whatever an earlier product set.
            if (product.getMeta() != null && product.getMeta().getMedia() != null) {

                productImages = new TagLayoutSpec(product.getMeta(), product.getMediaInfo(), getActivity(), highResImages, product.getMeta().getMedia().getFallbackUrl());
                imagesUrls = productImages.getImages();

                imagePagerAdapter = new BannerPagerAdapter(this, this, imagesUrls, null, null, 1, true, 0, "");
                imageGalleryViewPager.setAdapter(imagePagerAdapter);
            }

            // The site key is chosen by AppConfig from whether the configured flag for TaggStar is
            // enabled.
            presenter.checkStockAvailability(this.plu, AppConfig.getInstance().selectSiteKey(FasciaConfig.getInstance().isTaggstarEnabled()), new TaggStarRequest(
                    new TaggStarProduct(this.plu),
                    TaggStarUiUtil.INSTANCE.getVisitor(),
                    TaggStarUiUtil.INSTANCE.getClient()), getContext());

            // A variant change reuses the existing indicator and resets it to the first page. The
            // flag is cleared only when an indicator exists; without one, an indicator is created
            // as on a first load.
            if (variantSelected && pageIndicator != null) {
                pageIndicator.clearIndicators();
                pageIndicator.setCurrentPage(0);
                variantSelected = false;
            } else {
                // A single image gets no indicator, so pageIndicator can stay null.
                if (imagesUrls.size() > 1) {
                    pageIndicator = new CirclePageIndicator(getActivity());
                    pageIndicator.setViewPager(imageGalleryViewPager);

                    RelativeLayout.LayoutParams indicatorLayoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (AppUtils.isTablet(getActivity())) {
                        indicatorLayoutParams.addRule(RelativeLayout.ABOVE, R.id.image_gallery_buttons_container);
                    } else {
                        indicatorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }

                    // The padding is 2 dp on top and 10 dp at the bottom, in pixels. For example,
                    // a density of 2.0 gives 4 px and 20 px.
                    final DisplayMetrics metrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

                    float displayDensity = metrics.density;
                    pageIndicator.setPadding(0, (int) (2 * displayDensity), 0, (int) (10 * displayDensity));
                    pageIndicator.setFillColor(ContextCompat.getColor(getViewContext(), R.color.primaryCTA));
                    imageGalleryLayout.addView(pageIndicator, indicatorLayoutParams);
                }
            }
            if (!AppUtils.isTablet(getActivity())) {

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setImageGalleryHeight(180);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // The height in dp is the screen width in dp divided by the product's height
                    // ratio. For example, 1080 px at density 3 is 360 dp, and a ratio of 1.5 gives
                    // 240 dp. The cast truncates any fraction before setImageGalleryHeight
                    // converts back to pixels.
                    DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
                    int heightPixels = (int) (metrics.widthPixels / metrics.density / TagLayoutSpec.getHeightRatio(product));
                    setImageGalleryHeight(heightPixels);
                }

                if (imagePagerAdapter != null) {
                    imagePagerAdapter.notifyDataSetChanged();
                }
            }
            resetScrollPosition();
        }
    }

    @Override
    public void showNoSizes() {
        notAvailableText = rootView.findViewById(R.id.not_available);
        contentLayout = rootView.findViewById(R.id.content_layout);
        excludedPromotionsText = rootView.findViewById(R.id.excluded_from_discount_promotions_text);
        imageGalleryLayout = (RelativeLayout) rootView.findViewById(R.id.image_gallery_layout);
        imageGalleryViewPager = (ImageViewPager) rootView.findViewById(R.id.image_gallery_viewPager);

        recommendationsText = rootView.findViewById(R.id.recommendations);
        variationsLayout = rootView.findViewById(R.id.variations_layout);
        variationsRecyclerView = rootView.findViewById(R.id.variations_recycler_view);
        recentlyViewedLayout = rootView.findViewById(R.id.recently_viewed_layout);
        recentlyViewedRecycler = rootView.findViewById(R.id.recently_viewed_recycler);
        promotionalText = rootView.findViewById(R.id.promotional_text);
        promotionalText.setVisibility(View.GONE);
        videoButton = (CustomButton) rootView.findViewById(R.id.video_button);
        videoButton.setVisibility(View.GONE);
        productPrice = (CustomTextView) rootView.findViewById(R.id.product_price);
        productSalePrice = (CustomTextView) rootView.findViewById(R.id.product_sale_price);
        taggStarView = (TaggStarView) rootView.findViewById(R.id.tagg_view);
        variationsText = (CustomTextView) rootView.findViewById(R.id.variations_text);
        curalateCardContent = (LinearLayout) rootView.findViewById(R.id.curalate_card_content);
        instagramOpenLink = (CustomTextView) rootView.findViewById(R.id.instagram_open_link);
        pickFromStoreCard = rootView.findViewById(R.id.pick_from_store_card);
        pickFromStoreCard.setVisibility(View.GONE);
        // The link is bound only on phones and only when the layout contains it. Its tap reaches
        // onClick, which calls presenter.resetOverview.
        if (!AppUtils.isTablet(getContext())) {
            if (instagramOpenLink != null) {
                instagramOpenLink.setOnClickListener(this);
            }
        }

        sizeChipGroup = rootView.findViewById(R.id.chip_cloud);
        outOfStockText = rootView.findViewById(R.id.out_of_stock_text);
        addToBasketButton = rootView.findViewById(R.id.add_to_basket);

        requestTryOnButton = rootView.findViewById(R.id.request_try_on);
        viewOnlineSizesButton = rootView.findViewById(R.id.view_online_sizes_button);

        sizeSpinner = rootView.findViewById(R.id.product_details_size_spinner);

        descriptionButton = (CustomTextView) rootView.findViewById(R.id.description_button);
        setupDescriptionButton();

        selectSizeText = rootView.findViewById(R.id.select_size_text);
        sizeGuideButton = rootView.findViewById(R.id.size_guide_button);
        setupSizeGuideButton();

        deliveryButton = (CustomTextView) rootView.findViewById(R.id.delivery_button);
        setupDeliveryButton();

        returnsButton = (CustomTextView) rootView.findViewById(R.id.returns_button);
        setupReturnsButton();

        recommendedProductsContainer = rootView.findViewById(R.id.recommended_products_container);

        brandConnectedLayout = rootView.findViewById(R.id.view_brand_connected_layout);
        brandConnectedMemberText = (CustomTextView) rootView.findViewById(R.id.text_brand_connected_member);
        connectButton = rootView.findViewById(R.id.connect_button);
        connectNikeButton = rootView.findViewById(R.id.connect_nike_button);
        connectToNikeButton = rootView.findViewById(R.id.connect_to_nike_button);
        brandConnectedFrame = rootView.findViewById(R.id.frame_layout_brand_connected);
        fulfilmentLayout = rootView.findViewById(R.id.fulfilment_layout);
        fulfilmentMsg = rootView.findViewById(R.id.fulfillment_msg);
        fulfilmentDesc = rootView.findViewById(R.id.fulfillment_desc);
        fulfilmentLearnMoreButton = rootView.findViewById(R.id.fulfillment_learn_more_btn);
        fulfilmentImage = rootView.findViewById(R.id.fulfillment_image);
    }

    /**
     * Drops the chip selection, because the presenter will rebuild the chips. It asks the
     * presenter to reload with the chosen sizes unless skipNextLoad is set, and it leaves that
     * flag unchanged.
     */
    public void applySizesSelection(SizesSelected selected) {
        selectedSizeButton = null;

        if (!skipNextLoad) {
            presenter.onSizesSelected(selected, new RequestContext(getContext()), this.plu, position, highResImages, DateUtils.formatDate(
                    RepositoryFactory.createOrderManager(customerRepository).getLocale(),
                    Calendar.getInstance().getTime()),
                    InstoreSessionManager.instance.getStoreId());
        }


    }

    /**
     * Opens a full-screen image dialog at the tapped page, with both the high-res and normal image
     * lists. productImages must already be built.
     */
    @Override
    public void onBannerSelected(int step, String s, int width) {
        ProductViewPagerDialog imageViewPagerDialog = new ProductViewPagerDialog(getActivity(), productImages.getHighResImages(), productImages.getImages(), step);
        imageViewPagerDialog.show();
    }

    /**
     * Shows the review count text only when attached and there is at least one review. The
     * template receives the total count and the size of the product list.
     */
    @Override
    public void showRelatedProducts(List<ProductItem> products, int totalReviews) {
        if (isAdded() && totalReviews > 0) {
            recommendationsText.setVisibility(View.VISIBLE);
            String recommendationsOutput = getResources().getString(R.string.product_detail_review_count_template, totalReviews, products.size());
            recommendationsText.setText(recommendationsOutput);
        }
    }

    /**
     * Shows the loaded content, hides the not-available text and passes the product to the parent
     * presenter for promotions. The exclusion note appears only when the exclusions collection
     * contains the exact string "Code Exclusions".
     */
    @Override
    public void showWishlistStatus(Product2 product) {
        if (isAdded()) {
            productDetailsPresenter.showPromotions(product);

            notAvailableText.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            excludedPromotionsText.setVisibility(product.getExclusions().contains("Code Exclusions") ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches taps from views registered with `this`. Other ids, such as the ratings card,
        // fall through to the default branch and do nothing.
        switch (view.getId()) {
            case R.id.check_store_stock:
                presenter.showSizeGuide(this.plu);
                break;
            case R.id.image_360_button:
                open360Viewer();
                break;
            case R.id.video_button:
                presenter.loadProductDetails();
                break;

            case R.id.instagram_open_link:
                presenter.resetOverview();
                break;
            default:
                break;
        }
    }

    /**
     * On phones, resizes the gallery when the orientation changes: 180 dp in landscape and a fixed
     * 260 dp in portrait. showSizeUnavailable derives its portrait height from the image ratio
     * instead. The adapter is notified only if it still exists.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (!AppUtils.isTablet(getActivity())) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setImageGalleryHeight(180);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                setImageGalleryHeight(260);
            }

            if (imagePagerAdapter != null) {
                imagePagerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fixes two display flags for the life of the fragment. Screens at or below DENSITY_HIGH (240
     * dpi) use normal images; a 320 dpi screen keeps high-res images. It then copies the four
     * arguments that newInstance stored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int currentDensity = getResources().getDisplayMetrics().densityDpi;
        if (currentDensity <= DisplayMetrics.DENSITY_HIGH) {
            highResImages = false;
        }

        if (AppUtils.isTablet(getActivity())) {
            isTablet = true;
        }

        Bundle intentData = getArguments();

        if (intentData != null) {
            this.plu = intentData.getString("plu");
            this.position = intentData.getInt("position");
            this.taggStarSiteKey = intentData.getString("taggStarSiteKey");
            this.source = intentData.getString("KEY_SOURCE");
        }
    }

    /**
     * Inflates a new root view each time. A set presenter is started on every recreation. The
     * product load and the conditional save-to-list run only when skipNextLoad is clear. The flag
     * is cleared afterwards whether or not a presenter exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_product_detail_tab_1_overview, container, false);
        if (this.presenter != null) {
            this.presenter.start();

            if (!skipNextLoad) {
                presenter.addToCart(new RequestContext(getContext()), plu, position, highResImages, DateUtils.formatDate(
                        RepositoryFactory.createOrderManager(customerRepository).getLocale(),
                        Calendar.getInstance().getTime()),
                        InstoreSessionManager.instance.getStoreId());

                // The save-to-list call runs only when FlagChecker reports the configured data
                // source id as present and unflagged for this device type.
                if (FlagChecker.getInstance().isPresentAndUnflagged(FasciaConfig.getInstance().getCuralateDataSourceId(), AppUtils.isTablet(getContext())))
                    presenter.saveProductToList(new RequestContext(getContext()), this.plu);
            }
        }
        skipNextLoad = false;
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the adapter bound to the destroyed pager, so a later view builds a new one in
        // showSizeUnavailable.
        imagePagerAdapter = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (taggStarView != null) {
            taggStarView.clearViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears savingState so showReviews can commit again. It also clears skipNextLoad for
        // returns that did not recreate the view.
        savingState = false;
        skipNextLoad = false;
        AnalyticsTracker.getInstance().trackScreen("Product details", getClass().getSimpleName());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        Log.d("PDP Overview ", "on save instance state is called");
        // Set before the superclass saves state so that pending recommendation callbacks stop
        // committing fragment transactions.
        savingState = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showFeature(String productId, String size) {
        Intent intent = new Intent(getViewContext(), GiftCardCustomisationActivity.class);
        Bundle arguments = new Bundle();
        arguments.putString("sku", productId);
        arguments.putString("size", size);
        intent.putExtras(arguments);

        getActivity().startActivityForResult(intent, 679);
        skipNextLoad = true;
    }

    @Override
    public void showSizeSelection(boolean isLoading, SizesSelected sizesSelected) {
        if (isAdded()) {
            if (isLoading) {
                sizeSpinner.setVisibility(View.VISIBLE);
                addToBasketButton.setVisibility(View.GONE);
                requestTryOnButton.setVisibility(View.GONE);
                sizeChipGroup.setVisibility(View.GONE);
            } else {
                sizeSpinner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isAdded()) {

            image360Button = (CustomButton) rootView.findViewById(R.id.image_360_button);

            if (isLoading) {
                image360Button.setVisibility(View.VISIBLE);
                image360Button.setOnClickListener(this);
            } else {
                image360Button.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showTagline(String salePriceLabel, String salePrice) {
        if (isAdded()) {
            productPrice.setText(salePriceLabel);
            productPrice.setPaintFlags(productPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            productPrice.setTypeface(null, Typeface.NORMAL);

            productSalePrice.setText(salePrice);
            productSalePrice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRecentlyViewed(List<ProductItem> list) {
        if (!isTablet) {
            presenter.setRelatedProducts(list);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                productDetailsPresenter.showRecentlyViewed(list);
            }
        }, 100L);
    }

    @Override
    public void showPromotion(String text) {
        if (isAdded()) {
            promotionalText.setText(text);
            promotionalText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * All three connect buttons close this screen and open the lightbox screen.
     */
    private void onConnectToNikeClicked(View view) {
        closeForLightbox();
    }

    private void onConnectClicked(View view) {
        closeForLightbox();
    }

    private void onConnectNikeClicked(View view) {
        closeForLightbox();
    }

    /**
     * Both online-sizes buttons switch tabs through tabListener, which must have been set through
     * setTabListener.
     */
    private void onOnlineSizesClicked(View view) {
        tabListener.onTabChanged();
    }

    private void onOnlineSizesButtonClicked(View view) {
        tabListener.onTabChanged();
    }

    /**
     * Opens the information page in ModalActivity by its ID. A null page does nothing.
     */
    private void showFulfilmentLearnMore(InformationPage information, View v) {
        if (information != null) {
            startActivity(ModalActivity.newIntent(requireContext(), information.getID()));
        }
    }

    private void setupDeliveryButton() {
        deliveryButton.setOnClickListener(v -> showDeliveryInfo(v));
    }

    private void setupDescriptionButton() {
        descriptionButton.setOnClickListener(v -> openDescription(v));
    }

    private void setupReturnsButton() {
        returnsButton.setOnClickListener(v -> showReturns(v));
    }

    @Override
    public boolean isSizeSelected() {
        return isAdded();
    }

    @Override
    public void showAddedToBasket() {
        taggStarView.setVisibility(View.GONE);
    }

    @Override
    public void openTryOnRequestsScreen() {
        startActivity(new Intent(getContext(), TryonRequestsActivity.class));
    }

    @Override
    public void showContentLoaded() {
        resetScrollPosition();
    }

    @Override
    public void setProductSharingEnabled(boolean enabled) {
        disableProductSharingListener.onProductSharingToggled(enabled);
    }

    @Override
    public void setAddToBagEnabled(boolean enabled) {
        productDetailsPresenter.setProgress(enabled);
    }

    @Override
    public void showShareDetails(String title, String sku, String variantId, String text) {
        String currentStoreID = InstoreSessionManager.instance.getCurrentStoreId();
        AnalyticsTracker.getInstance().trackShare(currentStoreID, title, sku, variantId, text);
    }

    /**
     * Must be called before any path that uses the parent presenter, such as bindConnectButtons,
     * showBasketCount or showWishlistStatus, because those paths do not check it for null.
     */
    public void setProductDetailsPresenter(ProductDetailsPresenter productDetailsPresenter) {
        this.productDetailsPresenter = productDetailsPresenter;
    }

    public void setDisableProductSharingListener(DisableProductSharingListener disableProductSharingListener) {
        this.disableProductSharingListener = disableProductSharingListener;
    }

    @Override
    public void setPresenter(ProductDetailOverviewContract$Presenter presenter) {
        this.presenter = presenter;
    }

    public void setTabListener(TabListener tabListener) {
        this.tabListener = tabListener;
    }

    @Override
    public Context getViewContext() {
        return requireContext();
    }

    @Override
    public void showQuantityError(String errorMessage, int quantity) {
        AnalyticsTracker.getInstance().trackQuantityError(errorMessage, quantity, "PDP");
    }

    @Override
    public void showStoreStock(String storeCode) {

    }
}
