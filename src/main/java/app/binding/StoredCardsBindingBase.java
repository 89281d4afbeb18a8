/*
 * Declares the button, loading view, root layout, recycler view and empty text of a stored-cards
 * layout, plus a view-model slot. The constructor only stores the views passed in by a subclass.
 * getViewModel returns the protected viewModel field, which is null until assigned.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.payment.storedcard.DefaultStoredCardViewModel;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;

public abstract class StoredCardsBindingBase extends ViewDataBinding {

    @NonNull
    public final CustomButton button;
    @NonNull
    public final LoadingProgressView loadingView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CustomTextView emptyText;

    /**
     * Protected so that a subclass's setViewModel can assign it; the constructor leaves it null.
     */
    protected DefaultStoredCardViewModel viewModel;

    protected StoredCardsBindingBase(Object bindingComponent, View root, int localFieldCount, CustomButton button, LoadingProgressView loadingView, ConstraintLayout rootLayout, RecyclerView recyclerView, CustomTextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.loadingView = loadingView;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    /**
     * Abstract so that each subclass chooses how a new model marks its bindings dirty.
     */
    public abstract void setViewModel(DefaultStoredCardViewModel viewModel);

    public DefaultStoredCardViewModel getViewModel() {
        return viewModel;
    }
}
