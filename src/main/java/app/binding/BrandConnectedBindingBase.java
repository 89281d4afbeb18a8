/*
 * Holds the views found in a brand-connected layout (two buttons, a logo, five text views, a
 * divider and a loading view) together with a view-model slot for a data-binding subclass. The
 * constructor only stores views that a subclass has already located. The constructor never sets
 * viewModel, so getViewModel returns null until code in this class or a subclass assigns the
 * field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.customerconnected.BrandConnectedViewModel;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;

public abstract class BrandConnectedBindingBase extends ViewDataBinding {

    public final View divider;
    @NonNull
    public final CustomButton primaryButton;
    @NonNull
    public final CustomButton secondaryButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final CustomTextView subtitleText;
    @NonNull
    public final CustomTextView bodyText;
    @NonNull
    public final CustomTextView footerText;
    @NonNull
    public final CustomTextView linkText;
    @NonNull
    public final LoadingProgressView loadingView;

    /**
     * Protected so that a subclass's setViewModel can assign it.
     */
    protected BrandConnectedViewModel viewModel;

    /**
     * localFieldCount goes to ViewDataBinding, which uses it to size its table of observed fields.
     * It must cover every registration slot the subclass passes to updateRegistration.
     */
    protected BrandConnectedBindingBase(Object bindingComponent, View root, int localFieldCount, View divider, CustomButton primaryButton, CustomButton secondaryButton, ConstraintLayout rootLayout, ImageView logoImage, CustomTextView titleText, CustomTextView subtitleText, CustomTextView bodyText, CustomTextView footerText, CustomTextView linkText, LoadingProgressView loadingView) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.rootLayout = rootLayout;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.linkText = linkText;
        this.loadingView = loadingView;
    }

    /**
     * Abstract so that each subclass decides how a new model marks its bindings dirty and
     * schedules a rebind.
     */
    public abstract void setViewModel(BrandConnectedViewModel viewModel);

    /**
     * Returns null until a view model has been assigned.
     */
    public BrandConnectedViewModel getViewModel() {
        return viewModel;
    }
}
