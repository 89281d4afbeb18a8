/*
 * Declares the views and two variables of a profile-screen layout binding. A concrete subclass
 * passes every view to the protected constructor in one positional call, and each view field is
 * fixed after that. The subclass implements the two abstract setters and does any rebinding.
 * Fields without @NonNull are the ones callers should check for null before use.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;

import app.campaign.model.CampaignEntry;
import ui.IamJdProfileHandler;

/**
 * Base binding for the profile fragment layout. Its two variables, sortViewModel (a CampaignEntry)
 * and filterViewModel (an IamJdProfileHandler), are stored by the subclass through the abstract
 * setters.
 */
public abstract class IamJdFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView socialImage;
    public final RelativeLayout bottomBar;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final CustomTextView voteCountText;
    @NonNull
    public final View divider;
    @NonNull
    public final CustomTextView nameAgeText;
    /**
     * Also unannotated, so check it for null before use.
     */
    public final LinearLayout filterPanel;
    /**
     * Holds the handler passed to setFilterViewModel and stays null until the subclass setter
     * runs.
     */
    protected IamJdProfileHandler mFilterViewModel;
    @NonNull
    public final LinearLayout footerPanel;
    @NonNull
    public final ImageView voteImage;
    @NonNull
    public final RelativeLayout headerBar;
    @NonNull
    public final ImageView shareImage;
    public final RelativeLayout loadingContainer;
    public final LinearLayout middlePanel;
    @NonNull
    public final CustomTextView messageText;
    public final RelativeLayout overlay;
    @NonNull
    public final CustomButton videoButton;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CustomButton castingButton;
    public final LinearLayout sideSection;
    public final LinearLayout sortPanel;
    /**
     * Holds the entry passed to setSortViewModel and stays null until that setter runs.
     */
    protected CampaignEntry mSortViewModel;
    public final LinearLayout topPanel;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final CustomTextView campaignIdText;
    /**
     * Receives the views by position from the subclass. Several parameters share a type (five
     * ImageViews, five CustomTextViews, six LinearLayouts), so the compiler cannot catch two
     * swapped arguments, and the wrong view would then appear under a field's name.
     */
    protected IamJdFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   CoordinatorLayout coordinatorLayout, CustomTextView titleText, ImageView voteImage,
                                   FrameLayout contentContainer, ImageView likeImage, CustomTextView campaignIdText,
                                   CustomTextView nameAgeText, CustomTextView voteCountText, ImageView shareImage,
                                   View divider, ImageView socialImage, CustomButton videoButton,
                                   RelativeLayout bottomBar, CustomButton castingButton,
                                   ImageView closeIcon, RecyclerView recyclerView, LinearLayout topPanel,
                                   LinearLayout middlePanel, LinearLayout footerPanel,
                                   RelativeLayout headerBar, LinearLayout sideSection, RelativeLayout overlay,
                                   LinearLayout filterPanel, LinearLayout sortPanel,
                                   CustomTextView messageText, RelativeLayout loadingContainer) {
        // The base constructor must run first; the local field count tells ViewDataBinding how
        // many observer slots to reserve for this layout's expressions.
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.titleText = titleText;
        this.voteImage = voteImage;
        this.contentContainer = contentContainer;
        this.likeImage = likeImage;
        this.campaignIdText = campaignIdText;
        this.nameAgeText = nameAgeText;
        this.voteCountText = voteCountText;
        this.shareImage = shareImage;
        this.divider = divider;
        this.socialImage = socialImage;
        this.videoButton = videoButton;
        this.bottomBar = bottomBar;
        this.castingButton = castingButton;
        this.closeIcon = closeIcon;
        this.recyclerView = recyclerView;
        this.topPanel = topPanel;
        this.middlePanel = middlePanel;
        this.footerPanel = footerPanel;
        this.headerBar = headerBar;
        this.sideSection = sideSection;
        this.overlay = overlay;
        this.filterPanel = filterPanel;
        this.sortPanel = sortPanel;
        this.messageText = messageText;
        this.loadingContainer = loadingContainer;
    }

    /**
     * This final field is declared after the constructor but is still assigned there, which Java
     * permits; moving the declaration changes nothing.
     */
    @NonNull
    public final ImageView likeImage;

    /**
     * Implemented by the subclass; the base rejects no value here, null included.
     */
    public abstract void setFilterViewModel(IamJdProfileHandler handler);

    public abstract void setSortViewModel(CampaignEntry viewModel);
}
