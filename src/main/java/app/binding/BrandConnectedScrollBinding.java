/*
 * Drives a brand-connection screen, laid out in a scroll view, from a BrandConnectedViewModel. It
 * shows either a loading view or the content, and picks texts and visibilities for one of two
 * states: not connected, or otherwise, where connectedVisible then chooses the texts. Reasons to
 * rebind arrive as bits in mDirtyFlags, under a lock on this. setViewModel, invalidateAll and the
 * three observable-field callbacks set them. executeBindings takes and clears those bits, reads
 * only the observables they call for, and writes only the views they affect. Clicks on the title
 * and link text come back through _internalCallbackOnClick and are passed to the view model.
 */
package app.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.customerconnected.BrandConnectedViewModel;
import com.size.R;

import adapters.BindingAdapters;
import callback.BindingClickListener;

public class BrandConnectedScrollBinding extends BrandConnectedBindingBase implements BindingClickListener.BindingClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views found by id, rather than by binding tag, to their slots in the
     * mapBindings array; slot 12 becomes the spacing view passed to the base constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_connected_background, 10);
        sViewsWithIds.put(R.id.connected_sub_panel, 11);
        sViewsWithIds.put(R.id.bottom_spacing, 12);
    }
    @NonNull
    private final ConstraintLayout rootLayout5;
    @NonNull
    private final NestedScrollView scrollView;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback5;
    /**
     * One bit per reason to rebind: 0x1 loading changed, 0x2 connectedVisible changed, 0x4
     * notConnectedVisible changed, 0x8 a new view model, 0x10 a full invalidate. It starts with
     * every bit set, but the constructor's invalidateAll replaces that with 0x10.
     */
    private long mDirtyFlags = -1L;

    public BrandConnectedScrollBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 13 views, slots 0 to 12, which the private constructor
        // then casts into place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

