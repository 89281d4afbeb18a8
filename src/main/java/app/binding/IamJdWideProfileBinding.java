/*
 * Binds a CampaignEntry and an IamJdProfileHandler to the wide profile layout, which fills nearly
 * every view slot IamJdFragmentBinding declares, including the left and right containers.
 * setSortViewModel and setFilterViewModel record the new value and raise their own dirty bit, then
 * request a rebind. executeBindings takes a snapshot of the bits under a lock and updates only the
 * affected views: vote count, name and answer line, campaign id and video button state for the
 * entry, and six click listeners for the handler. Listener objects are kept in fields across
 * passes and pointed at each new handler.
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

public class IamJdWideProfileBinding extends IamJdFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 10 to 24 are filled by resource id for views no expression drives. Slots 0 to 9
        // are the root and the tagged views that take part in bindings.
        sViewsWithIds.put(R.id.main_layout, 10);
        sViewsWithIds.put(R.id.left_layout, 11);
        sViewsWithIds.put(R.id.left_container, 12);
        sViewsWithIds.put(R.id.iam_jd_gallery_container, 13);
        sViewsWithIds.put(R.id.latest_entries_gallery_scroller, 14);
        sViewsWithIds.put(R.id.iam_jd_social_media_container, 15);
        sViewsWithIds.put(R.id.right_layout, 16);
        sViewsWithIds.put(R.id.right_container, 17);
        sViewsWithIds.put(R.id.right_content_layout, 18);
        sViewsWithIds.put(R.id.likes_layout, 19);
        sViewsWithIds.put(R.id.likes_container, 20);
        sViewsWithIds.put(R.id.imageView, 21);
        sViewsWithIds.put(R.id.iam_jd_casting_event, 22);
        sViewsWithIds.put(R.id.share_container, 23);
        sViewsWithIds.put(R.id.share_button, 24);
    }
    // OnClickListener
    private IamJdWideProfileBinding.VoteClickListener voteListener;
    /**
     * Cached listener instances survive across binding passes. Each is built lazily the first time
     * a non-null handler arrives and is rebound afterwards.
     */
    private IamJdWideProfileBinding.CastingClickListener castingListener;
    private SocialClickListener socialListener;
    private VideoClickListener videoListener;
    private ShareClickListener shareListener;
    private LikeClickListener likeListener;
    // Dirty bits: 0x1 entry, 0x2 handler, 0x4 everything
    private long mDirtyFlags = -1L;

    public IamJdWideProfileBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 25 must stay one above the highest index used, which is 24 for
        // share_button in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private IamJdWideProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable is watched. Only one superclass slot
        // receives null here, so that field alone is unset in the wide form.
        super(bindingComponent, root, 0
            ,(CoordinatorLayout) bindings[0]
            ,(CustomTextView) bindings[22]
            ,(ImageView) bindings[3]
            ,(FrameLayout) bindings[13]
            ,(ImageView) bindings[1]
            ,(CustomTextView) bindings[5]
            ,(CustomTextView) bindings[6]
            ,(CustomTextView) bindings[7]
            ,(ImageView) bindings[4]
            ,(View) bindings[15]
            ,(ImageView) bindings[2]
            ,(CustomButton) bindings[8]
            ,null
            ,(CustomButton) bindings[9]
            ,(ImageView) bindings[21]
            ,(RecyclerView) bindings[14]
            ,(LinearLayout) bindings[12]
            ,(LinearLayout) bindings[11]
            ,(LinearLayout) bindings[20]
            ,(RelativeLayout) bindings[19]
            ,(LinearLayout) bindings[10]
            ,(RelativeLayout) bindings[17]
            ,(LinearLayout) bindings[18]
            ,(LinearLayout) bindings[16]
            ,(CustomTextView) bindings[24]
            ,(RelativeLayout) bindings[23]
            );
        // mapBindings has already located these views through their tags, so the tags are cleared
        // once the references are stored.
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
        // Called last, after every view field is assigned, so the pass it schedules never sees an
        // unset view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all bit overlaps both masks used later, 0x5 and 0x6, so a full invalidation
                // refreshes text, enabled state and listeners together.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is still pending, whether from a setter or from
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 4 carries the entry and id 2 the handler. Unknown ids yield false so the
        // caller knows the variable was not applied.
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
        // Always false: with no registered observables, no property change can require a rebind.
        return false;
    }

    @Override
    public void setSortViewModel(CampaignEntry sortViewModel) {
        // Stores the entry, then marks bit 0x1 under the lock shared with executeBindings. That
        // ordering lets the scheduled pass pick up this value.
        this.mSortViewModel = sortViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setFilterViewModel(IamJdProfileHandler filterViewModel) {
        // Stores the handler under bit 0x2, which only the listener section checks, so text is not
        // recomputed for a handler change.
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
            // Reading and zeroing the bits in one synchronized block means a concurrent setter
            // either lands in this snapshot or triggers the next pass, never neither.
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
        IamJdWideProfileBinding.VoteClickListener voteClick = null;
        IamJdWideProfileBinding.CastingClickListener castingClick = null;
        SocialClickListener socialClick = null;
        VideoClickListener videoClick = null;
        ShareClickListener shareClick = null;
        LikeClickListener likeClick = null;


        // Runs for the entry bit or the all bit. A null entry leaves count 0, null strings and not
        // voted, so the video button ends up disabled.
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



                        // The count is an int format argument. For example, 3 votes are passed as
                        // 3 to iam_jd_profile_vote_count. The name and short answer are the two
                        // arguments of iam_jd_profile_name_age, and a null entry passes null for
                        // both.
                        voteCount = voteCountText.getResources().getString(R.string.iam_jd_profile_vote_count, sortVMEntryeAge);
                        nameAge = nameAgeText.getResources().getString(R.string.iam_jd_profile_name_age, sortVMName, sortVMShortAnswer);


                        voteCount = java.lang.String.format("%s", voteCount);
                        nameAge = java.lang.String.format("%s", nameAge);
        }
        // Runs for the handler bit or the all bit. A null handler leaves every click variable
        // null.
        if ((dirtyFlags & 0x6L) != 0) {

                // Listeners are reused and rebound; without a handler they all stay null
                if (filterVM != null) {
                    voteListener = (voteListener == null) ? (new IamJdWideProfileBinding.VoteClickListener()) : voteListener;
                    voteClick = voteListener.bind(filterVM);
                    castingListener = (castingListener == null) ? (new IamJdWideProfileBinding.CastingClickListener()) : castingListener;
                    castingClick = castingListener.bind(filterVM);
                    socialListener = (socialListener == null) ? (new IamJdWideProfileBinding.SocialClickListener()) : socialListener;
                    socialClick = socialListener.bind(filterVM);
                    videoListener = (videoListener == null) ? (new IamJdWideProfileBinding.VideoClickListener()) : videoListener;
                    videoClick = videoListener.bind(filterVM);
                    shareListener = (shareListener == null) ? (new IamJdWideProfileBinding.ShareClickListener()) : shareListener;
                    shareClick = shareListener.bind(filterVM);
                    likeListener = (likeListener == null) ? (new IamJdWideProfileBinding.LikeClickListener()) : likeListener;
                    likeClick = likeListener.bind(filterVM);
                }

        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Setting a null listener detaches the previous one, so clearing the handler silences
            // all six views.
            this.voteImage.setOnClickListener(voteClick);
            this.socialImage.setOnClickListener(socialClick);
            this.shareImage.setOnClickListener(shareClick);
            this.castingButton.setOnClickListener(castingClick);
            this.likeImage.setOnClickListener(likeClick);
            this.videoButton.setOnClickListener(videoClick);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            BindingAdapters.setText(this.voteCountText, voteCount);
            // Enabled state tracks hasUserVoted: true enables the video button, and false or a
            // null entry disables it.
            this.videoButton.setEnabled(sortVMLiked);
            BindingAdapters.setText(this.nameAgeText, nameAge);
            BindingAdapters.setText(this.campaignIdText, campaignId);
        }
    }
    // Listener Stub Implementations
    public static class VoteClickListener implements android.view.View.OnClickListener{
        private IamJdProfileHandler value;
        /**
         * A null handler yields null, so the view gets no listener. A non-null one returns this,
         * already pointing at the handler that onClick will call.
         */
        public VoteClickListener bind(IamJdProfileHandler value) {;
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to onVoteClick. The casting, social, video, share and like
            // listeners below do the same with their own methods.
            this.value.onVoteClick(arg0);
        }
    }
    public static class CastingClickListener implements android.view.View.OnClickListener{
        private IamJdProfileHandler value;
        public IamJdWideProfileBinding.CastingClickListener bind(IamJdProfileHandler value) {;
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
