/*
 * Holds typed references to the thirteen id-tagged views of the express payment dialog layout,
 * resolved once when the binding is built. The public constructor has mapBindings walk the root
 * into a 14-slot array, and the private constructor casts each slot into its field. The dirty flag
 * is the only mutable state: invalidateAll sets it and schedules a rebind, hasPendingBindings
 * reports it, and executeBindings clears it, each under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.customviews.checkout.DeliveryMethodView;
import com.jd.vallario.ui.customviews.checkout.StoreDeliveryView;
import com.jd.vallario.util.CustomButton;
import com.size.R;

/**
 * Views of the express payment dialog (home delivery or click and collect). It binds no variables,
 * so a binding pass only clears the dirty flag.
 */
public class FragmentExpressPaymentDialogBinding extends ViewDataBinding {

  /**
   * Maps each view id to its slot in the bindings array, and these slot numbers must match the
   * indices cast in the private constructor; for example R.id.progress_bar goes to slot 13, which
   * becomes progressBar.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_close, 1);
    sViewsWithIds.put(R.id.delivery_type_layout, 2);
    sViewsWithIds.put(R.id.layout_delivery, 3);
    sViewsWithIds.put(R.id.delivery_checkbox_option, 4);
    sViewsWithIds.put(R.id.layout_cnc, 5);
    sViewsWithIds.put(R.id.pickup_checkbox_option, 6);
    sViewsWithIds.put(R.id.home_delivery_button, 7);
    sViewsWithIds.put(R.id.store_collection_layout, 8);
    sViewsWithIds.put(R.id.order_details_store_collection, 9);
    sViewsWithIds.put(R.id.delivery_methods_layout, 10);
    sViewsWithIds.put(R.id.order_details_delivery_options, 11);
    sViewsWithIds.put(R.id.delivery_options_continue_button, 12);
    sViewsWithIds.put(R.id.progress_bar, 13);
  }

  @NonNull
  public final ImageView ivClose;
  @NonNull
  public final LinearLayout deliveryTypeLayout;
  @NonNull
  public final ConstraintLayout layoutDelivery;
  @NonNull
  public final CheckBox deliveryCheckboxOption;
  @NonNull
  public final ConstraintLayout layoutCnc;
  @NonNull
  public final CheckBox pickupCheckboxOption;
  @NonNull
  public final CustomButton homeDeliveryButton;
  @NonNull
  public final LinearLayout storeCollectionLayout;
  @NonNull
  public final StoreDeliveryView orderDetailsStoreCollection;
  @NonNull
  public final LinearLayout deliveryMethodsLayout;
  @NonNull
  public final DeliveryMethodView orderDetailsDeliveryOptions;
  @NonNull
  public final CustomButton deliveryOptionsContinueButton;
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Starts with every bit set, so hasPendingBindings is already true before the constructor's
   * invalidateAll narrows the flag to 0x1.
   */
  private long mDirtyFlags = -1L;

  public FragmentExpressPaymentDialogBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // The 14 is slot 0 for the root plus the thirteen mapped views, so it must stay one more than
    // the highest index in the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private FragmentExpressPaymentDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed, so onFieldChange can return false.
    super(bindingComponent, root, 0);
    ivClose = (ImageView) bindings[1];
    deliveryTypeLayout = (LinearLayout) bindings[2];
    layoutDelivery = (ConstraintLayout) bindings[3];
    deliveryCheckboxOption = (CheckBox) bindings[4];
    layoutCnc = (ConstraintLayout) bindings[5];
    pickupCheckboxOption = (CheckBox) bindings[6];
    homeDeliveryButton = (CustomButton) bindings[7];
    storeCollectionLayout = (LinearLayout) bindings[8];
    orderDetailsStoreCollection = (StoreDeliveryView) bindings[9];
    deliveryMethodsLayout = (LinearLayout) bindings[10];
    orderDetailsDeliveryOptions = (DeliveryMethodView) bindings[11];
    deliveryOptionsContinueButton = (CustomButton) bindings[12];
    progressBar = (ProgressBar) bindings[13];
    ((View) bindings[0]).setTag(null);
    // Slot 0 is the root, whose tag is cleared just above before setRootTag attaches this binding
    // to the root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only bit this binding uses.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id because the binding declares no variables, which tells the caller
    // the value was not used.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
