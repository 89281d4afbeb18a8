/*
 * Abstract binding for a vote-share screen. It exposes thirteen views of the layout as final
 * fields and holds two bound variables, a campaign entry and a share model, whose setters the
 * subclass implements. VoteShareBindingImpl passes the views in constructor order and, on each
 * binding pass, uses the two variables to fill the profile name and to attach a click listener.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.campaign.model.CampaignEntry;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomEditText;
import com.jd.vallario.util.CustomTextView;
import ui.VoteShareModel;

public abstract class VoteShareBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final CustomButton shareButton;

  @NonNull
  public final CustomEditText messageEdit;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final CustomTextView detailsHeading;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final CustomTextView thankYouHeading;

  @NonNull
  public final CustomButton publishButton;

  @NonNull
  public final CustomTextView profileNameText;

  @NonNull
  public final RelativeLayout publishContainer;

  @NonNull
  public final ImageView publishImage;

  @NonNull
  public final CustomTextView subcaptionText;

  @NonNull
  public final LinearLayout scrollContainer;

  /**
   * Last entry given to setProfileModel; null until one is set.
   */
  protected CampaignEntry mProfileModel;

  /**
   * Last model given to setVoteShareModel; the subclass hands it to the share button's click
   * listener.
   */
  protected VoteShareModel mVoteShareModel;

  /**
   * The parameter order is not the field order, and several parameters share a type, so a swapped
   * argument would compile and bind the wrong view.
   */
  protected VoteShareBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonContainer, CustomButton shareButton, CustomEditText messageEdit,
      LinearLayout detailsContainer, CustomTextView detailsHeading, LinearLayout headerContainer,
      CustomTextView thankYouHeading, CustomButton publishButton, CustomTextView profileNameText,
      RelativeLayout publishContainer, ImageView publishImage, CustomTextView subcaptionText,
      LinearLayout scrollContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.shareButton = shareButton;
    this.messageEdit = messageEdit;
    this.detailsContainer = detailsContainer;
    this.detailsHeading = detailsHeading;
    this.headerContainer = headerContainer;
    this.thankYouHeading = thankYouHeading;
    this.publishButton = publishButton;
    this.profileNameText = profileNameText;
    this.publishContainer = publishContainer;
    this.publishImage = publishImage;
    this.subcaptionText = subcaptionText;
    this.scrollContainer = scrollContainer;
  }

  /**
   * VoteShareBindingImpl stores the entry, marks it dirty and requests a rebind of the name text.
   */
  public abstract void setProfileModel(CampaignEntry profileModel);

  /**
   * VoteShareBindingImpl stores the model, marks it dirty and requests a rebind of the share
   * button's listener.
   */
  public abstract void setVoteShareModel(VoteShareModel voteShareModel);
}
