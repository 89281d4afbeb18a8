/*
 * Drives a brand-connection screen, laid out in a constraint-layout panel, from a
 * BrandConnectedViewModel. It swaps the panel for a loading view while loading, and picks texts
 * and visibilities for the not-connected state or, failing that, by connectedVisible. Change
 * reasons are kept as bits in mDirtyFlags, guarded by this. setViewModel, invalidateAll and the
 * observable-field callbacks set them, and executeBindings consumes them, re-reading only the
 * observables and views they name. Clicks on the title and link text return through
 * _internalCallbackOnClick and go to the view model.
 */
package app.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.customerconnected.BrandConnectedViewModel;
import com.size.R;

import adapters.BindingAdapters;
import callback.BindingClickListener;

public class BrandConnectedWideBinding extends BrandConnectedBindingBase implements BindingClickListener.BindingClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id instead of by binding tag go into the given slots of the mapBindings
     * array; this layout has no spacing view, so only slots 10 and 11 are id-mapped.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_connected_background, 10);
        sViewsWithIds.put(R.id.connected_sub_panel, 11);
    }
    @NonNull
    private final ConstraintLayout rootLayout6;
    @NonNull
    private final ConstraintLayout panelLayout;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback7;
    /**
     * Bits: 0x1 loading changed, 0x2 connectedVisible changed, 0x4 notConnectedVisible changed,
     * 0x8 new view model, 0x10 full invalidate. The initial all-ones value is replaced by 0x10
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public BrandConnectedWideBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 12 views, slots 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

//--------------------------------------------------
// Methods - Overridden
//--------------------------------------------------

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the bits in one locked step means a change flagged during this pass
        // survives for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BrandConnectedViewModel viewModel = this.viewModel;
        int hiddenVisibility = 8;
        int panelVisibility;
        int loadingVisibility;
        boolean notConnectedVisible;
        // With none of the five reason bits (0x1f) set, no observable is read here.
        if ((dirtyFlags & 0x1fL) != 0L) {
            // 0x19 means loading changed, a new model or an invalidate; a change to the two
            // visibility fields alone skips the loading read.
            long loadingDirty = dirtyFlags & 0x19L;
            if (loadingDirty != 0L) {
                ObservableField<Boolean> viewModelLoading;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }
                // Slot 0 registration makes later changes to this field arrive in onFieldChange as
                // localFieldId 0.
                updateRegistration(0, viewModelLoading);
                // A null model, field or value unboxes to false, which shows the panel and hides
                // the loading view.
                boolean loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.get() : null);
                if (loadingDirty != 0L) {
                    long flags;
                    long branchFlag;
                    // These extra bits go into the local copy only, recording which branch was
                    // taken.
                    if (loading) {
                        flags = dirtyFlags | 0x1000L;
                        branchFlag = 16384L;
                    } else {
                        flags = dirtyFlags | 0x800L;
                        branchFlag = 8192L;
                    }
                    dirtyFlags = flags | branchFlag;
                }
                // GONE (8) for the panel and VISIBLE (0) for the loading view while loading,
                // swapped otherwise.
                panelVisibility = loading ? 8 : 0;
                loadingVisibility = loading ? 0 : 8;
            } else {
                panelVisibility = 0;
                loadingVisibility = 0;
            }
            // The connectedVisible bit is in 0x1e because connected values are computed only after
            // notConnectedVisible is read as false.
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
                    // True adds none of the 0xa208080 bits, so the connected block below is
                    // skipped; false adds all five, 0x80, 0x8000, 0x200000, 0x2000000 and
                    // 0x8000000.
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
            panelVisibility = 0;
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
            // connectedVisible is read and registered in slot 1 only when notConnectedVisible was
            // read as false in this pass.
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
            // Example: connectedVisible true labels the secondary button connected_sub_products,
            // false labels it connected_continue_nike_membership.
            connectedButtonText = (dirtyFlags & 0x2000000L) != 0L
                    ? this.secondaryButton.getResources()
                    .getString(connectedVisible ? R.string.connected_sub_products
                    : R.string.connected_continue_nike_membership) : null;
            // On this path 0x8000 is always set, so the primary button and link text are GONE
            // whenever connectedVisible is false.
            if ((dirtyFlags & 0x8000L) != 0L && !connectedVisible) {
                primaryButtonVisibility = 8;
            } else {
                primaryButtonVisibility = 0;
            }
            footerTextValue = (0x80L & dirtyFlags) != 0L
                    ? connectedVisible ? this.footerText.getResources().getString(R.string.connected_sub_descrition)
                    : this.footerText.getResources().getString(R.string.connected_exclusive_link_nike_membership) : null;
            // The title (the unlink link) and subtitle show only while connected.
            connectedTitleVisibility = (0x200000L & dirtyFlags) != 0L && connectedVisible ? 0 : 8;
            // Body text: connected_sub_title when connected, connected_exclusive_nike_membership
            // otherwise.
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
            // Never applied to a view: either textDirty is zero, or notConnectedVisible is true
            // and overrides each of these.
            connectedBodyText = null;
            footerTextValue = null;
            connectedTitleVisibility = 0;
            connectedButtonText = null;
            primaryButtonVisibility = 0;
        }
        // Same mask as the notConnectedVisible read, so the texts are rebuilt exactly when that
        // value was read in this pass.
        long textDirty = 0x1eL & dirtyFlags;
        String buttonText;
        String bodyTextValue;
        int titleVisibility;
        if (textDirty != 0L) {
            // Not connected takes priority. Example: notConnectedVisible true sets
            // connected_main_description, connected_main_title and connected_main_button_text, and
            // hides the primary button, link, title and subtitle.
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
            // Unused placeholders; every write below is guarded by the same textDirty test.
            titleVisibility = 0;
            bodyTextValue = null;
            buttonText = null;
            footerTextValue = null;
            primaryButtonVisibility = 0;
        }
        if (textDirty != 0L) {
            // linkText shares the primary button's visibility, and titleText and subtitleText
            // share one value, so each pair moves together.
            this.primaryButton.setVisibility(primaryButtonVisibility);
            BindingAdapters.setText(this.secondaryButton, buttonText);
            this.titleText.setVisibility(titleVisibility);
            this.subtitleText.setVisibility(titleVisibility);
            BindingAdapters.setText(this.bodyText, bodyTextValue);
            BindingAdapters.setText(this.footerText, footerTextValue);
            this.linkText.setVisibility(primaryButtonVisibility);
        }
        // Example: only loading changed (0x1), so the text writes are skipped and just the panel
        // and loading view update.
        if ((0x19L & dirtyFlags) != 0L) {
            this.panelLayout.setVisibility(panelVisibility);
            this.loadingView.setVisibility(loadingVisibility);
        }
        // Only a full invalidate attaches the listeners, and the constructor performs one;
        // replacing the view model keeps the same listeners, which read the model at click time.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.titleText.setOnClickListener(mCallback7);
            this.linkText.setOnClickListener(mCallback8);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, so a new binding reports pending work until its first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than merges, since 0x10 alone falls in every mask and forces a full
            // recompute plus listener attachment.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is handled; other ids return false without side effects.
        if (6 == variableId) {
            setViewModel((com.jd.vallario.ui.customerconnected.BrandConnectedViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.jd.vallario.ui.customerconnected.BrandConnectedViewModel viewModel) {
        // The model is stored before 0x8 is raised; 0x8 sits in both the loading and not-connected
        // masks, so every observable is re-read on the next pass.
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
        // Cases match the updateRegistration slots: 0 loading, 1 connectedVisible, 2
        // notConnectedVisible; any other slot returns false.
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
        // Field id 0 is how ObservableField reports a new value; other ids return false. True
        // reports that the binding now has the bit that executeBindings tests.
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
                    // 0x2 lies outside 0x19, so a connectedVisible change never rewrites the
                    // loading views.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotConnectedVisible(ObservableField<java.lang.Boolean> viewModelNotConnectedVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // 0x4 triggers every text and visibility update except the panel and loading
                    // pair.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 is the link text's listener and calls onConnectClick; id 2 is the title's and calls
        // onDisconnectClick; other ids are ignored.
        if (sourceId != 1) {
            if (sourceId == 2) {
                // localize variables for thread safety
                BrandConnectedViewModel viewModel = this.viewModel;
                // No view model means the click is dropped.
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

    private BrandConnectedWideBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 3 observable slots are reserved. The first view argument is null because this layout has
        // no spacing view. Slots 11 and 10 come from sViewsWithIds, the others from layout tags,
        // with slot 0 as the root.
        super(bindingComponent, root, 3
            , null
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
        // Removes the binding tags that mapBindings relied on to locate each view.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout6.setTag(null);
        this.panelLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.panelLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.bodyText.setTag(null);
        this.footerText.setTag(null);
        this.linkText.setTag(null);
        this.loadingView.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view.
        setRootTag(root);
        // Title gets source id 2 (disconnect) and link text gets id 1 (connect) when
        // executeBindings attaches them.
        mCallback7 = new BindingClickListener(this, 2);
        mCallback8 = new BindingClickListener(this, 1);
        // Called last so the first pass sees every view and listener assigned and runs with the
        // full-invalidate bit.
        invalidateAll();
    }

}
