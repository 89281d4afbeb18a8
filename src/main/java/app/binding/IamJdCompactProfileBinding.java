/*
 * Binds a CampaignEntry and an IamJdProfileHandler to the compact profile layout, filling the view
 * fields declared by IamJdFragmentBinding. Each setter stores its value, raises a dirty bit and
 * requests a rebind. executeBindings later snapshots those bits and refreshes only what changed.
 * Entry changes rewrite the vote count, name and answer text, campaign id and the video button's
 * enabled state. Handler changes rebind six cached click listeners, each forwarding the clicked
 * view to the matching handler method.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingAdapters;
import app.campaign.model.CampaignEntry;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.size.R;
import ui.IamJdProfileHandler;

public class IamJdCompactProfileBinding extends IamJdFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views that no binding expression touches are mapped by resource id to slots 10 to 18 of
        // the bindings array. Slots 0 to 9 hold the root and the tagged views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.iam_jd_gallery_container, 10);
        sViewsWithIds.put(R.id.latest_entries_gallery_scroller, 11);
        sViewsWithIds.put(R.id.iam_jd_casting_event, 12);
        sViewsWithIds.put(R.id.likes_layout, 13);
        sViewsWithIds.put(R.id.likes_container, 14);
        sViewsWithIds.put(R.id.imageView, 15);
        sViewsWithIds.put(R.id.iam_jd_video_button_container, 16);
        sViewsWithIds.put(R.id.iam_jd_social_media_container, 17);
        sViewsWithIds.put(R.id.share_button, 18);
    }
    // OnClickListener
    private IamJdCompactProfileBinding.VoteClickListener voteListener;
    /**
     * There is one cached instance per handler method. Each is created on the first bind with a
     * non-null handler and reused afterwards, so switching handlers rebinds the existing object
     * instead of allocating a new one.
     */
    private IamJdCompactProfileBinding.CastingClickListener castingListener;
    private SocialClickListener socialListener;
    private VideoClickListener videoListener;
    private ShareClickListener shareListener;
    private LikeClickListener likeListener;
    // Dirty bits: 0x1 entry, 0x2 handler, 0x4 everything
    private long mDirtyFlags = -1L;

    public IamJdCompactProfileBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 19 must cover every index the private constructor reads: 0 to 9 for
        // tagged views and 10 to 18 from sViewsWithIds. The private constructor then casts each
        // slot to the type the superclass expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private IamJdCompactProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots passed as null leave the matching superclass fields null, so those fields are null
        // whenever this compact binding is in use.
        super(bindingComponent, root, 0
            ,(CoordinatorLayout) bindings[0]
            ,(CustomTextView) bindings[12]
            ,(ImageView) bindings[8]
            ,(FrameLayout) bindings[10]
            ,(ImageView) bindings[6]
            ,(CustomTextView) bindings[3]
            ,(CustomTextView) bindings[1]
            ,(CustomTextView) bindings[2]
            ,(ImageView) bindings[9]
            ,(View) bindings[17]
            ,(ImageView) bindings[7]
            ,(CustomButton) bindings[4]
            ,(RelativeLayout) bindings[16]
            ,(CustomButton) bindings[5]
            ,(ImageView) bindings[15]
            ,(RecyclerView) bindings[11]
            ,null
            ,null
            ,(LinearLayout) bindings[14]
            ,(RelativeLayout) bindings[13]
            ,null
            ,null
            ,null
            ,null
            ,(CustomTextView) bindings[18]
            ,null
            );
        // The binding tags have already been used by mapBindings to find these views, so clearing
        // them leaves no marker on the views.
        this.coordinatorLayout.setTag(null);
        this.likeImage.setTag(null);
        this.voteImage.setTag(null);
        this.voteCountText.setTag(null);
        this.nameAgeText.setTag(null);
        this.campaignIdText.setTag(null);
        this.socialImage.setTag(null);
        this.shareImage.setTag(null);
        this.castingButton.setTag(null);
        this.videoButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view, even before
        // any variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x4 alone passes both the 0x5 and
                // 0x6 masks checked in executeBindings, so every section runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the all bit set at construction, means executeBindings
            // has not yet consumed the latest changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Dispatches by variable id: id 4 takes the entry and id 2 the handler. Any other id
        // returns false. A value of the wrong type throws ClassCastException at the cast.
        if (4 == variableId) {
            setSortViewModel((CampaignEntry) variable);
        }
        else if (2 == variableId) {
            setFilterViewModel((IamJdProfileHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered and there is no field
        // change to react to.
        return false;
    }

    @Override
    public void setSortViewModel(CampaignEntry sortViewModel) {
        // The field is written before the dirty bit is raised, so the rebind requested below reads
        // the new entry. notifyPropertyChanged uses the same id 4 that setVariable routes here.
        this.mSortViewModel = sortViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setFilterViewModel(IamJdProfileHandler filterViewModel) {
        // The same sequence as the entry setter, under bit 0x2 and id 2, so only the listener
        // section reruns.
        this.mFilterViewModel = filterViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A setter running during this pass
            // therefore sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CampaignEntry sortVM = mSortViewModel;
        java.lang.String voteCount = null;
        boolean sortVMLiked = false;
        java.lang.String nameAge = null;
        int sortVMEntryeAge = 0;
        java.lang.String sortVMName = null;
        java.lang.String sortVMShortAnswer = null;
        IamJdProfileHandler filterVM = mFilterViewModel;
        java.lang.String campaignId = null;
        IamJdCompactProfileBinding.VoteClickListener voteClick = null;
        IamJdCompactProfileBinding.CastingClickListener castingClick = null;
        SocialClickListener socialClick = null;
        VideoClickListener videoClick = null;
        ShareClickListener shareClick = null;
        LikeClickListener likeClick = null;


        // The entry section runs on the entry bit or the all bit. With a null entry the defaults
        // stand: vote count 0, name, answer and campaign id null, and not voted.
        if ((dirtyFlags & 0x5L) != 0) {



                if (sortVM != null) {
                    sortVMEntryeAge = sortVM.getVoteCount();
                    sortVMLiked = sortVM.hasUserVoted();
                    sortVMShortAnswer = sortVM.getShortAnswer1();
                    campaignId = sortVM.getEntryId();
                    sortVMName = sortVM.getName();
                }


                if ((dirtyFlags & 0x5L) != 0) {
                    if(sortVMLiked) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }



                        // Both strings come from format resources read through the target view's
                        // Resources. For example, an entry with 12 votes passes 12 as the argument
                        // of iam_jd_profile_vote_count, and the name and short answer fill the two
                        // arguments of iam_jd_profile_name_age.
                        voteCount = voteCountText.getResources().getString(R.string.iam_jd_profile_vote_count, sortVMEntryeAge);
                        nameAge = nameAgeText.getResources().getString(R.string.iam_jd_profile_name_age, sortVMName, sortVMShortAnswer);


                        voteCount = java.lang.String.format("%s", voteCount);
                        nameAge = java.lang.String.format("%s", nameAge);
        }
        // The listener section runs on the handler bit or the all bit, so an entry-only change
        // leaves the installed listeners untouched.
        if ((dirtyFlags & 0x6L) != 0) {

                // Listeners are reused and rebound; without a handler they all stay null
                if (filterVM != null) {
                    voteListener = (voteListener == null) ? (new IamJdCompactProfileBinding.VoteClickListener()) : voteListener;
                    voteClick = voteListener.bind(filterVM);
                    castingListener = (castingListener == null) ? (new IamJdCompactProfileBinding.CastingClickListener()) : castingListener;
                    castingClick = castingListener.bind(filterVM);
                    socialListener = (socialListener == null) ? (new IamJdCompactProfileBinding.SocialClickListener()) : socialListener;
                    socialClick = socialListener.bind(filterVM);
                    videoListener = (videoListener == null) ? (new IamJdCompactProfileBinding.VideoClickListener()) : videoListener;
                    videoClick = videoListener.bind(filterVM);
                    shareListener = (shareListener == null) ? (new IamJdCompactProfileBinding.ShareClickListener()) : shareListener;
                    shareClick = shareListener.bind(filterVM);
                    likeListener = (likeListener == null) ? (new IamJdCompactProfileBinding.LikeClickListener()) : likeListener;
                    likeClick = likeListener.bind(filterVM);
                }

        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null listener here removes any earlier one, so after the handler is cleared the
            // views stop forwarding clicks.
            this.voteImage.setOnClickListener(voteClick);
            this.socialImage.setOnClickListener(socialClick);
            this.shareImage.setOnClickListener(shareClick);
            this.castingButton.setOnClickListener(castingClick);
            this.likeImage.setOnClickListener(likeClick);
            this.videoButton.setOnClickListener(videoClick);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            BindingAdapters.setText(this.voteCountText, voteCount);
            // The video button is enabled only when the entry reports that the user has voted. A
            // null entry leaves it disabled.
            this.videoButton.setEnabled(sortVMLiked);
            BindingAdapters.setText(this.nameAgeText, nameAge);
            BindingAdapters.setText(this.campaignIdText, campaignId);
        }
    }
    // Listener Stub Implementations
    public static class VoteClickListener implements android.view.View.OnClickListener{
        private IamJdProfileHandler value;
        /**
         * Returns null for a null handler so that no listener is installed. onClick dereferences
         * the stored handler directly, so the instance is only handed out while it holds a
         * non-null handler.
         */
        public VoteClickListener bind(IamJdProfileHandler value) {;
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the handler's vote action. The other five listeners
            // follow the same pattern with their own handler method.
            this.value.onVoteClick(arg0);
        }
    }
    public static class CastingClickListener implements android.view.View.OnClickListener{
        private IamJdProfileHandler value;
        public IamJdCompactProfileBinding.CastingClickListener bind(IamJdProfileHandler value) {;
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCastingClick(arg0);
        }
    }
    public static class SocialClickListener implements android.view.View.OnClickListener{
        private IamJdProfileHandler value;
        public SocialClickListener bind(IamJdProfileHandler value) {;
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSocialClick(arg0);
        }
    }
    public static class VideoClickListener implements android.view.View.OnClickListener{
        private IamJdProfileHandler value;
        public VideoClickListener bind(IamJdProfileHandler value) {;
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onVideoClick(arg0);
        }
    }
    public static class ShareClickListener implements android.view.View.OnClickListener{
        private IamJdProfileHandler value;
        public ShareClickListener bind(IamJdProfileHandler value) {;
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShareClick(arg0);
        }
    }
    public static class LikeClickListener implements android.view.View.OnClickListener{
        private IamJdProfileHandler value;
        public LikeClickListener bind(IamJdProfileHandler value) {;
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLikeClick(arg0);
        }
    }
}
