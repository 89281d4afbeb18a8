/*
 * Shows the social wall as a staggered grid of chapters and handles adding the products shown
 * there to the basket. The presenter, supplied through setPresenter, is started in onCreateView
 * and drives the view through the SocialWallContract$View methods, while taps and scroll-driven
 * paging go back to it. Adding goes through a size dialog: a chosen size either opens a
 * customisation screen or calls addToBasket. The presenter answers with showAddToBasketResult or
 * showMessage, and both close the dialog.
 */
package com.jd.vallario.ui.socialwall;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import analytics.AnalyticsTracker;

import app.banner.TagLayoutSpec;
import app.commerce.CartHelper;
import app.commerce.RepositoryFactory;
import app.config2.FasciaConfig;
import app.navigation.Navigator;
import app.order.Cart2;
import app.util.AppUtils;

import cart.CartManager;

import config.AppConfig2;

import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.list.SocialWallListAdapter;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.jd.vallario.ui.productdetail.materialsizedialog.MaterialSizeDialog;
import com.jd.vallario.ui.productdetail.materialsizedialog.MaterialSizeDialogBuilder;
import com.jd.vallario.ui.productdetail.miniBasket.presenters.MiniBasketPresenter;
import com.jd.vallario.ui.productdetail.miniBasket.views.MiniBasketBottomSheetDialogFragment;
import com.vallario.domain.entities.socialwall.Chapter;
import com.vallario.data.common.NetworkRequestHelper;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import pricing.MemberPricing;

import java.util.Calendar;
import java.util.List;

import listeners.SocialWallItemListener;

import snackbar.SnackbarHelper;

import org.json.JSONArray;

import payloads.AnalyticsPayloads;

import product.Product2;
import product.ProductVariant;

/**
 * Fragment with the content for the social wall.
 */
public class SocialWallFragment extends Hilt_SocialWallFragment implements SocialWallContract$View, SocialWallItemListener
{

   protected RecyclerView recyclerView;
   protected View rootView;

   /**
    * Paging guard: set when a page is requested and cleared when showChapters runs, so the scroll
    * listener asks once per page.
    */
   private boolean isLoadingMore = false;
   /**
    * First visible adapter position in the first span, updated on every scroll.
    */
   private int firstVisiblePosition;
   /**
    * Passed to TagLayoutSpec when building the customisation URL; nothing here changes it.
    */
   private boolean showPrice = true;
   private LoadingProgressView loadingView;
   private SocialWallContract$Presenter presenter;
   private SnackbarHelper messageHelper;
   private SocialWallListAdapter adapter;
   private StaggeredGridLayoutManager layoutManager;
   private LinearLayout listLoaderContainer;
   private CartManager cartId;
   /**
    * Non-null while a size dialog is open; showSizeSelector refuses to open a second one, and the
    * dismiss callback clears it.
    */
   private MaterialSizeDialog sizeDialog;
   private MiniBasketBottomSheetDialogFragment miniBasket;
   /**
    * SKU of the last size chosen in the dialog.
    */
   private String selectedSku;

   public CartRepository cartRepository;
   public CustomerRepository customerRepository;

   /**
    * Only flags the presenter and the local guard; isLoadingMore stays true until showChapters
    * runs.
    */
   private void loadNextPage()
   {
      presenter.setLoadingMore(true);
      isLoadingMore = true;
   }

   private void dismissSizeDialog()
   {
      // Does nothing when no size dialog is open; otherwise it stops the dialog's loading state
      // before dismissing it.
      if (sizeDialog != null)
      {
         sizeDialog.setLoading(false);
         sizeDialog.dismissDialog(false);
      }
   }

   @Override
   public void setListLoaderVisible(boolean visible)
   {
      // Calls made while the fragment is not added are ignored, because the views and activity may
      // be unavailable then.
      if (isAdded())
      {
         listLoaderContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
      }
   }

   @Override
   public void showChapters(List<Chapter> chapters)
   {
      if (isAdded())
      {
         // The first delivery creates the adapter with the given list. Later calls only refresh
         // the existing adapter, so the list passed then is not handed to it.
         if (recyclerView.getAdapter() == null)
         {
            adapter = new SocialWallListAdapter(getActivity(), chapters, this);
            recyclerView.setAdapter(adapter);
         }
         else
         {
            adapter.notifyDataSetChanged();
         }

         // Clearing the flag lets the scroll listener request the next page.
         isLoadingMore = false;
      }
   }

   @Override
   public void openSocialItem(String url, String title)
   {
      if (isAdded())
      {
         Navigator.getInstance().openProduct(
               getActivity(),
               null,
               title,
               null,
               url,
               false,
               null,
               false,
               true,
               null,
               customerRepository
         );
      }
   }

