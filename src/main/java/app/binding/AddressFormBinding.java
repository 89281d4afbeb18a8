/*
 * Holds final, typed references to the views of a form layout made of text fields, labels, two
 * spinners, several buttons and the layouts that group them, so code can reach each view without
 * looking it up by id. A concrete subclass finds the views in an inflated root and passes them all
 * to the protected constructor. That constructor first hands the binding component, root view and
 * local field count to ViewDataBinding and then stores each view in its field. No binding
 * variables, setters or inflate helpers are declared here, so the class carries view references
 * only and never updates a view itself.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.util.CustomAutoCompleteTextView;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomEditText;
import com.jd.vallario.util.CustomTextView;

/**
 * Declared abstract, so it cannot be built directly, and the only way to fill its fields is a
 * subclass calling the constructor below.
 */
public abstract class AddressFormBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout addressLayout;

  @NonNull
  public final Spinner countrySpinner;

  @NonNull
  public final LinearLayout billingLayout;

  @NonNull
  public final CustomButton cancelButton;

  @NonNull
  public final CustomEditText addressLineOneEdit;

  @NonNull
  public final CustomButton applyButton;

  @NonNull
  public final RelativeLayout contactLayout;

  @NonNull
  public final CustomButton editButton;

  @NonNull
  public final RelativeLayout emailLayout;

  @NonNull
  public final LinearLayout firstNameLayout;

  @NonNull
  public final CustomAutoCompleteTextView cityAutoComplete;

  @NonNull
  public final CustomButton nextButton;

  @NonNull
  public final Spinner stateSpinner;

  @NonNull
  public final LinearLayout lastNameLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final CustomTextView cityLabel;

  @NonNull
  public final RelativeLayout termsLayout;

  @NonNull
  public final RelativeLayout couponLayout;

  @NonNull
  public final RelativeLayout cityLayout;

  @NonNull
  public final CustomEditText cityEdit;

  @NonNull
  public final CustomTextView emailLabel;

  @NonNull
  public final CustomEditText emailEdit;

  @NonNull
  public final CustomTextView firstNameLabel;

  @NonNull
  public final CustomTextView lastNameLabel;

  @NonNull
  public final CustomTextView phoneLabel;

  @NonNull
  public final CustomEditText firstNameEdit;

  @NonNull
  public final CustomTextView couponLabel;

  @NonNull
  public final CustomTextView titleLabel;

  @NonNull
  public final CustomButton saveButton;

  @NonNull
  public final LinearLayout shippingLayout;

  @NonNull
  public final CustomButton submitButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CustomButton continueButton;

  @NonNull
  public final CustomEditText lastNameEdit;

  @NonNull
  public final LinearLayout postcodeLayout;

  @NonNull
  public final CustomEditText postcodeEdit;

  @NonNull
  public final CustomTextView countryLabel;

  @NonNull
  public final CustomEditText phoneEdit;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final CustomEditText couponEdit;

  /**
   * Arguments are matched by position, not by name, and many neighbours share a type: there are
   * eight CustomEditText, seven CustomButton and eight CustomTextView parameters. Swapping two of
   * the same type still compiles but wires, for example, emailEdit to the phone field, so a
   * subclass must keep exactly this order.
   */
  protected AddressFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout addressLayout, Spinner countrySpinner, LinearLayout billingLayout,
      CustomButton cancelButton, CustomEditText addressLineOneEdit, CustomButton applyButton,
      RelativeLayout contactLayout, CustomButton editButton, RelativeLayout emailLayout,
      LinearLayout firstNameLayout, CustomAutoCompleteTextView cityAutoComplete,
      CustomButton nextButton, Spinner stateSpinner, LinearLayout lastNameLayout,
      LinearLayout headerLayout, CustomTextView cityLabel, RelativeLayout termsLayout,
      RelativeLayout couponLayout, RelativeLayout cityLayout, CustomEditText cityEdit,
      CustomTextView emailLabel, CustomEditText emailEdit, CustomTextView firstNameLabel,
      CustomTextView lastNameLabel, CustomTextView phoneLabel, CustomEditText firstNameEdit,
      CustomTextView couponLabel, CustomTextView titleLabel, CustomButton saveButton,
      LinearLayout shippingLayout, CustomButton submitButton, CardView cardView,
      CustomButton continueButton, CustomEditText lastNameEdit, LinearLayout postcodeLayout,
      CustomEditText postcodeEdit, CustomTextView countryLabel, CustomEditText phoneEdit,
      FrameLayout containerLayout, CustomEditText couponEdit) {
    // The superclass call must come first; _localFieldCount tells ViewDataBinding how many
    // observable registration slots to reserve for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments follow the parameter list one to one, and since each field is final it must be
    // set here and cannot be reassigned later.
    this.addressLayout = addressLayout;
    this.countrySpinner = countrySpinner;
    this.billingLayout = billingLayout;
    this.cancelButton = cancelButton;
    this.addressLineOneEdit = addressLineOneEdit;
    this.applyButton = applyButton;
    this.contactLayout = contactLayout;
    this.editButton = editButton;
    this.emailLayout = emailLayout;
    this.firstNameLayout = firstNameLayout;
    this.cityAutoComplete = cityAutoComplete;
    this.nextButton = nextButton;
    this.stateSpinner = stateSpinner;
    this.lastNameLayout = lastNameLayout;
    this.headerLayout = headerLayout;
    this.cityLabel = cityLabel;
    this.termsLayout = termsLayout;
    this.couponLayout = couponLayout;
    this.cityLayout = cityLayout;
    this.cityEdit = cityEdit;
    this.emailLabel = emailLabel;
    this.emailEdit = emailEdit;
    this.firstNameLabel = firstNameLabel;
    this.lastNameLabel = lastNameLabel;
    this.phoneLabel = phoneLabel;
    this.firstNameEdit = firstNameEdit;
    this.couponLabel = couponLabel;
    this.titleLabel = titleLabel;
    this.saveButton = saveButton;
    this.shippingLayout = shippingLayout;
    this.submitButton = submitButton;
    this.cardView = cardView;
    this.continueButton = continueButton;
    this.lastNameEdit = lastNameEdit;
    this.postcodeLayout = postcodeLayout;
    this.postcodeEdit = postcodeEdit;
    this.countryLabel = countryLabel;
    this.phoneEdit = phoneEdit;
    this.containerLayout = containerLayout;
    this.couponEdit = couponEdit;
  }
}
