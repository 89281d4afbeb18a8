/*
 * Declares a product list layout's views as public fields, plus a nullable ProductListViewModel,
 * for a concrete binding to fill. The views are assigned once, in constructor parameter order, and
 * never change; only mViewModel can change afterwards, through the abstract setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.customviews.gridview.ExpandableHeightGridView;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;

import ui.ProductListViewModel;

public abstract class ProductListBindingBase extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final CustomButton primaryButton;

    @NonNull
    public final RelativeLayout contentContainer;

    @NonNull
    public final CustomTextView titleText;

    public final CustomTextView subtitleText;

    public final CustomTextView descriptionText;

    public final CustomTextView priceText;

    @NonNull
    public final RelativeLayout filterContainer;

    @NonNull
    public final RelativeLayout sortContainer;

    @NonNull
    public final ExpandableHeightGridView gridView;

    @NonNull
    public final CustomButton secondaryButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * This field has no getter in this class and stays null until a subclass assigns it.
     */
    @Nullable
    protected ProductListViewModel mViewModel;

    /**
     * The concrete binding must pass arguments in exactly this order. Two CustomButton parameters
     * and several CustomTextView and RelativeLayout parameters share types, so a swapped pair
     * still compiles but binds the wrong view.
     */
    protected ProductListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            CoordinatorLayout rootLayout, CustomButton primaryButton, RelativeLayout contentContainer,
            CustomTextView titleText, CustomTextView subtitleText, CustomTextView descriptionText,
            CustomTextView priceText, RelativeLayout filterContainer, RelativeLayout sortContainer,
            ExpandableHeightGridView gridView, CustomButton secondaryButton, ImageView imageView,
            NestedScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.contentContainer = contentContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.filterContainer = filterContainer;
        this.sortContainer = sortContainer;
        this.gridView = gridView;
        this.secondaryButton = secondaryButton;
        this.imageView = imageView;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(@Nullable ProductListViewModel viewModel);

}