   @Override
   public void showSizeSelector(String[] sizes, boolean[] inStocks, String[] skus, final Product2 mProduct)
   {
      // A request while a dialog is already open is ignored.
      if (isAdded() && sizeDialog == null)
      {
         // The dialog is anchored at the centre of the activity window; for a 1080 by 1920 decor
         // view the anchor is (540, 960).
         int sizeDialogWidth = getActivity().getWindow().getDecorView().getWidth();
         int sizeDialogHeight = getActivity().getWindow().getDecorView().getHeight();
         final SocialWallFragment self = this;

         sizeDialog = new MaterialSizeDialogBuilder()
               .setContext(requireActivity())
               .setType(0)
               .setAnchorX(sizeDialogWidth / 2)
               .setAnchorY(sizeDialogHeight / 2)
               .setRevealCenterX(0)
               .setRevealCenterY(0)
               .setProductType(mProduct.getProductType())
               .setVariantId(mProduct.getVariantId())
               .setSubtitle(mProduct.getPrice().getAmount())
               .setTitle(mProduct.getTitle())
               .setCode(mProduct.getPrice().getCurrency())
               .setSizes(sizes)
               .setInStock(inStocks)
               .setProduct(mProduct)
               .setSizeSelectedListener(new MaterialSizeDialog.SizeSelectedListener()
               {
                  @Override
                  public void onSizeSelected(int position, String size)
                  {
                     // Maps the chosen size to its SKU by index, so sizes and skus must be
                     // parallel arrays.
                     selectedSku = skus[position];
                     // Products with at least one customisation group go to the customisation
                     // screen, which is passed the SKU, size and a tag URL. Other products are
                     // added at once with no customisations.
                     if (mProduct.getCustomisationGroups() != null && mProduct.getCustomisationGroups().size() > 0)
                     {
                        TagLayoutSpec tagLayoutSpec = new TagLayoutSpec(mProduct.getStyleCode(), mProduct.getColourCode(), getContext(), showPrice, 1.0F);
                        Navigator.getInstance().addProduct(
                              requireActivity(),// important to use the activity in this place,
                              skus[position],
                              sizes[position],
                              tagLayoutSpec.toUrl());
                     }
                     else
                     {
                        addToBasket(null, selectedSku);
                     }
                  }
               })
               .build(di -> self.onSizeDialogDismissed(di), customerRepository);

         sizeDialog.show("Add to basket dialog");
      }
   }

   /**
    * Triggers each time a size dialog is dismissed
    *
    * @param di dialog interface
    */
   private void onSizeDialogDismissed(DialogInterface di)
   {
      // Clearing the field lets the next showSizeSelector call open a dialog.
      sizeDialog = null;
   }

   /**
    * Show the results of an add to basket operation
    *
    * @param product the product added
    * @param cart the cart
    */
   @Override
   public void showAddToBasketResult(Product2 product, Cart2 cart)
   {
      if (isAdded())
      {
         // The badge is refreshed only when the host is a SocialWallActivity, using the quantity
         // from a copy of the current cart.
         if (getActivity() instanceof SocialWallActivity)
         {
            ((SocialWallActivity) getActivity()).updateCartBadge(CartHelper.getInstance().getQuantity(cartId.getPeekCartCopy()));
         }

         // Vibrate as a confirmation for the end user
         AppUtils.vibrate2(getActivity(), 500L);

         // Closes the size dialog before the mini basket sheet appears.
         dismissSizeDialog();

         // Present the mini basket
         miniBasket = new MiniBasketBottomSheetDialogFragment();
         new MiniBasketPresenter(
               miniBasket,
               RepositoryFactory.createCartManager(cartRepository)
         );

         // Show immediately after binding the presenter
         miniBasket.show(getActivity().getSupportFragmentManager(), miniBasket.getTag());

         // Uses the PLU of the last variant, or null when the product has no variants; with three
         // variants, index 2 is read.
         final String variantCode = product.getVariants().size() > 0 ? ((ProductVariant) product.getVariants().get(product.getVariants().size() - 1)).getPlu() : null;

         // Reports one unit added, with the member-pricing flag evaluated for the current customer
         // at the current time.
         AnalyticsTracker.getInstance().trackAddToBasket(
               product.getVariantId(),
               product.getTitle(),
               product.getBrand(),
               "1",
               product.getPrice().getAmount(),
               variantCode,
               product.getPrice().getCurrency(),
               true,
               false,
               getActivity(),
               false,
               true,
               cart,
               product.getCategory().getName(),
               product.getStockStatus(),
               AnalyticsPayloads.build(
                     product.getProductCode(),
                     product.getProductName(),
                     MemberPricing.isActive(
                           RepositoryFactory.createOrderManager(customerRepository).getCustomerDto(),
                           Calendar.getInstance().getTime()
                     ),
                     product.getLocale()
               )
         );
      }
   }

   /**
    * Show an informative message
    *
    * @param message the message to show
    */
   @Override
   public void showMessage(String message)
   {
      if (isAdded())
      {
         // Any message closes the size dialog and hides the progress indicator before the snackbar
         // appears on rootView.
         dismissSizeDialog();

         // Make sure the loading indicator disappears
         setProgressVisible(false);
         messageHelper.show(message, rootView, true, 0, false);
      }
   }

