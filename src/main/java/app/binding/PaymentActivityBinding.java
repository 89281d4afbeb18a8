/*
 * Declares the payment activity layout binding. It exposes the app bar, toolbar, title container,
 * logo, fragment container and loading view, and holds a PaymentActivityViewModel that the
 * subclass stores through setViewModel and getViewModel reads back.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.payment.PaymentActivityViewModel;

public abstract class PaymentActivityBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final RelativeLayout toolbarTitleContainer;
    @NonNull
    public final LoadingProgressView loadingView;
    /**
     * Protected so the subclass's setter can write it directly.
     */
    protected PaymentActivityViewModel viewModel;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Views are assigned by position; the subclass must pass them in this parameter order, which
     * differs from the order the fields are declared in.
     */
    protected PaymentActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar2, FrameLayout fragmentContainer2, ImageView logo2, Toolbar toolbar2, LoadingProgressView loadingView2, RelativeLayout toolbarTitleContainer2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar2;
        this.fragmentContainer = fragmentContainer2;
        this.logo = logo2;
        this.toolbar = toolbar2;
        this.loadingView = loadingView2;
        this.toolbarTitleContainer = toolbarTitleContainer2;
    }

    public abstract void setViewModel(PaymentActivityViewModel paymentActivityViewModel);

    /**
     * Returns null until setViewModel has stored a model.
     */
    public PaymentActivityViewModel getViewModel() {
        return viewModel;
    }
}
