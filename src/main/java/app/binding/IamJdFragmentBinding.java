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
 * Base binding for the profile fragment layout. Its two variables, filterViewModel (a
 * CampaignEntry) and sortViewModel (an IamJdProfileHandler), are stored by the subclass through
 * the abstract setters.
 */
public abstract class IamJdFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowImage;
    public final RelativeLayout bottomBar;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final CustomTextView countText;
    @NonNull
    public final View divider;
    @NonNull
    public final CustomTextView emptyText;
    public final LinearLayout filterPanel;
    protected CampaignEntry filterViewModel;
    @NonNull
    public final LinearLayout footerPanel;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final RelativeLayout headerBar;
    @NonNull
    public final ImageView iconImage;
    public final RelativeLayout loadingContainer;
    public final LinearLayout middlePanel;
    @NonNull
    public final CustomTextView messageText;
    public final RelativeLayout overlay;
    @NonNull
    public final CustomButton primaryButton;
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CustomButton secondaryButton;
    public final LinearLayout sideSection;
    public final LinearLayout sortPanel;
    protected IamJdProfileHandler sortViewModel;
    public final LinearLayout topPanel;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final CustomTextView subtitleText;
    /**
     * Subclasses must pass views in this parameter order. It differs from the order the fields are
     * declared in.
     */
    protected IamJdFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   CoordinatorLayout rootLayout, CustomTextView titleText, ImageView headerImage,
                                   FrameLayout contentContainer, ImageView backImage, CustomTextView subtitleText,
                                   CustomTextView emptyText, CustomTextView countText, ImageView iconImage,
                                   View divider, ImageView arrowImage, CustomButton primaryButton,
                                   RelativeLayout bottomBar, CustomButton secondaryButton,
                                   ImageView closeIcon, RecyclerView recyclerView, LinearLayout topPanel,
                                   LinearLayout middlePanel, LinearLayout footerPanel,
                                   RelativeLayout headerBar, LinearLayout sideSection, RelativeLayout overlay,
                                   LinearLayout filterPanel, LinearLayout sortPanel,
                                   CustomTextView messageText, RelativeLayout loadingContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.headerImage = headerImage;
        this.contentContainer = contentContainer;
        this.backImage = backImage;
        this.subtitleText = subtitleText;
        this.emptyText = emptyText;
        this.countText = countText;
        this.iconImage = iconImage;
        this.divider = divider;
        this.arrowImage = arrowImage;
        this.primaryButton = primaryButton;
        this.bottomBar = bottomBar;
        this.secondaryButton = secondaryButton;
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
     * allows.
     */
    @NonNull
    public final ImageView backImage;

    /**
     * The subclass decides whether setting this schedules a rebind.
     */
    public abstract void setFilterViewModel(CampaignEntry viewModel);

    public abstract void setSortViewModel(IamJdProfileHandler handler);
}
