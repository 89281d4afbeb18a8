/*
 * Maps layout resource ids to the data binding classes for this module's layouts, so the data
 * binding runtime can build a binding for an inflated view. getDataBinder first turns an R.layout
 * id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then reads the root view's
 * tag, a string like "layout/fragment_home_0", and picks the binding class from it, which lets one
 * layout with several resource-folder variants get different binding classes. getLayoutId runs the
 * other way, from tag to R.layout id, and convertBrIdToString turns a binding variable id into its
 * name.
 */
package com.jd.vallario;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.size.R;

import app.binding.BannerBindingImpl;
import app.binding.BrandConnectedWideBinding;
import app.binding.BrandConnectedScrollBinding;
import app.binding.BrandsBinding;
import app.binding.BrandsListBindingImpl;
import app.binding.BrandsListItemBindingImpl;
import app.binding.ButtonModuleBindingImpl;
import app.binding.CarouselModuleBinding;
import app.binding.CheckoutBinding;
import app.binding.ConnectedToolbarBinding;
import app.binding.ContainerBinding;
import app.binding.FragmentExpressPaymentDialogBinding;
import app.binding.HomeBinding;
import app.binding.IamJdCompactProfileBinding;
import app.binding.IamJdProfileBinding;
import app.binding.IamJdProfileTabletBinding;
import app.binding.IamJdSearchBinding;
import app.binding.IamJdSearchRegionBinding;
import app.binding.IamJdWideProfileBinding;
import app.binding.ImageModuleBinding;
import app.binding.ImageModuleBindingImpl;
import app.binding.LayoutJdxUnlimitedDeliveryInputBinding;
import app.binding.MicrositeBinding;
import app.binding.NikeConnectedWebViewImplBinding;
import app.binding.PaymentActivityBindingImpl;
import app.binding.PaymentFragmentBindingImpl;
import app.binding.PaypalPaymentsBindingImpl;
import app.binding.PermissionBinding;
import app.binding.PermissionLayoutBindingImpl;
import app.binding.RetryBinding;
import app.binding.ShareToStoryPanelBinding;
import app.binding.SharingOptionsRowImplBinding;
import app.binding.StoredCardItemBindingImpl;
import app.binding.StoredCardsBinding;
import app.binding.UnlinkAccountBindingAltImpl;
import app.binding.UnlinkAccountBindingImpl;
import app.binding.VideoModuleBindingImpl;
import app.binding.VoteShareBindingImpl;
import app.binding.WebViewFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and is filled once in a static initializer, so
 * the mapper's answers depend only on its arguments.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local layout constants run from 1 to 34 with no gaps and no zero, because
   * SparseIntArray.get returns 0 for an absent key and getDataBinder treats 0 as a layout this
   * mapper does not own. A new layout needs a fresh positive constant, a put in the static block
   * below, a switch case in getDataBinder and its tags in LayoutTagMap.
   */
  private static final int LAYOUT_ACTIVITYBRANDCONNECTED = 1;

  private static final int LAYOUT_ACTIVITYCHECKOUTNEW = 2;

  private static final int LAYOUT_ACTIVITYNEWBRANDLIST = 3;

  private static final int LAYOUT_ACTIVITYNIKECONNECTEDWEBVIEW = 4;

  private static final int LAYOUT_ACTIVITYPAYMENT = 5;

  private static final int LAYOUT_BRANDLISTITEM = 6;

  private static final int LAYOUT_CONNECTEDUNLINKDIALOGLAYOUT = 7;

  private static final int LAYOUT_CONTENTNIKECONNECTEDWEBVIEW = 8;

  private static final int LAYOUT_FRAGMENTBRANDCONNECTED = 9;

  private static final int LAYOUT_FRAGMENTCARDPAYMENT = 10;

  private static final int LAYOUT_FRAGMENTCONNECTEDWEBVIEW = 11;

  private static final int LAYOUT_FRAGMENTEXPRESSPAYMENTDIALOG = 12;

  private static final int LAYOUT_FRAGMENTHOME = 13;

  private static final int LAYOUT_FRAGMENTIAMJDHOME = 14;

  private static final int LAYOUT_FRAGMENTIAMJDLAYOUT = 15;

  private static final int LAYOUT_FRAGMENTIAMJDPROFILEDETAIL = 16;

  private static final int LAYOUT_FRAGMENTIAMJDVOTESHARE = 17;

  private static final int LAYOUT_FRAGMENTNEWBRANDS = 18;

  private static final int LAYOUT_FRAGMENTPAYPALPAYMENT = 19;

  private static final int LAYOUT_FRAGMENTSTOREDCARDPAYMENT = 20;

  private static final int LAYOUT_INSTOREPRODUCTNOTFOUND = 21;

  private static final int LAYOUT_JDXUPGRADEPOPUP = 22;

  private static final int LAYOUT_LAYOUTJDXUNLIMITEDDELIVERYINPUT = 23;

  private static final int LAYOUT_LOCATIONSERVICEDIALOGLAYOUT = 24;

  private static final int LAYOUT_MICROSITEFRAGMENT = 25;

  private static final int LAYOUT_RETRYNOCONNECTIONLAYOUT = 26;

  private static final int LAYOUT_SHARESTORYDIALOG = 27;

  private static final int LAYOUT_SHARINGOPTIONSROW = 28;

  private static final int LAYOUT_STORECARDITEMLIST = 29;

  private static final int LAYOUT_VIEWHOMEBUTTONMODULE = 30;

  private static final int LAYOUT_VIEWHOMECAROUSELITEM = 31;

  private static final int LAYOUT_VIEWHOMECAROUSELMODULE = 32;

  private static final int LAYOUT_VIEWHOMEIMAGEMODULE = 33;

  private static final int LAYOUT_VIEWHOMEVIDEOMODULE = 34;

  /**
   * Keys are R.layout ids and values are the local constants above. The initial capacity of 34
   * matches the 34 puts in the static block, one per layout, so the folder variants of a layout
   * share a single key here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Every layout that has a binding in this module must be registered here; a layout left out
    // makes getDataBinder return null for it even if its switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_brand_connected, LAYOUT_ACTIVITYBRANDCONNECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_checkout_new, LAYOUT_ACTIVITYCHECKOUTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_brand_list, LAYOUT_ACTIVITYNEWBRANDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nike_connected_web_view, LAYOUT_ACTIVITYNIKECONNECTEDWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment, LAYOUT_ACTIVITYPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brand_list_item, LAYOUT_BRANDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.connected_unlink_dialog_layout, LAYOUT_CONNECTEDUNLINKDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_nike_connected_web_view, LAYOUT_CONTENTNIKECONNECTEDWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brand_connected, LAYOUT_FRAGMENTBRANDCONNECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_payment, LAYOUT_FRAGMENTCARDPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connected_web_view, LAYOUT_FRAGMENTCONNECTEDWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_express_payment_dialog, LAYOUT_FRAGMENTEXPRESSPAYMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_iam_jd_home, LAYOUT_FRAGMENTIAMJDHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_iam_jd_layout, LAYOUT_FRAGMENTIAMJDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_iam_jd_profile_detail, LAYOUT_FRAGMENTIAMJDPROFILEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_iam_jd_vote_share, LAYOUT_FRAGMENTIAMJDVOTESHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_brands, LAYOUT_FRAGMENTNEWBRANDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_paypal_payment, LAYOUT_FRAGMENTPAYPALPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stored_card_payment, LAYOUT_FRAGMENTSTOREDCARDPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.instore_product_not_found, LAYOUT_INSTOREPRODUCTNOTFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jdx_upgrade_popup, LAYOUT_JDXUPGRADEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_jdx_unlimited_delivery_input, LAYOUT_LAYOUTJDXUNLIMITEDDELIVERYINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_service_dialog_layout, LAYOUT_LOCATIONSERVICEDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.microsite_fragment, LAYOUT_MICROSITEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.retry_no_connection_layout, LAYOUT_RETRYNOCONNECTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_story_dialog, LAYOUT_SHARESTORYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sharing_options_row, LAYOUT_SHARINGOPTIONSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_card_item_list, LAYOUT_STORECARDITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_button_module, LAYOUT_VIEWHOMEBUTTONMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_carousel_item, LAYOUT_VIEWHOMECAROUSELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_carousel_module, LAYOUT_VIEWHOMECAROUSELMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_image_module, LAYOUT_VIEWHOMEIMAGEMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_video_module, LAYOUT_VIEWHOMEVIDEOMODULE);
  }

  /**
   * Returns the base adapters mapper from the data binding library as the only dependency, so the
   * framework has that mapper available alongside this one for ids this class does not handle.
   */
  @Override
  public List<DataBinderMapper> collectDependencies(
      ) {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. Example: R.layout.fragment_home maps to 13, the tag
   * must equal "layout/fragment_home_0", and a HomeBinding is returned. An id absent from the
   * lookup yields 0 and ends in null, while a known id whose view has a null or different tag
   * throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View view, int layoutId) {
    // SparseIntArray returns 0 for ids not put in the static block, and the next test uses that as
    // the "not ours" signal.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views for other layouts are
      // never required to carry a tag by this method.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to any variant below, so the method
      // throws here instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag by exact string equality, so a folder name such as
      // "layout-sw533dp" must match character for character. Any other tag, including one for a
      // different layout, ends in an IllegalArgumentException that names the layout and echoes the
      // received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBRANDCONNECTED: {
          if("layout/activity_brand_connected_0".equals(tag)) {
            return new ConnectedToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_brand_connected is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKOUTNEW: {
          if("layout/activity_checkout_new_0".equals(tag)) {
            return new CheckoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_checkout_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWBRANDLIST: {
          if("layout/activity_new_brand_list_0".equals(tag)) {
            return new BrandsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_brand_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNIKECONNECTEDWEBVIEW: {
          if("layout/activity_nike_connected_web_view_0".equals(tag)) {
            return new NikeConnectedWebViewImplBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_nike_connected_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENT: {
          if("layout/activity_payment_0".equals(tag)) {
            return new PaymentActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_BRANDLISTITEM: {
          if("layout/brand_list_item_0".equals(tag)) {
            return new BrandsListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for brand_list_item is invalid. Received: " + tag);
        }
        // Two folder variants share this layout id: the default folder yields
        // UnlinkAccountBindingImpl and the "layout-sw533dp" folder yields
        // UnlinkAccountBindingAltImpl. The tags are distinct strings, so the order of the two
        // checks does not change the result.
        case  LAYOUT_CONNECTEDUNLINKDIALOGLAYOUT: {
          if("layout/connected_unlink_dialog_layout_0".equals(tag)) {
            return new UnlinkAccountBindingImpl(bindingComponent, view);
          }
          // A tag from any other folder, such as a landscape variant, matches neither string and
          // is rejected on the next line.
          if("layout-sw533dp/connected_unlink_dialog_layout_0".equals(tag)) {
            return new UnlinkAccountBindingAltImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for connected_unlink_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTNIKECONNECTEDWEBVIEW: {
          if("layout/content_nike_connected_web_view_0".equals(tag)) {
            return new ContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_nike_connected_web_view is invalid. Received: " + tag);
        }
        // Here the sw533dp variant is tested first and gives BrandConnectedWideBinding, while the
        // default folder gives BrandConnectedScrollBinding; LayoutTagMap maps both tags to the
        // same R.layout id.
        case  LAYOUT_FRAGMENTBRANDCONNECTED: {
          if("layout-sw533dp/fragment_brand_connected_0".equals(tag)) {
            return new BrandConnectedWideBinding(bindingComponent, view);
          }
          if("layout/fragment_brand_connected_0".equals(tag)) {
            return new BrandConnectedScrollBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_brand_connected is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARDPAYMENT: {
          if("layout/fragment_card_payment_0".equals(tag)) {
            return new PaymentFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_card_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTEDWEBVIEW: {
          if("layout/fragment_connected_web_view_0".equals(tag)) {
            return new WebViewFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connected_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXPRESSPAYMENTDIALOG: {
          if("layout/fragment_express_payment_dialog_0".equals(tag)) {
            return new FragmentExpressPaymentDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_express_payment_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new HomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        // For this layout and the next two, the "layout-sw533dp-land" folder has its own tag and
        // binding class, and the plain "layout" folder has another.
        case  LAYOUT_FRAGMENTIAMJDHOME: {
          if("layout-sw533dp-land/fragment_iam_jd_home_0".equals(tag)) {
            return new IamJdProfileTabletBinding(bindingComponent, view);
          }
          if("layout/fragment_iam_jd_home_0".equals(tag)) {
            return new IamJdProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_iam_jd_home is invalid. Received: " + tag);
        }
        // Unlike the neighbouring cases, the default tag is checked before the
        // "layout-sw533dp-land" one. Because the strings differ, this only changes which
        // comparison runs first, not which binding is returned.
        case  LAYOUT_FRAGMENTIAMJDLAYOUT: {
          if("layout/fragment_iam_jd_layout_0".equals(tag)) {
            return new IamJdSearchBinding(bindingComponent, view);
          }
          if("layout-sw533dp-land/fragment_iam_jd_layout_0".equals(tag)) {
            return new IamJdSearchRegionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_iam_jd_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIAMJDPROFILEDETAIL: {
          if("layout-sw533dp-land/fragment_iam_jd_profile_detail_0".equals(tag)) {
            return new IamJdWideProfileBinding(bindingComponent, view);
          }
          if("layout/fragment_iam_jd_profile_detail_0".equals(tag)) {
            return new IamJdCompactProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_iam_jd_profile_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIAMJDVOTESHARE: {
          if("layout/fragment_iam_jd_vote_share_0".equals(tag)) {
            return new VoteShareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_iam_jd_vote_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWBRANDS: {
          if("layout/fragment_new_brands_0".equals(tag)) {
            return new BrandsListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_brands is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYPALPAYMENT: {
          if("layout/fragment_paypal_payment_0".equals(tag)) {
            return new PaypalPaymentsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_paypal_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTOREDCARDPAYMENT: {
          if("layout/fragment_stored_card_payment_0".equals(tag)) {
            return new StoredCardsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stored_card_payment is invalid. Received: " + tag);
        }
        // This layout is bound with PermissionLayoutBindingImpl, while
        // location_service_dialog_layout further down uses PermissionBinding. Binding class names
        // here often do not follow the layout file names, so trace a layout to its binding through
        // this switch rather than by name.
        case  LAYOUT_INSTOREPRODUCTNOTFOUND: {
          if("layout/instore_product_not_found_0".equals(tag)) {
            return new PermissionLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for instore_product_not_found is invalid. Received: " + tag);
        }
        case  LAYOUT_JDXUPGRADEPOPUP: {
          if("layout/jdx_upgrade_popup_0".equals(tag)) {
            return new BannerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jdx_upgrade_popup is invalid. Received: " + tag);
        }
        // This binding and FragmentExpressPaymentDialogBinding are the two classes here whose
        // names follow their layout file names; the other layouts use unrelated names.
        case  LAYOUT_LAYOUTJDXUNLIMITEDDELIVERYINPUT: {
          if("layout/layout_jdx_unlimited_delivery_input_0".equals(tag)) {
            return new LayoutJdxUnlimitedDeliveryInputBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_jdx_unlimited_delivery_input is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONSERVICEDIALOGLAYOUT: {
          if("layout/location_service_dialog_layout_0".equals(tag)) {
            return new PermissionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for location_service_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MICROSITEFRAGMENT: {
          if("layout/microsite_fragment_0".equals(tag)) {
            return new MicrositeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for microsite_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RETRYNOCONNECTIONLAYOUT: {
          if("layout/retry_no_connection_layout_0".equals(tag)) {
            return new RetryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for retry_no_connection_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARESTORYDIALOG: {
          if("layout/share_story_dialog_0".equals(tag)) {
            return new ShareToStoryPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for share_story_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARINGOPTIONSROW: {
          if("layout/sharing_options_row_0".equals(tag)) {
            return new SharingOptionsRowImplBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sharing_options_row is invalid. Received: " + tag);
        }
        case  LAYOUT_STORECARDITEMLIST: {
          if("layout/store_card_item_list_0".equals(tag)) {
            return new StoredCardItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for store_card_item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMEBUTTONMODULE: {
          if("layout/view_home_button_module_0".equals(tag)) {
            return new ButtonModuleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_home_button_module is invalid. Received: " + tag);
        }
        // The carousel item layout is bound with ImageModuleBindingImpl, whereas
        // view_home_image_module uses ImageModuleBinding; the two are distinct classes despite
        // their similar names.
        case  LAYOUT_VIEWHOMECAROUSELITEM: {
          if("layout/view_home_carousel_item_0".equals(tag)) {
            return new ImageModuleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_home_carousel_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMECAROUSELMODULE: {
          if("layout/view_home_carousel_module_0".equals(tag)) {
            return new CarouselModuleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_home_carousel_module is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMEIMAGEMODULE: {
          if("layout/view_home_image_module_0".equals(tag)) {
            return new ImageModuleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_home_image_module is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMEVIDEOMODULE: {
          if("layout/view_home_video_module_0".equals(tag)) {
            return new VideoModuleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_home_video_module is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because constants 1 to
    // 34 each have a case that either returns or throws.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id, returning 0 both for a null tag and for a
   * tag not in LayoutTagMap. For example, "layout-sw533dp/fragment_brand_connected_0" and
   * "layout/fragment_brand_connected_0" both return R.layout.fragment_brand_connected.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the first use of LayoutTagMap in the shown code, so its static block runs, and the
    // 39-entry map is built, only when a tag lookup is made.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // The null check guards the unboxing, since the map yields null for unknown tags.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for layouts whose root is several views. A null or empty array returns null at once.
   * For a known layout the first view must carry a tag or a RuntimeException is thrown; otherwise
   * the result is null, because no case here builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Delegates to BrIdMap; SparseArray.get returns null for an id outside 0 to 6.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdMap.idToBrName.get(localId);
  }

  /**
   * Holds the names for binding variable ids 0 to 6, with 0 mapped to "_all". Being a nested
   * static class, it is loaded and filled only when convertBrIdToString first touches it.
   */
  private static class BrIdMap {
    static final SparseArray<String> idToBrName = new SparseArray<String>(7);

    static {
      idToBrName.put(0, "_all");
      idToBrName.put(1, "checkout");
      idToBrName.put(2, "handlers");
      idToBrName.put(3, "iamjd");
      idToBrName.put(4, "profile");
      idToBrName.put(5, "shareViewModel");
      idToBrName.put(6, "viewModel");
    }
  }

  /**
   * The tag-to-layout table has 39 entries, matching its initial capacity: one for each of the 29
   * layouts with a single folder and two for each of the five layouts that also have a sw533dp or
   * sw533dp-land folder.
   */
  private static class LayoutTagMap {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(39);

    static {
      // The tags here must equal the strings compared in getDataBinder exactly, or getLayoutId and
      // getDataBinder will disagree about which layout a view belongs to.
      tagToLayoutId.put("layout/activity_brand_connected_0", R.layout.activity_brand_connected);
      tagToLayoutId.put("layout/activity_checkout_new_0", R.layout.activity_checkout_new);
      tagToLayoutId.put("layout/activity_new_brand_list_0", R.layout.activity_new_brand_list);
      tagToLayoutId.put("layout/activity_nike_connected_web_view_0", R.layout.activity_nike_connected_web_view);
      tagToLayoutId.put("layout/activity_payment_0", R.layout.activity_payment);
      tagToLayoutId.put("layout/brand_list_item_0", R.layout.brand_list_item);
      // The id is boxed once into a local and reused for both folder variants, so both tags map to
      // the same R.layout value; the same pattern repeats for the other four multi-folder layouts.
      Integer R_layout_connected_unlink_dialog_layout = R.layout.connected_unlink_dialog_layout;
      tagToLayoutId.put("layout/connected_unlink_dialog_layout_0", R_layout_connected_unlink_dialog_layout);
      tagToLayoutId.put("layout-sw533dp/connected_unlink_dialog_layout_0", R_layout_connected_unlink_dialog_layout);
      tagToLayoutId.put("layout/content_nike_connected_web_view_0", R.layout.content_nike_connected_web_view);
      Integer R_layout_fragment_brand_connected = R.layout.fragment_brand_connected;
      tagToLayoutId.put("layout-sw533dp/fragment_brand_connected_0", R_layout_fragment_brand_connected);
      tagToLayoutId.put("layout/fragment_brand_connected_0", R_layout_fragment_brand_connected);
      tagToLayoutId.put("layout/fragment_card_payment_0", R.layout.fragment_card_payment);
      tagToLayoutId.put("layout/fragment_connected_web_view_0", R.layout.fragment_connected_web_view);
      tagToLayoutId.put("layout/fragment_express_payment_dialog_0", R.layout.fragment_express_payment_dialog);
      tagToLayoutId.put("layout/fragment_home_0", R.layout.fragment_home);
      Integer R_layout_fragment_iam_jd_home = R.layout.fragment_iam_jd_home;
      tagToLayoutId.put("layout-sw533dp-land/fragment_iam_jd_home_0", R_layout_fragment_iam_jd_home);
      tagToLayoutId.put("layout/fragment_iam_jd_home_0", R_layout_fragment_iam_jd_home);
      Integer R_layout_fragment_iam_jd_layout = R.layout.fragment_iam_jd_layout;
      tagToLayoutId.put("layout/fragment_iam_jd_layout_0", R_layout_fragment_iam_jd_layout);
      tagToLayoutId.put("layout-sw533dp-land/fragment_iam_jd_layout_0", R_layout_fragment_iam_jd_layout);
      Integer R_layout_fragment_iam_jd_profile_detail = R.layout.fragment_iam_jd_profile_detail;
      tagToLayoutId.put("layout-sw533dp-land/fragment_iam_jd_profile_detail_0", R_layout_fragment_iam_jd_profile_detail);
      tagToLayoutId.put("layout/fragment_iam_jd_profile_detail_0", R_layout_fragment_iam_jd_profile_detail);
      tagToLayoutId.put("layout/fragment_iam_jd_vote_share_0", R.layout.fragment_iam_jd_vote_share);
      tagToLayoutId.put("layout/fragment_new_brands_0", R.layout.fragment_new_brands);
      tagToLayoutId.put("layout/fragment_paypal_payment_0", R.layout.fragment_paypal_payment);
      tagToLayoutId.put("layout/fragment_stored_card_payment_0", R.layout.fragment_stored_card_payment);
      tagToLayoutId.put("layout/instore_product_not_found_0", R.layout.instore_product_not_found);
      tagToLayoutId.put("layout/jdx_upgrade_popup_0", R.layout.jdx_upgrade_popup);
      tagToLayoutId.put("layout/layout_jdx_unlimited_delivery_input_0", R.layout.layout_jdx_unlimited_delivery_input);
      tagToLayoutId.put("layout/location_service_dialog_layout_0", R.layout.location_service_dialog_layout);
      tagToLayoutId.put("layout/microsite_fragment_0", R.layout.microsite_fragment);
      tagToLayoutId.put("layout/retry_no_connection_layout_0", R.layout.retry_no_connection_layout);
      tagToLayoutId.put("layout/share_story_dialog_0", R.layout.share_story_dialog);
      tagToLayoutId.put("layout/sharing_options_row_0", R.layout.sharing_options_row);
      tagToLayoutId.put("layout/store_card_item_list_0", R.layout.store_card_item_list);
      tagToLayoutId.put("layout/view_home_button_module_0", R.layout.view_home_button_module);
      tagToLayoutId.put("layout/view_home_carousel_item_0", R.layout.view_home_carousel_item);
      tagToLayoutId.put("layout/view_home_carousel_module_0", R.layout.view_home_carousel_module);
      tagToLayoutId.put("layout/view_home_image_module_0", R.layout.view_home_image_module);
      tagToLayoutId.put("layout/view_home_video_module_0", R.layout.view_home_video_module);
    }
  }
}
