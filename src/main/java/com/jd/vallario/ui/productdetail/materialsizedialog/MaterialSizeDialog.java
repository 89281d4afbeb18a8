/*
 * Builds a full-screen size picker whose layout depends on type. Type 0 shows a price, a stock
 * hint and a floating action button; type 1 adds a wish list chooser that may load lists remotely;
 * any other value reuses the type 0 layout with the button hidden. The constructor runs
 * setupDialog at once, which fills a FlowLayout with one SizeButton per size. show() opens the
 * dialog, and its show listener starts a circular reveal on revealView. Tapping a size disables
 * all buttons and reports the index to SizeSelectedListener; dismissDialog closes through a
 * reverse reveal, except for type 2, which closes at once.
 */
package com.jd.vallario.ui.productdetail.materialsizedialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.util.CustomTextView;
import com.vallario.data.api.interceptors.CommerceAuthInterceptor;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import app.auth.AuthCredentials;
import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import content.ContentRepository;
import config.AppConfig2;
import app.log.Diagnostics;
import pricing.PriceFormatter;
import app.pricing.PricePeriods;
import product.Product2;
import network.ServiceFactory;
import app.session.Session;
import app.util.AppUtils;
import app.wishlist.WishListListener;
import wishlist.WishListManager;
import app.wishlist.WishListRemote;
import app.wishlist.WishListStore;
import app.wishlist2.Wishlist2;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MaterialSizeDialog implements View.OnClickListener {

  private LoadingProgressView loadingView;
  private Spinner wishListSpinner;
  /**
   * Null in type 1 hides the wish list chooser. When present, loaded lists are appended to it, so
   * it must be mutable.
   */
  private List<Wishlist2> wishLists;
  /**
   * Product type that, like the two configured gift card ids, gives type 0 the amount hint and
   * hides the price.
   */
  private static String virtualGiftCardType = "VIRTUAL_GIFTCARD";
  private Dialog dialog;
  private FloatingActionButton fab;
  private View revealView;
  /**
   * Only 0, 1 and 2 are told apart; other values get the default layout, the anchor-based reveal
   * and the animated close.
   */
  private final int type;
  private final int anchorX;
  /**
   * Circle centre used only by hides started with fromCenter true, such as from the type 1 close
   * button.
   */
  private final int revealCenterX;
  private final int revealCenterY;
  private final String[] sizes;
  /**
   * Parallel to sizes by index. Null makes every size clickable; otherwise it must be at least as
   * long as sizes.
   */
  private final boolean[] inStock;
  private FlowLayout sizeChipCloud;
  private final SizeSelectedListener sizeSelectedListener;
  private final DialogInterface.OnDismissListener dismissListener;
  private final Product2 product;
  private final String title;
  private final String subtitle;
  private final String productType;
  private ContentRepository sizeSelector;
  private CustomerRepository customerRepository;
  private final String variantId;
  private final String code;
  private final boolean clickableWhenUnavailable;

  private final Context context;
  /**
   * Set by the listeners of the type 0 reveal and of every hide animation; other show animations
   * leave it unchanged. While it is set, show and hide calls are ignored.
   */
  boolean isAnimating = false;
  /**
   * Not final: for type 0, setupDialog adds the button's measured height to it, which moves the
   * reveal centre and changes the radius computed from it.
   */
  private int anchorY;

  public MaterialSizeDialog(
      final Context context,
      final int type,
      int anchorX,
      int anchorY,
      int revealCenterX,
      int revealCenterY,
      String[] sizes,
      boolean[] inStock,
      Bitmap bitmap,
      String title,
      String subtitle,
      final String variantId,
      final String code,
      SizeSelectedListener sizeSelectedListener,
      List<Wishlist2> wishLists,
      final String productType,
      final boolean clickableWhenUnavailable,
      final Product2 product,
      final DialogInterface.OnDismissListener dismissListener,
      CustomerRepository customerRepository) {

    this.type = type;
    this.anchorX = anchorX;
    this.anchorY = anchorY;
    this.revealCenterX = revealCenterX;
    this.revealCenterY = revealCenterY;
    this.sizes = sizes;
    this.inStock = inStock;
    this.title = title;
    this.subtitle = subtitle;
    this.variantId = variantId;
    this.code = code;
    this.sizeSelectedListener = sizeSelectedListener;
    this.wishLists = wishLists;
    this.context = context;
    this.productType = productType;
    this.clickableWhenUnavailable = clickableWhenUnavailable;
    this.sizeSelector = ContentRepository.getInstance(Session.getInstance());
    this.product = product;
    this.dismissListener = dismissListener;
    this.customerRepository = customerRepository;
    this.setupDialog(context, bitmap, customerRepository);
  }

  /**
   * Returns the text after the last '/': "customers/123" gives "123", and an id without a slash is
   * returned whole. A null or empty id gives null, and since split drops trailing empty parts,
   * "a/b/" gives "b".
   */
  private String getLastCustomerIdSegment() {
    String cid = customerRepository.getCustomerId();
    if (cid == null || cid.equals("")) return null;

    String[] splits = cid.split("/");
    return splits[splits.length - 1];
  }

  /**
   * Shrinks revealView's circle to radius 0 and dismisses the dialog when the animation ends,
   * which also fires the dismiss listener. While an animation runs or the view is detached,
   * nothing happens and the dialog stays open. The start radius is the anchor's distance from the
   * view origin: anchor (300, 400) gives 500.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private void hideWithReveal(final boolean fromCenter) {
    if (!isAnimating && revealView.isAttachedToWindow()) {
      revealView.post(
          new Runnable() {
            @Override
            public void run() {
              Animator anim;
              if (fromCenter) {
                anim =
                    ViewAnimationUtils.createCircularReveal(
                        revealView,
                        revealCenterX,
                        revealCenterY,
                        (float) Math.hypot(anchorX, anchorY),
                        0.0f);
              } else {
                // Type 0 moves the centre down by half the button height so the circle closes onto
                // the button.
                int fabHeight =  (type == 0) ? fab.getHeight() / 2 : 0;

                anim =
                    ViewAnimationUtils.createCircularReveal(
                        revealView,
                        anchorX,
                        anchorY + fabHeight,
                        (float) Math.hypot(anchorX, anchorY),
                        0.0f);
              }
              anim.addListener(
                  new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                      isAnimating = true;
                      super.onAnimationStart(animation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                      super.onAnimationEnd(animation);
                      dialog.dismiss();
                      isAnimating = false;
                    }
                  });
              anim.start();
            }
          });
    }
  }

  /**
   * Callback target for PriceFormatter: shows value when it is non-null, otherwise fallback.
   */
  private static void setTextOrFallback(CustomTextView view, String fallback, String value) {
    if (value != null) {
      view.setText(value);
    } else {
      view.setText(fallback);
    }
  }

  /**
   * Grows a circle over revealView for 500 ms. The centre and end radius depend on type, and for
   * type 0 anchorY already includes the button's measured height.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private void showWithReveal() {
    if (!isAnimating) {
      revealView.post(
          new Runnable() {
            @Override
            public void run() {
              Animator anim = null;
              if (type == 0) {
                float startRadius = 0.0f;
                float endRadius = (float) Math.hypot(anchorX, anchorY);
                int fabHeight = fab.getHeight() / 2;
                // The hardware layer lasts only for the animation and is removed in
                // onAnimationEnd.
                revealView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                anim =
                    ViewAnimationUtils.createCircularReveal(
                        revealView, anchorX, anchorY + fabHeight, startRadius, endRadius);
                anim.addListener(
                    new AnimatorListenerAdapter() {
                      @Override
                      public void onAnimationEnd(Animator animation) {
                        revealView.setLayerType(View.LAYER_TYPE_NONE, null);

                        // After the reveal the button turns 45 degrees in 150 ms; dismissDialog
                        // turns it back.
                        float angle = 45f;

                        ViewCompat.animate(fab).rotation(angle).withLayer().setDuration(150).start();
                        isAnimating = false;
                      }

                      @Override
                      public void onAnimationStart(Animator animation) {
                        isAnimating = true;
                        super.onAnimationStart(animation);
                      }
                    });
              } else if (type == 2) {
                // Type 2 reveals from the middle of the window's decor view, with the full
                // diagonal as end radius: 1080 by 1920 gives about 2203.
                int viewHeight = dialog.getWindow().getDecorView().getHeight();
                int width = dialog.getWindow().getDecorView().getWidth();
                int startRadius = 0;
                if (revealView.isAttachedToWindow()) {
                  anim =
                      ViewAnimationUtils.createCircularReveal(
                          revealView,
                          width / 2,
                          viewHeight / 2,
                          startRadius,
                          (float) Math.hypot(width, viewHeight));
                }
              } else {
                // Other types, type 1 included, grow from the anchor to twice its distance from
                // the origin: anchor (300, 400) ends at 1000.
                int startRadius = 0;
                if (revealView.isAttachedToWindow()) {
                  anim =
                      ViewAnimationUtils.createCircularReveal(
                          revealView,
                          anchorX,
                          anchorY,
                          startRadius,
                          (float) Math.hypot(anchorX, anchorY) * 2);
                }
              }

              // anim stays null when revealView is detached in types other than 0, and no
              // animation runs then.
              if (anim != null) {
                anim.setDuration(500);
                anim.start();
              }
            }
          });
    }
  }

  /**
   * Appends after the lists already held, so the list present before loading keeps position 0,
   * then rebuilds the spinner.
   */
  private void addWishLists(List<Wishlist2> wishLists) {
    this.wishLists.addAll(wishLists);
    populateWishListSpinner();
  }

  /**
   * Spinner position i matches wishLists.get(i), which onClick relies on. A null or empty name is
   * shown as "Wish list".
   */
  private void populateWishListSpinner() {
    String[] wishListNames = new String[wishLists.size()];
    for (int i = 0; i < wishLists.size(); i++) {
      String wishListName = wishLists.get(i).getName();
      if (wishListName == null || wishListName.isEmpty()) {
        wishListName = "Wish list";
      }
      wishListNames[i] = wishListName;
    }

    ArrayAdapter<String> aa =
        new ArrayAdapter<String>(
                wishListSpinner.getContext(), R.layout.wish_list_spinner_list_item, wishListNames);
    aa.setDropDownViewResource(R.layout.wish_list_spinner_list_item_dropdown);
    wishListSpinner.setAdapter(aa);
  }

  /**
   * Creates the dialog's views for the given type, then applies the steps all types share:
   * transparent window, title, size buttons, and the key, show and dismiss listeners.
   */
  private void setupDialog(
      final Context context, Bitmap bitmap, CustomerRepository customerRepository) {

    switch (type) {
      case 0:
        dialog = new Dialog(context, R.style.FullScreenDialog);
        dialog.setContentView(R.layout.dialog_with_fab);
        CustomTextView productPriceView;
        loadingView = (LoadingProgressView) dialog.findViewById(R.id.loading_layout);
        productPriceView =
            (CustomTextView) dialog.findViewById(R.id.size_picker_product_price);
          if (product != null) {
              // The price uses the price period active at the current time.
              PriceFormatter.format(
                      context,
                      product,
                      PricePeriods.findActive(
                              RepositoryFactory.createOrderManager(customerRepository).getPricePeriods(),
                              Calendar.getInstance().getTime()),
                      "",
                      (fallback, value) -> setTextOrFallback(productPriceView, fallback, value), Locale.getDefault());
        }
        CustomTextView productHintView =
            (CustomTextView) dialog.findViewById(R.id.size_picker_product_hint);
        // Gift cards are recognised by product type or by variantId matching either configured
        // gift card id, so variantId must be non-null whenever a gift card config exists.
        if ((productType != null && productType.equals(virtualGiftCardType))
            || (sizeSelector.getGiftCardConfig() != null && variantId.equals(sizeSelector.getGiftCardConfig().getGiftCardId()))
            || (sizeSelector.getGiftCardConfig() != null && variantId.equals(sizeSelector.getGiftCardConfig().getVirtualGiftCardId()))) {
          productHintView.setText(
              context.getResources().getString(R.string.product_detail_amount_chooser_select_text));
          productPriceView.setVisibility(View.GONE);
        } else {
          setStockHint(product, context, productHintView);
          productPriceView.setVisibility(View.VISIBLE);
        }

        break;
      case 1:
        dialog = new Dialog(context, R.style.FullScreenDialog);
        dialog.setContentView(R.layout.wishlist_size_dialog);
        loadingView = (LoadingProgressView) dialog.findViewById(R.id.loading_layout);
        CustomTextView hintView = (CustomTextView) dialog.findViewById(R.id.text_size_info);
        setStockHint(product, context, hintView);

        ImageButton btnCancel = (ImageButton) dialog.findViewById(R.id.wishlist_size_picker_close_button);
        if (wishLists != null) {
          RelativeLayout wishListContainer = (RelativeLayout) dialog.findViewById(R.id.size_picker_wishlist_container);
          wishListContainer.setVisibility(View.VISIBLE);
          wishListSpinner = (Spinner) dialog.findViewById(R.id.size_picker_wishlist_spinner);
          // Loads remotely only when exactly one list was passed and a customer is signed in;
          // otherwise the spinner shows the passed lists at once.
          if (wishLists.size() == 1 && RepositoryFactory.createOrderManager(customerRepository).getCustomer(context) != null) {

            AuthCredentials authCredentials = AppConfig2.getInstance().getCredentials();
            // ServiceFactory is re-initialised from AppConfig2 before the wish list request is
            // made.
            ServiceFactory.init(
                AppConfig2.getInstance().getBaseUrl(),
                AppConfig2.getInstance().getApiKey(),
                AppConfig2.getInstance().getClientId(),
                authCredentials.getId(),
                authCredentials.getSecret(),
                AppConfig2.getInstance().getUserAgent(),
                AppConfig2.getInstance().getAppVersion(),
                  Diagnostics.isNotStoreBuild(),
                  CommerceAuthInterceptor.Companion.getTRACE_ID());

            // The loading view stays up until a callback hides it. Success appends the loaded
            // lists; an error keeps only the lists passed in.
            setLoading(true);

            WishListManager.create(context, WishListStore.getInstance(), WishListRemote.getInstance(context, customerRepository), context.getResources().getString(R.string.wish_list_on_device_name))
                .load(new RequestContext(context), FasciaConfig.getInstance().getStore(), getLastCustomerIdSegment(), AppConfig2.getInstance().getApiKey(), new WishListListener() {

                      @Override
                      public void onSuccess(List<Wishlist2> wishLists) {
                        setLoading(false);
                        addWishLists(wishLists);
                      }

                      @Override
                      public void onError(int errorMessage) {
                        setLoading(false);
                        refreshWishLists();
                      }
                    });
          } else {
            refreshWishLists();
          }
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            // The close button hides toward revealCenterX/Y instead of the anchor.
            dismissDialog(true);
          }
        });
        break;
      default:
        // Other types use the same layout as type 0, loading view included, without its button.
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_with_fab);
        loadingView = (LoadingProgressView) dialog.findViewById(R.id.loading_layout);
        fab = (FloatingActionButton) dialog.findViewById(R.id.fab);
        fab.setVisibility(View.GONE);
        CustomTextView addProductHintView = (CustomTextView) dialog.findViewById(R.id.size_picker_product_hint);
        setStockHint(product, context, addProductHintView);
        break;
    }
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    // Both layouts used above must contain these ids, since the code below dereferences both
    // results.
    revealView = dialog.findViewById(R.id.reveal_view);
    sizeChipCloud = (FlowLayout) dialog.findViewById(R.id.chip_cloud);

    CustomTextView titleView = (CustomTextView) dialog.findViewById(R.id.size_picker_product_title);
    if (this.title != null && !this.title.isEmpty()) {
      titleView.setText(this.title);
    } else {
      titleView.setVisibility(View.GONE);
    }

    int index = 0;
    // index is each size's position in sizes and in inStock, and it is passed to SizeButton.
    for (String size : sizes) {
      SizeButton button = new SizeButton(context, size, index, type);
      // An out-of-stock size gets the click listener only when clickableWhenUnavailable; otherwise
      // it is made inactive.
      if (inStock == null || inStock[index]) {
        button.setOnClickListener(this);
      } else if (clickableWhenUnavailable) {
          button.setOnClickListener(this);
      } else {
            button.setInactive(context);
      }

      // These params pass FlowLayout's MarginLayoutParams cast. FlowLayout reads only their
      // margins and measures children with its own specs.
      LinearLayout.LayoutParams param =
          new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      int margin = AppUtils.dpToPx(2);
      param.setMargins(margin, margin, margin, margin);
      button.setLayoutParams(param);

      sizeChipCloud.addView(button);

      index++;
    }

    if (type == 0) {
      // Looked up here only for type 0, since the default branch finds and hides the button
      // itself.
      fab = (FloatingActionButton) dialog.findViewById(R.id.fab);
      fab.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dismissDialog(false);
            }
          });
      // The button is not laid out yet, so it is measured unconstrained to get its height. anchorY
      // 400 and a 168 px button give 568.
      int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
      fab.measure(unspecified, unspecified);
      anchorY += fab.getMeasuredHeight();
    }

    dialog.setOnKeyListener(
        new DialogInterface.OnKeyListener() {
          @Override
          public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
            boolean handled = false;
            // Back is consumed and routed through the animated close instead of the dialog's own
            // cancel.
            if (i == KeyEvent.KEYCODE_BACK) {
              dismissDialog(false);
              handled = true;
            }
            return handled;
          }
        });

    dialog.setOnShowListener(
        new DialogInterface.OnShowListener() {
          @Override
          public void onShow(DialogInterface dialogInterface) {
            // Reveals only when the context is an AppCompatActivity that is not finishing;
            // otherwise the dialog appears without the animation.
            if (context instanceof androidx.appcompat.app.AppCompatActivity
                && !((androidx.appcompat.app.AppCompatActivity) context).isFinishing()) {
              showWithReveal();
            }
          }
        });

    // Fires on dialog.dismiss(), which for animated types runs only once the hide animation has
    // ended.
    if (dismissListener != null) {
      dialog.setOnDismissListener(dismissListener);
    }
  }

  /**
   * Fills the hint with the product's size type, so product must be non-null. With an empty size
   * type, the string is formatted with an empty argument and each whitespace run is collapsed to
   * one space. Nothing is set while dialog, context or the view is null.
   */
  private void setStockHint(Product2 product, final Context context, CustomTextView hintView) {
    if (dialog != null) {
      if (context != null && hintView != null) {
        String stockHint;
        if (!TextUtils.isEmpty(product.getSizeType())) {
            stockHint = context.getResources().getString(R.string.product_detail_size_chooser_choose_size_in_stock, product.getSizeType());
        } else {
            stockHint = context.getResources().getString(R.string.product_detail_size_chooser_choose_size_in_stock,"").replaceAll("\\s+"," ");
        }
          hintView.setText(stockHint);
      }
    }
  }

  /**
   * Type 0 also turns the button back to 0 degrees over 300 ms, while the hide animation runs.
   */
  public void dismissDialog(boolean fromCenter) {
    if (type != 2) {
      hideWithReveal(fromCenter);
    } else {
      dialog.dismiss();
    }
    if (type == 0) {
      ViewCompat.animate(fab).rotation(0).withLayer().setDuration(300).start();
    }
  }

  @Override
  public void onClick(View v) {
    // Disables every size button first so later taps cannot report a second size.
    if (sizeSelectedListener != null) {
      for (int i = 0; i < sizeChipCloud.getChildCount(); i++) {
        View child = sizeChipCloud.getChildAt(i);
        child.setEnabled(false);
      }
      SizeButton sizeButton = (SizeButton) v;
      // getSelectedItemPosition returns -1 when nothing is selected, which falls through to a null
      // id.
      if (type == 1
          && wishListSpinner.getSelectedItemPosition() >= 0
          && wishLists.size() > wishListSpinner.getSelectedItemPosition()) {
        Wishlist2 wishList = wishLists.get(wishListSpinner.getSelectedItemPosition());
        sizeSelectedListener.onSizeSelected(sizeButton.getIndex(), wishList.getID());
      } else {
        sizeSelectedListener.onSizeSelected(sizeButton.getIndex(), null);
      }
    }
  }

  public void show(String tag) {
    // context must be an Activity here; nothing is shown once it is finishing.
    if (!((Activity) context).isFinishing()) {
      dialog.show();
    }
  }

  /**
   * Only rebuilds the spinner from the lists already held; no request is made.
   */
  private void refreshWishLists() {
    populateWishListSpinner();
  }

  public boolean isShowing() {
    return (dialog == null) ? false : dialog.isShowing();
  }

  /**
   * loadingView is assigned in every setupDialog branch, so this works for all types.
   */
  public void setLoading(boolean loading) {
    loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
  }

  /**
   * index is the size's position in the sizes array. wishListId is non-null only for a type 1 tap
   * with a valid spinner position.
   */
  public interface SizeSelectedListener {
    void onSizeSelected(int index, String wishListId);
  }
}
