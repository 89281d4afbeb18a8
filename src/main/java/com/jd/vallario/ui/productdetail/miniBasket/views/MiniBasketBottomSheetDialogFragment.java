/*
 * Bottom sheet dialog that shows the basket's products, its promotion groups, a subtotal and a
 * checkout button. A presenter must be handed in through setPresenter before the view is created.
 * onCreateView then finds the subtotal text, asks the presenter for the total (which calls back
 * into showBasketTotal) and fills both lists. When the dialog shows, the sheet's peek height is
 * set to its laid-out height. Product taps open the product page and finish the host activity, and
 * modal page requests open ModalActivity with the given url.
 */
package com.jd.vallario.ui.productdetail.miniBasket.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jd.vallario.ui.checkout.basket.BasketAdapter;
import com.jd.vallario.ui.checkout.basket.FullfillmentVisibilityMode;
import com.jd.vallario.ui.list.RecyclerItemDecoration;
import com.jd.vallario.ui.modal.views.ModalActivity;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.jd.vallario.ui.productdetail.miniBasket.miniBasketContract.MiniBasketContract$Presenter;
import com.jd.vallario.ui.productdetail.miniBasket.miniBasketContract.MiniBasketContract$View;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import app.navigation.Navigator;

public class MiniBasketBottomSheetDialogFragment extends Hilt_MiniBasketBottomSheetDialogFragment
        implements BasketAdapter.ModalPageListener, BasketAdapter.ProductDetailsListener, MiniBasketContract$View {

    /**
     * Set only through setPresenter. While it is null, onCreate and onCreateView skip all
     * presenter work, which leaves the lists empty and the subtotal unset.
     */
    private MiniBasketContract$Presenter presenter;
    private View rootView;
    private CustomTextView subtotalText;
    public CustomerRepository customerRepository;
    private MiniBasketDismissedListener dismissedListener;

    /**
     * The context is read before dismiss() so it is taken while the fragment is still attached;
     * the listener is told only after dismissal.
     */
    private View.OnClickListener checkoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            Navigator.getInstance().openCheckout(MiniBasketBottomSheetDialogFragment.this.getContext(), true, null);
            MiniBasketBottomSheetDialogFragment.this.dismiss();
            // The listener is optional; when it is null, dismissal goes unreported.
            if (dismissedListener != null) {
                dismissedListener.onDismissed();
            }
        }
    };

    /**
     * Sets the peek height of the bottom sheet to the full height of its layout. This method should be called
     * when the dialog is shown (or later), and not earlier in the onCreateDialog(Bundle) method.
     */
    private static void setBottomSheetPeekHeight(DialogInterface dialogInterface) {
        final int bottomSheetLayoutId = R.id.design_bottom_sheet;
        // The cast relies on the dialog being the BottomSheetDialog that the superclass's
        // onCreateDialog builds.
        final FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialogInterface)
                        .findViewById(bottomSheetLayoutId);
        if (bottomSheet != null) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
            final BottomSheetBehavior<?> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            // getHeight is 0 until layout, which is why this runs on show. For example, a sheet
            // laid out 800 px tall gets an 800 px peek, so it opens at full height instead of
            // part-way.
            bottomSheetBehavior.setPeekHeight(bottomSheet.getHeight());
            // Layout is requested from the coordinator's parent so that the new peek height is
            // applied.
            coordinatorLayout.getParent().requestLayout();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Populate item list for basket.
     */
    private void populateLists() {
        // Main list adapter. Each promotion adapter below passes its group, true and its index,
        // while this one passes null, false and -1 in those places.
        BasketAdapter basketAdapter = new BasketAdapter(getContext(), presenter.getBasketItems(), null, false, false, -1,
                this, this, null, FullfillmentVisibilityMode.NONE);

        // This one divider is also reused for the promotion list.
        RecyclerItemDecoration divider = new RecyclerItemDecoration(getContext());

        RecyclerView basketListView = (RecyclerView) rootView.findViewById(R.id.mini_basket_list);
        basketListView.setLayoutManager(new LinearLayoutManager(getContext()));
        basketListView.setNestedScrollingEnabled(true);
        basketListView.addItemDecoration(divider);
        basketListView.setAdapter(basketAdapter);

        int groups = presenter.getPromoGroupCount();
        // With zero groups, the promotion list gets no adapter at all.
        if (groups != 0) {
            ConcatAdapter promoAdapter = new ConcatAdapter();

            // Each group becomes its own BasketAdapter inside one ConcatAdapter, so the groups
            // appear one after another in index order; with 3 groups, adapters 0, 1 and 2 are
            // concatenated.
            for (int i = 0; i < groups; i++) {
                BasketAdapter adapter = new BasketAdapter(getContext(), presenter.getPromoGroupItems(i),
                        presenter.getPromoGroup(i), true, false, i, this, this, null,
                        FullfillmentVisibilityMode.NONE);

                RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.mini_basket_promo_groups_list);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setNestedScrollingEnabled(true);
                // Decoration and adapter are attached only on the first pass, so the divider is
                // not added once per group; later adapters join the ConcatAdapter that is already
                // attached.
                if (i == 0) {
                    recyclerView.addItemDecoration(divider);
                    recyclerView.setAdapter(promoAdapter);
                }
                promoAdapter.addAdapter(adapter);
            }
        }
    }

    @Override
    public void showBasketTotal(String subtotalText) {
        // getResources needs the fragment to be attached, so the call is ignored when it is not
        // added. Example: label "Basket total" and "25.00" give "Basket total: 25.00".
        if (isAdded()) {
            String subTotal = String.format(
                    getResources().getString(R.string.order_summary_basket_total_label_text)
                            + ": %s", subtotalText);
            this.subtotalText.setText(subTotal);
        }
    }

    @Override
    public void setPresenter(MiniBasketContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is started only if setPresenter has already run.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.mini_basket_dialog, container);

        // Found before loadBasketTotal, because the presenter answers synchronously through
        // showBasketTotal, which writes to this view.
        subtotalText = rootView.findViewById(R.id.mini_basket_subtotal_text);
        CustomButton checkoutButton = rootView.findViewById(R.id.mini_basket_checkout_button);
        checkoutButton.setOnClickListener(checkoutClickListener);
        if (presenter != null) {
            presenter.loadBasketTotal();
            populateLists();
        }

        // The show listener is set here because the peek height needs the sheet's laid-out height;
        // getDialog can return null, so it is checked first.
        if(getDialog() != null) {
            getDialog().setOnShowListener(dialog -> setBottomSheetPeekHeight(dialog));
        }

        return rootView;
    }

    @Override
    public void openProductDetails(final String productSku) {
        // Ignored when not added, since the intent needs the context. It launches the product page
        // with the "sku" extra and the CLEAR_TOP and NEW_TASK flags, then finishes the current
        // host activity.
        if (isAdded()) {
            Intent intent = new Intent(getContext(), ProductDetailActivity.class);
            intent.putExtra("sku", productSku);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void openModalPage(String url) {
        startActivity(ModalActivity.newIntent(getContext(), url));
    }

    /**
     * Callback run after the checkout button has dismissed the sheet.
     */
    public interface MiniBasketDismissedListener {
        void onDismissed();
    }
}