   @Override
   public void openProductDetail(String sku)
   {
      if (isAdded())
      {
         Intent productDetailIntent = new Intent(getActivity(), ProductDetailActivity.class);
         productDetailIntent.putExtra("sku", sku);
         getActivity().startActivity(productDetailIntent);
      }
   }

   /**
    * Display a loading indicator to the end user suitably to indicate the app is busy
    *
    * @param visible true iff the animation should be visible
    */
   @Override
   public void setProgressVisible(boolean visible)
   {
      if (isAdded())
      {
         loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      // Built in onCreate, after onAttach has injected cartRepository.
      cartId = RepositoryFactory.createCartManager(cartRepository);

      // Copies the social wall campaign name, API key and story ID from the fascia config into the
      // app config and the network request helper before any view exists.
      AppConfig2.getInstance().setSocialWallCampaignName(FasciaConfig.getInstance().getSocialWallCampaignName());
      AppConfig2.getInstance().setSocialWallApiKey(FasciaConfig.getInstance().getSocialWallApiKey());
      AppConfig2.getInstance().setSocialWallStoryId(FasciaConfig.getInstance().getSocialWallStoryId());

      NetworkRequestHelper.INSTANCE.initSocialWallConstants(
            FasciaConfig.getInstance().getSocialWallCampaignName(),
            FasciaConfig.getInstance().getSocialWallApiKey(),
            FasciaConfig.getInstance().getSocialWallStoryId()
      );

      messageHelper = new SnackbarHelper(getActivity().getApplicationContext());
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState)
   {
      // Inflate the layout for this fragment
      rootView = inflater.inflate(R.layout.fragment_social_wall, container, false);

      loadingView = rootView.findViewById(R.id.social_wall_loader);
      listLoaderContainer = rootView.findViewById(R.id.social_wall_list_loader_container);

      // Precondition: setPresenter must have run before the view is created, or this call throws.
      presenter.start();

      recyclerView = rootView.findViewById(R.id.social_wall_recycler_view);
      // The column count comes from a resource integer, so it can differ by screen configuration.
      layoutManager = new StaggeredGridLayoutManager(getResources().getInteger(R.integer.social_wall_list_columns), StaggeredGridLayoutManager.VERTICAL);
      layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

      // Layout
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setHasFixedSize(true);
      // Keeps up to 20 off-screen item views ready for reuse.
      recyclerView.setItemViewCacheSize(20);
      recyclerView.setDrawingCacheEnabled(true);
      recyclerView.setDrawingCacheQuality(RecyclerView.DRAWING_CACHE_QUALITY_HIGH);
      recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int[] firstVisibleItems = null;

            // Passing null makes the layout manager allocate an array with one entry per span.
            firstVisibleItems = layoutManager.findFirstVisibleItemPositions(firstVisibleItems);
            if (firstVisibleItems != null && firstVisibleItems.length > 0) {
               firstVisiblePosition = firstVisibleItems[0];
            }

            // Phones start paging 10 items before the end. Example: 50 items on a phone give a
            // threshold of 40; with 8 children laid out and a first visible position of 32, 8 + 32
            // = 40 reaches it and the next page is requested, while a tablet would need 50.
            if (!AppUtils.isTablet(getActivity())) {
               // On phones, start loading 10 items earlier
               totalItemCount -= 10;
            }

            if (!isLoadingMore && (visibleItemCount + firstVisiblePosition) >= totalItemCount) {
               if (presenter.canLoadMore()) {
                  loadNextPage();
               }
            }
         }
      });

      return rootView;
   }

   @Override
   public void onDestroy()
   {
      super.onDestroy();
      // Releases the presenter when the fragment is destroyed, after the framework's own teardown.
      presenter.release();
   }

   @Override
   public void onResume()
   {
      super.onResume();
      AnalyticsTracker.getInstance().trackScreen("Social wall", getClass().getSimpleName());
   }

   /**
    * Add current product to the basket
    *
    * @param customisations - customisations JSONArray
    * @param sku            product SKU
    */
   public void addToBasket(JSONArray customisations, String sku)
   {
      // An open size dialog shows its loading state until a result or a message closes it.
      if (sizeDialog != null)
      {
         sizeDialog.setLoading(true);
      }

      // The eligibility flag passed to the presenter is whether the customer is logged in.
      presenter.addToBasket(getActivity(), sku, customisations, RepositoryFactory.createOrderManager(customerRepository).isLoggedIn(getContext()));
   }

   @Override
   public void onItemClicked(int position)
   {
      presenter.onItemSelected(position);
   }

   @Override
   public void setPresenter(@NonNull SocialWallContract$Presenter presenter)
   {
      this.presenter = presenter;
   }

   @Override
   public void onChapterClicked(int position)
   {
      presenter.openChapter(getActivity(), position);
   }

   @Override
   public String getLabel(int stringId)
   {
      // Returns an empty string when the fragment is not added.
      return isAdded() ? AppUtils.getString8(getContext(), stringId) : "";
   }
}
