/*
 * Vote-share binding that observes no fields and reacts only to its two variables. Dirty bit 0x1
 * marks a new profile entry, 0x2 a new share model and 0x4 a full pass. executeBindings formats
 * the entry's forename and surname into profileNameText and gives shareButton a reusable listener
 * that forwards clicks to the share model's onPublishClick. The other mapped views are passed to
 * the base class but not bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import app.campaign.model.CampaignEntry;
import com.size.R;
import ui.VoteShareModel;

public class VoteShareBindingImpl extends VoteShareBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Eleven views are found by id rather than by binding tag and placed at indices 3 to 13.
    sViewsWithIds.put(R.id.iam_jd_vote_share_header, 3);
    sViewsWithIds.put(R.id.iam_jd_vote_share_heading_thankyou, 4);
    sViewsWithIds.put(R.id.iam_jd_vote_share_scroll_view, 5);
    sViewsWithIds.put(R.id.iam_jd_vote_share_details_container, 6);
    sViewsWithIds.put(R.id.iam_jd_vote_share_details_heading, 7);
    sViewsWithIds.put(R.id.iam_jd_vote_share_details, 8);
    sViewsWithIds.put(R.id.iam_jd_vote_share_publish_container, 9);
    sViewsWithIds.put(R.id.iam_jd_vote_share_publish_image, 10);
    sViewsWithIds.put(R.id.iam_jd_vote_share_publish_subcaption, 11);
    sViewsWithIds.put(R.id.iam_jd_vote_share_button_container, 12);
    sViewsWithIds.put(R.id.iam_jd_vote_share_publish_button, 13);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Created on the first non-null share model and reused afterwards; only its target model is
   * replaced on later passes.
   */
  private VoteShareBindingImpl.PublishClickListener mAndroidViewViewOnClickListener;

  /**
   * Every bit is set until the constructor's invalidateAll narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;

  public VoteShareBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Fourteen views: the root at 0, the tagged profileNameText and shareButton at 1 and 2, and
    // the id-mapped views at 3 to 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private VoteShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields, so onFieldChange has nothing to handle and returns false.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[12]
        , (com.jd.vallario.util.CustomButton) bindings[2]
        , (com.jd.vallario.util.CustomEditText) bindings[8]
        , (android.widget.LinearLayout) bindings[6]
        , (com.jd.vallario.util.CustomTextView) bindings[7]
        , (android.widget.LinearLayout) bindings[3]
        , (com.jd.vallario.util.CustomTextView) bindings[4]
        , (com.jd.vallario.util.CustomButton) bindings[13]
        , (com.jd.vallario.util.CustomTextView) bindings[1]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (com.jd.vallario.util.CustomTextView) bindings[11]
        , (android.widget.LinearLayout) bindings[5]
        );
    this.shareButton.setTag(null);
    this.profileNameText.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 lies in both masks 0x5 and 0x6, so one full pass sets both the name text and the
      // listener.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 4 sets the profile entry and id 2 the share model; any other id returns false.
    if (4 == variableId) {
      setProfileModel((CampaignEntry) variable);
    }
    else if (2 == variableId) {
      setVoteShareModel((ui.VoteShareModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProfileModel(CampaignEntry profileModel) {
    this.mProfileModel = profileModel;
    synchronized(this) {
      // 0x1 lies only in mask 0x5, so a new entry rewrites the name text and leaves the listener
      // alone.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setVoteShareModel(VoteShareModel voteShareModel) {
    this.mVoteShareModel = voteShareModel;
    synchronized(this) {
      // 0x2 lies only in mask 0x6, so a new model rebinds only the click listener.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String profileModelGetForename = null;
    java.lang.String profileModelGetSurname = null;
    CampaignEntry profileModel = mProfileModel;
    android.view.View.OnClickListener voteShareModelOnPublishClickAndroidViewViewOnClickListener = null;
    ui.VoteShareModel voteShareModel = mVoteShareModel;
    java.lang.String profileNameAgeText = null;

    // With a null entry both names stay null but are still formatted into the resource string, so
    // the name text is rewritten on this path.
    if ((dirtyFlags & 0x5L) != 0) {

        if (profileModel != null) {
            // read profileModel.forename
            profileModelGetForename = profileModel.getForename();
            // read profileModel.surname
            profileModelGetSurname = profileModel.getSurname();
        }
            // read @string/iam_jd_profile_name_age
            profileNameAgeText = profileNameText.getResources().getString(R.string.iam_jd_profile_name_age, profileModelGetForename, profileModelGetSurname);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        if (voteShareModel == null) {
            // A null model removes the share button's listener.
            voteShareModelOnPublishClickAndroidViewViewOnClickListener = (null);
        }
        else {
            // the listener is created once and reused for later models
            if (mAndroidViewViewOnClickListener == null) {
                mAndroidViewViewOnClickListener = new VoteShareBindingImpl.PublishClickListener();
            }
            // setValue swaps the target model and returns the listener itself, so the button keeps
            // the same object after a model change.
            voteShareModelOnPublishClickAndroidViewViewOnClickListener = (mAndroidViewViewOnClickListener).setValue(voteShareModel);
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // Example: setProfileModel alone gives 0x1, which fails 0x6, so the listener is left as it
      // is.
      this.shareButton.setOnClickListener(voteShareModelOnPublishClickAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      BindingAdapters.setText(this.profileNameText, profileNameAgeText);
    }
  }

  /**
   * Holds the current share model and forwards each click, with the clicked view, to its
   * onPublishClick.
   */
  public static class PublishClickListener implements android.view.View.OnClickListener{
    private VoteShareModel value;
    public PublishClickListener setValue(VoteShareModel value) {
      this.value = value;
      // Returning null for a null model lets the caller clear the listener through the same call.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      // value comes from the latest setValue that returned this listener, so it is non-null
      // whenever executeBindings has attached the listener.
      this.value.onPublishClick(view);
    }
  }
}