//--------------------------------------------------
// Methods - Overridden
//--------------------------------------------------

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the pending bits in one locked step, so a change flagged while this
        // pass runs sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BrandConnectedViewModel viewModel = this.viewModel;
        int hiddenVisibility = 8;
        int scrollVisibility;
        int loadingVisibility;
        boolean notConnectedVisible;
        // 0x1f is any of the five reasons; with none set, every observable read in this block is
        // skipped.
        if ((dirtyFlags & 0x1fL) != 0L) {
            // 0x19 is loading changed, a new view model or an invalidate; a change only to
            // connectedVisible or notConnectedVisible leaves the loading views alone.
            long loadingDirty = dirtyFlags & 0x19L;
            if (loadingDirty != 0L) {
                ObservableField<Boolean> viewModelLoading;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }
                // Registers the field in observable slot 0, so its later changes reach
                // onFieldChange with localFieldId 0.
                updateRegistration(0, viewModelLoading);
                // safeUnbox turns a missing view model, a missing field or a null value into
                // false, so loading then counts as finished.
                boolean loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.get() : null);
                if (loadingDirty != 0L) {
                    long flags;
                    long branchFlag;
                    // Records which branch was taken as extra bits in the local copy only;
                    // mDirtyFlags itself is not touched.
                    if (loading) {
                        flags = dirtyFlags | 0x1000L;
                        branchFlag = 16384L;
                    } else {
                        flags = dirtyFlags | 0x800L;
                        branchFlag = 8192L;
                    }
                    dirtyFlags = flags | branchFlag;
                }
                // 8 and 0 are View.GONE and View.VISIBLE: while loading, the scroll content is
                // hidden and the loading view shown, and the reverse once loading is false.
                scrollVisibility = loading ? 8 : 0;
                loadingVisibility = loading ? 0 : 8;
            } else {
                scrollVisibility = 0;
                loadingVisibility = 0;
            }
            // 0x1e includes the connectedVisible bit because the connected texts are only worked
            // out after notConnectedVisible has been read and found false.
            long notConnectedDirty = dirtyFlags & 0x1eL;
            if (notConnectedDirty != 0L) {
                ObservableField<Boolean> viewModelNotConnectedVisible;
                if (viewModel != null) {
                    // read viewModel.notConnectedVisible
                    viewModelNotConnectedVisible = viewModel.getNotConnectedVisible();
                } else {
                    viewModelNotConnectedVisible = null;
                }
                updateRegistration(2, viewModelNotConnectedVisible);
                notConnectedVisible = ViewDataBinding.safeUnbox(viewModelNotConnectedVisible != null ? viewModelNotConnectedVisible.get() : null);
                if (notConnectedDirty != 0L) {
                    long flags;
                    long branchFlag;
                    // The two bit sets are disjoint. True sets none of the 0xa208080 bits tested
                    // next, so the connected block is skipped. False sets all five: 0x80, 0x8000,
                    // 0x200000, 0x2000000 and 0x8000000.
                    if (notConnectedVisible) {
                        flags = dirtyFlags | 0x100L | 0x10000L | 0x400000L | 0x4000000L;
                        branchFlag = 268435456L;
                    } else {
                        flags = dirtyFlags | 0x80L | 0x8000L | 0x200000L | 0x2000000L;
                        branchFlag = 134217728L;
                    }
                    dirtyFlags = flags | branchFlag;
                }
            } else {
                notConnectedVisible = false;
            }
        } else {
            scrollVisibility = 0;
            notConnectedVisible = false;
            loadingVisibility = 0;
        }
        String connectedButtonText;
        int primaryButtonVisibility;
        int connectedTitleVisibility;
        String connectedBodyText;
        String footerTextValue;
        // values only needed when the not-connected state is off
        if ((dirtyFlags & 0xa208080L) != 0L) {
            ObservableField<Boolean> viewModelConnectedVisible;
            if (viewModel != null) {
                // read viewModel.connectedVisible
                viewModelConnectedVisible = viewModel.getConnectedVisible();
            } else {
                viewModelConnectedVisible = null;
            }
            // Reached only when notConnectedVisible was read as false in this pass, so
            // connectedVisible is only read and registered in slot 1 in that state.
            updateRegistration(1, viewModelConnectedVisible);
            boolean connectedVisible = ViewDataBinding.safeUnbox(viewModelConnectedVisible != null ? viewModelConnectedVisible.get() : null);
            if ((dirtyFlags & 0x2000000L) != 0L) {
                dirtyFlags |= connectedVisible ? 64L : 32L;
            }
            if ((dirtyFlags & 0x8000L) != 0L) {
                dirtyFlags |= connectedVisible ? 1024L : 512L;
            }
            if ((dirtyFlags & 0x80L) != 0L) {
                dirtyFlags |= connectedVisible ? 262144L : 131072L;
            }
            if ((dirtyFlags & 0x200000L) != 0L) {
                dirtyFlags |= connectedVisible ? 1048576L : 524288L;
            }
            if ((dirtyFlags & 0x8000000L) != 0L) {
                dirtyFlags |= connectedVisible ? 16777216L : 8388608L;
            }
            // Example: connectedVisible true puts connected_sub_products on the secondary button;
            // false puts connected_continue_nike_membership.
            connectedButtonText = (dirtyFlags & 0x2000000L) != 0L
                    ? this.secondaryButton.getResources()
                    .getString(connectedVisible ? R.string.connected_sub_products
                    : R.string.connected_continue_nike_membership) : null;
            // The 0x8000 bit is always set on this path, so the primary button and the link text
            // are hidden exactly when connectedVisible is false.
            if ((dirtyFlags & 0x8000L) != 0L && !connectedVisible) {
                primaryButtonVisibility = 8;
            } else {
                primaryButtonVisibility = 0;
            }
            footerTextValue = (0x80L & dirtyFlags) != 0L
                    ? connectedVisible ? this.footerText.getResources().getString(R.string.connected_sub_descrition)
                    : this.footerText.getResources().getString(R.string.connected_exclusive_link_nike_membership) : null;
            // Title (the unlink link) and subtitle show only when connectedVisible is true.
            connectedTitleVisibility = (0x200000L & dirtyFlags) != 0L && connectedVisible ? 0 : 8;
            // The body text follows the same two-way choice, looked up through bodyText's
            // resources.
            if ((0x8000000L & dirtyFlags) != 0L) {
                Resources resources;
                int stringId;
                if (connectedVisible) {
                    resources = this.bodyText.getResources();
                    stringId = R.string.connected_sub_title;
                } else {
                    resources = this.bodyText.getResources();
                    stringId = R.string.connected_exclusive_nike_membership;
                }
                connectedBodyText = resources.getString(stringId);
            } else {
                connectedBodyText = null;
            }
        } else {
            // These defaults never reach a view: either textDirty is zero below, or
            // notConnectedVisible is true and every one of them is overwritten or bypassed.
            connectedBodyText = null;
            footerTextValue = null;
            connectedTitleVisibility = 0;
            connectedButtonText = null;
            primaryButtonVisibility = 0;
        }
        // Uses the same 0x1e mask as the notConnectedVisible read, so texts and visibilities are
        // recomputed exactly when that value was read in this pass.
        long textDirty = 0x1eL & dirtyFlags;
        String buttonText;
        String bodyTextValue;
        int titleVisibility;
        if (textDirty != 0L) {
            // The not-connected state overrides the connected values. Example: notConnectedVisible
            // true gives connected_main_title, connected_main_description and
            // connected_main_button_text, and hides the primary button, link, title and subtitle.
            if (notConnectedVisible) {
                footerTextValue = this.footerText.getResources().getString(R.string.connected_main_description);
            }
            if (notConnectedVisible) {
                primaryButtonVisibility = 8;
            }
            titleVisibility = !notConnectedVisible ? connectedTitleVisibility : hiddenVisibility;
            buttonText = notConnectedVisible ? this.secondaryButton.getResources().getString(R.string.connected_main_button_text) : connectedButtonText;
            bodyTextValue = notConnectedVisible ? this.bodyText.getResources().getString(R.string.connected_main_title) : connectedBodyText;
        } else {
            // Placeholders only; the writes below share the textDirty test, so they never use
            // these.
            titleVisibility = 0;
            bodyTextValue = null;
            buttonText = null;
            footerTextValue = null;
            primaryButtonVisibility = 0;
        }
        if (textDirty != 0L) {
            // primaryButtonVisibility also drives linkText, and titleVisibility drives both
            // titleText and subtitleText, so each pair is always shown or hidden together.
            this.primaryButton.setVisibility(primaryButtonVisibility);
            BindingAdapters.setText(this.secondaryButton, buttonText);
            this.titleText.setVisibility(titleVisibility);
            this.subtitleText.setVisibility(titleVisibility);
            BindingAdapters.setText(this.bodyText, bodyTextValue);
            BindingAdapters.setText(this.footerText, footerTextValue);
            this.linkText.setVisibility(primaryButtonVisibility);
        }
        // Example: a change to loading alone (0x1) skips the text writes above and updates just
        // these two views.
        if ((0x19L & dirtyFlags) != 0L) {
            this.scrollView.setVisibility(scrollVisibility);
            this.loadingView.setVisibility(loadingVisibility);
        }
        // Listeners are attached only on a full invalidate, which the constructor triggers. A new
        // view model does not re-attach them, and each click reads the current model when it
        // happens.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.titleText.setOnClickListener(mCallback5);
            this.linkText.setOnClickListener(mCallback6);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts as pending, including the 0x10 the constructor leaves before the
            // first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because 0x10 alone falls inside the 0x19, 0x1e and 0x1f
            // masks and so recomputes every value and re-attaches both listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 6 is the only variable id this binding accepts; any other id returns false and changes
        // nothing.
        if (6 == variableId) {
            setViewModel((com.jd.vallario.ui.customerconnected.BrandConnectedViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.jd.vallario.ui.customerconnected.BrandConnectedViewModel viewModel) {
        // The field is set before 0x8 is raised, so the next pass reads the new model; 0x8 lies in
        // both the loading and the not-connected masks, so all observables are read again.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

//--------------------------------------------------
// Methods - Variables referenced
//--------------------------------------------------

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the slots passed to updateRegistration in executeBindings: 0
        // loading, 1 connectedVisible, 2 notConnectedVisible. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelConnectedVisible((ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelNotConnectedVisible((ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoading(ObservableField<java.lang.Boolean> viewModelLoading, int fieldId) {
        // ObservableField reports a new value with field id 0, and other ids are ignored.
        // Returning true reports that the binding is now dirty, with the bit that executeBindings
        // tests.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnectedVisible(ObservableField<java.lang.Boolean> viewModelConnectedVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // 0x2 is only inside the 0x1e and 0x1f masks, so a connectedVisible change
                    // never touches the loading views.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotConnectedVisible(ObservableField<java.lang.Boolean> viewModelNotConnectedVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // 0x4 recomputes every text and visibility except the scroll and loading pair.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids come from the listeners built in the constructor. 1 is the link text's
        // listener and calls onConnectClick. 2 is the title's and calls onDisconnectClick. Any
        // other id does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                // localize variables for thread safety
                BrandConnectedViewModel viewModel = this.viewModel;
                // With no view model set, the click is dropped.
                if (viewModel != null) {
                    viewModel.onDisconnectClick(callbackArg_0);
                }
            }
        } else {
            // localize variables for thread safety
            BrandConnectedViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onConnectClick(callbackArg_0);
            }
        }
    }
//--------------------------------------------------
// Methods - Private
//--------------------------------------------------

    private BrandConnectedScrollBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 3 is the number of observable slots used with updateRegistration. Slots 12, 11 and 10
        // are the id-mapped views from sViewsWithIds, and the rest are tagged views in the layout,
        // with slot 0 as the root.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[12]
            , (com.jd.vallario.util.CustomButton) bindings[6]
            , (com.jd.vallario.util.CustomButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (com.jd.vallario.util.CustomTextView) bindings[9]
            , (com.jd.vallario.util.CustomTextView) bindings[8]
            , (com.jd.vallario.util.CustomTextView) bindings[3]
            , (com.jd.vallario.util.CustomTextView) bindings[4]
            , (com.jd.vallario.util.CustomTextView) bindings[7]
            , (com.jd.vallario.ui.customviews.LoadingProgressView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to find each view.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[2];
        this.scrollView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.bodyText.setTag(null);
        this.footerText.setTag(null);
        this.linkText.setTag(null);
        this.loadingView.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Source id 2 goes to the title (disconnect) and id 1 to the link text (connect) in
        // executeBindings.
        mCallback5 = new BindingClickListener(this, 2);
        mCallback6 = new BindingClickListener(this, 1);
        // Must come last, so the first pass runs with the full-invalidate bit after every view and
        // listener field is assigned.
        invalidateAll();
    }

}
