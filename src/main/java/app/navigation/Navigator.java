/*
 * Routes the app's navigation requests to screens. Activities are started through one helper that
 * merges extras and adds a new-task flag where needed, fragments go into the content frame when
 * the context has one, and anything that needs MainActivity is sent there as an action carrying
 * its arguments. Banner, app-link and menu requests all pass through navigateTo, which handles the
 * CUSTOM screen targets itself and hands every other type to BannerActionHandler.
 */
package app.navigation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import analytics.AnalyticsTracker;
import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.account.MyAccountActivity;
import com.jd.vallario.ui.barcodereader.InstoreBarcodeScannerActivity;
import com.jd.vallario.ui.checkout.CheckoutActivity;
import com.jd.vallario.ui.customerconnected.BrandConnectedActivity;
import com.jd.vallario.ui.customisation.CustomisationActivity;
import com.jd.vallario.ui.instoremode.InstoreModeActivity;
import com.jd.vallario.ui.instoremode.tryonrequests.TryonRequestsActivity;
import com.jd.vallario.ui.jdxunlimited.activity.JDXUnlimitedActivity;
import com.jd.vallario.ui.orders.OrdersActivity;
import com.jd.vallario.ui.productListing.ProductListFragment;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.jd.vallario.ui.productdetail.materialvideo.VideoActivity;
import com.jd.vallario.ui.socialwall.SocialWallActivity;
import com.jd.vallario.ui.storelocator.map.StoreFinderMapFragment;
import com.jd.vallario.ui.webview.WebViewActivity;
import com.jd.vallario.ui.wishlist.WishListActivity;
import com.privirio.meshcommercesdk.model.navigation.ProductFilter;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import app.config.ContentBanner;
import app.config2.FasciaConfig;
import app.config2.FeatureToggles;
import app.log.Diagnostics;
import app.util.AppUtils;
import mainmenu.NavigationCallback;
import menumodel.MenuItemInfo;
import origin.LinkOrigin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the app's screens: activities by intent, and fragments into R.id.content_frame of the
 * activity that holds one (MainActivity). Product lists asked for from any other activity open in
 * MainActivity through its "action_deep_link_plp" action.
 */
public class Navigator {

    /**
     * Created by the first getInstance call and reused by every later one.
     */
    private static Navigator instance = null;

    protected Navigator() {
    }

    public static Navigator getInstance() {
        if (instance == null) {
            instance = new Navigator();
        }
        return instance;
    }

    /**
     * Starts the intent; a context that is not an activity, or newTask, starts it in a new task.
     */
    private void start(Context context, Intent intent, boolean newTask, Bundle extras) {
        // putExtras merges the bundle into the intent, so a key already on the intent is
        // overwritten by the bundle's value for it.
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting an activity from a context that is not an activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK, so the flag is forced there whatever newTask says.
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Puts the fragment into the content frame on top of the back stack. False when the context
     * holds no content frame.
     */
    private boolean showFragment(Context context, Fragment fragment) {
        // Both checks are needed: the support fragment manager exists only on a FragmentActivity,
        // and the layout must contain content_frame; when either fails the caller falls back to
        // starting an activity.
        if (context instanceof FragmentActivity && ((Activity) context).findViewById(R.id.content_frame) != null) {
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment).addToBackStack(null).commit();
            // addToBackStack lets Back return to the previous fragment; commit is asynchronous, so
            // the fragment appears after this method has returned.
            return true;
        }
        return false;
    }

    /**
     * Opens MainActivity with one of the actions its presenter handles.
     */
    private void openMain(Context context, String action, Bundle extras) {
        Intent intent = new Intent(context, MainActivity.class).setAction(action);
        // CLEAR_TOP together with SINGLE_TOP reuses a running MainActivity, removes the activities
        // above it and delivers the action to it as a new intent instead of creating a second
        // copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent, false, extras);
    }

    /**
     * Selects a bottom navigation tab through the callback or the context, else through
     * MainActivity's deep link action.
     */
    private void selectTab(Context context, NavigationCallback callback, int itemId, String action) {
        // An explicit callback wins; otherwise the context is used when it implements
        // NavigationCallback. For example, openHome from such an activity switches tab in place,
        // while from any other context it opens MainActivity with the home deep link action.
        if (callback == null && context instanceof NavigationCallback) {
            callback = (NavigationCallback) context;
        }
        if (callback != null) {
            callback.selectBottomNavItem(itemId);
        } else {
            openMain(context, action, null);
        }
    }

    public void openHome(Context context) {
        selectTab(context, null, R.id.menu_home, "action_deep_link_home");
    }

    public void goToHome(Activity activity) {
        openHome(activity);
    }

    public void openBasket(Context context, boolean newTask, Bundle extras) {
        start(context, new Intent(context, CheckoutActivity.class), newTask, extras);
    }

    public void openBasket(Context context) {
        openBasket(context, false, null);
    }

    /**
     * Cart and checkout start CheckoutActivity exactly as openBasket does, with the same flags and
     * extras.
     */
    public void openCart(Context context, boolean newTask, Bundle extras) {
        openBasket(context, newTask, extras);
    }

    public void openCheckout(Context context, boolean newTask, Bundle extras) {
        openBasket(context, newTask, extras);
    }

    /**
     * Returns to the checkout's first step, the basket.
     */
    public void openPaymentScreen(CheckoutActivity activity) {
        Intent intent = new Intent(activity, CheckoutActivity.class);
        // Without SINGLE_TOP, a CheckoutActivity already in the task is finished along with
        // everything above it and started afresh, so the flow restarts at the basket; finish
        // closes the calling instance as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    public void openProduct(Context context, String sku, String source) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("sku", sku);
        // A null source leaves the extra out entirely, so the product screen sees no source key
        // rather than a null value.
        if (source != null) {
            intent.putExtra("source", source);
        }
        start(context, intent, false, null);
    }

    /**
     * Unlike openProduct, this sets no source but lets the caller force a new task and add extras.
     */
    public void openProductPage(Context context, String sku, boolean newTask, Bundle extras) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("sku", sku);
        start(context, intent, newTask, extras);
    }

    /**
     * Opens a social item's product listing, titled by the item.
     */
    public void openProduct(Context context, String categoryId, String title, List<ProductFilter> filters, String url,
                            boolean fredHopper, String webUrl, boolean external, boolean controlsEnabled, Bundle extras,
                            CustomerRepository customerRepository) {
        // The caller's extras bundle is reused and gains a title key; because openProductList
        // copies extras over its own arguments last, this title reaches the list. The url argument
        // is passed on as the search term and no refinement is given.
        Bundle args = extras != null ? extras : new Bundle();
        args.putString("title", title);
        openProductList(context, categoryId, null, filters, url, fredHopper, webUrl, external, controlsEnabled, args,
                customerRepository);
    }

    /**
     * Opens the product list. The refinement is either a JSON object of filter values or a brand
     * name; a fredHopper search term (its encoded query) is searched like any other term, as the menu's
     * fredHopper entries are.
     */
    public void openProductList(Context context, String categoryId, String refinement, List<ProductFilter> filters,
                                String searchTerm, boolean fredHopper, String webUrl, boolean external,
                                boolean controlsEnabled, Bundle extras, CustomerRepository customerRepository) {
        Bundle args = new Bundle();
        // The caller's filters are copied, so filters added from the refinement below never change
        // the caller's list.
        ArrayList<ProductFilter> filterList = filters != null ? new ArrayList<>(filters) : new ArrayList<>();
        boolean brandSearch = false;
        if (refinement != null && !refinement.isEmpty()) {
            try {
                // A refinement such as {"colour":"red","size":"9"} becomes two filters, each with
                // the JSON key in the key position and its string value in the value position, the
                // same positions that openPromotionPage fills with promotion and the id.
                JSONObject values = new JSONObject(refinement);
                for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    filterList.add(new ProductFilter(null, key, null, values.getString(key), false));
                }
            } catch (JSONException e) {
                // Text that is not a JSON object is taken as a brand name only when no search term
                // was given: refinement Nike with no term gives search Nike and brandname true,
                // while with a term present the refinement is ignored and brandname stays false.
                brandSearch = searchTerm == null || searchTerm.isEmpty();
                if (brandSearch) {
                    searchTerm = refinement;
                }
            }
        }
        args.putString("target", categoryId);
        args.putString("search", searchTerm);
        args.putBoolean("brandname", brandSearch);
        args.putParcelableArrayList("filterList", filterList);
        args.putString("webUrl", webUrl);
        args.putBoolean("controlsEnabled", controlsEnabled);
        // Extras go in last and putAll replaces equal keys, so a caller's key wins over the
        // computed one, for example the title from openProduct or userSearch from openSearch.
        if (extras != null) {
            args.putAll(extras);
        }
        ProductListFragment fragment = new ProductListFragment();
        fragment.setArguments(args);
        // Without a content frame the same argument bundle travels to MainActivity under the
        // product-list action, and the fragment built above is not used.
        if (!showFragment(context, fragment)) {
            openMain(context, "action_deep_link_plp", args);
        }
    }

    /**
     * A product list for what the user searched, so the list reports it as the user's search.
     */
    public void openSearch(Context context, String categoryId, String refinement, List<ProductFilter> filters,
                           String searchTerm, boolean fredHopper, String webUrl, boolean external,
                           boolean controlsEnabled, Bundle extras, CustomerRepository customerRepository) {
        Bundle args = extras != null ? extras : new Bundle();
        // userSearch prefers the typed term and falls back to the refinement, so a brand chosen
        // with no term is recorded as the user's search under the brand name.
        args.putString("userSearch", searchTerm != null ? searchTerm : refinement);
        openProductList(context, categoryId, refinement, filters, searchTerm, fredHopper, webUrl, external,
                controlsEnabled, args, customerRepository);
    }

    public void openPromotionPage(Activity activity, String promotionId, String name, String imageUrl) {
        List<ProductFilter> filters = new ArrayList<>();
        // The promotion id travels as the value of a single filter keyed promotion, with the name
        // in the other text positions; no category or search term is set and controls are on.
        filters.add(new ProductFilter(name, "promotion", name, promotionId, false));
        Bundle extras = new Bundle();
        extras.putString("title", name);
        extras.putString("image", imageUrl);
        openProductList(activity, null, null, filters, null, false, null, false, true, extras, null);
    }

    /**
     * Shows the price range of the listed products.
     */
    public void openPriceRange(Activity activity, String title, String min, String max) {
        // min and max are shown exactly as passed, joined by a dash, so 10 and 50 give 10 - 50;
        // AlertDialog needs an activity context, hence the Activity parameter.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(min + " - " + max)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Opens the page in the app's web view, or in the browser when external.
     */
    public void openUrl(Context context, String categoryId, String refinement, List<ProductFilter> filters, String url,
                        boolean fredHopper, String webUrl, boolean external, boolean controlsEnabled, Bundle extras,
                        CustomerRepository customerRepository) {
        // external hands the address to any app that handles ACTION_VIEW for it; otherwise it
        // opens in WebViewActivity, with controlsEnabled deciding whether its controls show.
        if (external) {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), false, extras);
        } else {
            openWebPage(context, url, controlsEnabled, extras);
        }
    }

    public void openUrl(Context context, String url) {
        openWebPage(context, url, true, null);
    }

    private void openWebPage(Context context, String url, boolean showControls, Bundle extras) {
        // The webViewFromBanners action and the target and showControls extras are what
        // WebViewActivity receives; the two-argument openUrl always shows controls.
        Intent intent = new Intent(context, WebViewActivity.class).setAction("webViewFromBanners");
        intent.putExtra("target", url);
        intent.putExtra("showControls", showControls);
        start(context, intent, false, extras);
    }

    public void openHelp(Activity activity) {
        // The help page is the contact address AppUtils derives from the configured mobile site,
        // opened in the in-app web view with controls shown.
        openUrl(activity, AppUtils.getContactUrl(FasciaConfig.getInstance().getMobileSiteUrl()));
    }

    public void openSupportScreen(Activity activity) {
        start(activity, new Intent(activity, com.jd.vallario.ui.faq.FAQActivity.class), false, null);
    }

    public void openLogin(Context context, boolean newTask, Bundle extras) {
        // The login action is what separates this from the plain account screen, which navigateTo
        // starts without any action.
        Intent intent = new Intent(context, MyAccountActivity.class).setAction("ACTION_REQUEST_CUSTOMER_LOGIN");
        start(context, intent, newTask, extras);
    }

    public void openMyOrders(Context context, boolean newTask, Bundle extras) {
        start(context, new Intent(context, OrdersActivity.class), newTask, extras);
    }

    public void openWishlist(Context context, boolean newTask, Bundle extras) {
        start(context, new Intent(context, WishListActivity.class), newTask, extras);
    }

    public void openLoyalty(Context context, boolean newTask, Bundle extras) {
        start(context, new Intent(context, JDXUnlimitedActivity.class), newTask, extras);
    }

    public void openConnectedAccounts(Context context, String source) {
        Intent intent = new Intent(context, BrandConnectedActivity.class);
        intent.putExtra("source", source);
        start(context, intent, false, null);
    }

    public void openTryon(AppCompatActivity activity) {
        start(activity, new Intent(activity, TryonRequestsActivity.class), false, null);
    }

    /**
     * The scan comes back to the activity with request code 5.
     */
    public void openScanner(AppCompatActivity activity) {
        activity.startActivityForResult(new Intent(activity, InstoreBarcodeScannerActivity.class), 5);
    }

    /**
     * The chosen customisations come back to the activity with request code 678.
     */
    public void addProduct(Activity activity, String sku, String size, String image) {
        Intent intent = new Intent(activity, CustomisationActivity.class);
        intent.putExtra("sku", sku);
        intent.putExtra("size", size);
        intent.putExtra("image", image);
        activity.startActivityForResult(intent, 678);
    }

    public void openVideo(Activity activity, String title, String description, String url) {
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("description", description);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * The competition runs on the campaign's social wall.
     */
    public void openCompetition(Context context, boolean newTask) {
        start(context, new Intent(context, SocialWallActivity.class), newTask, null);
    }

    /**
     * There is no radio screen in this app; the call is accepted and nothing opens.
     */
    public void openRadio(MainActivity activity) {
    }

    /**
     * Rating and upgrade both open the same store listing for this package.
     */
    public void openAppRating(Context context, boolean newTask, Bundle extras) {
        openStore(context, newTask, extras);
    }

    public void openUpgrade(Context context, boolean newTask, Bundle extras) {
        openStore(context, newTask, extras);
    }

    private void openStore(Context context, boolean newTask, Bundle extras) {
        // The listing is addressed by this app's own package name, and ACTION_VIEW lets the store
        // app or a browser open it.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
        start(context, new Intent(Intent.ACTION_VIEW, uri), newTask, extras);
    }

    public void openMessageCentre(Context context, String deepLink, Bundle extras, String source) {
        // The caller's bundle is changed in place: any deepLink or source keys already in it are
        // overwritten before MainActivity receives it under action_message_centre.
        Bundle args = extras != null ? extras : new Bundle();
        args.putString("deepLink", deepLink);
        args.putString("source", source);
        openMain(context, "action_message_centre", args);
    }

    /**
     * Hands the link to MainActivity's in-app deep link handling once the intent arrives there.
     */
    public void openIntent(Intent intent, Uri link) {
        // Only adds the jdLink extra to an intent that the caller still has to deliver; nothing is
        // started here.
        intent.putExtra("jdLink", link.toString());
    }

    /**
     * Tracks a screen that the caller shows itself.
     */
    public void openScreen(Context context, String screenName) {
        AnalyticsTracker.getInstance().trackScreen(screenName, screenName);
    }

    public void showError(Context context, boolean cancelable, String message) {
        // A dialog needs an activity window; any other context, such as a service or the
        // application, gets a long toast instead, and cancelable then has no effect.
        if (context instanceof Activity) {
            new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable)
                    .setPositiveButton(android.R.string.ok, null).show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Banner navigation; the options only matter to the caller.
     */
    public void navigate(Context context, ContentBanner.NavigationType type, String target, String title,
                         JSONObject filters, List<ProductFilter> productFilters, Object options,
                         CustomerRepository customerRepository) {
        // The enum is reduced to its name, or to null when type is null, so this path reaches
        // BannerActionHandler with the same string types that navigateTo passes.
        BannerActionHandler.getInstance().navigate(context, type != null ? type.name() : null, target, title, filters,
                productFilters, customerRepository);
    }

    /**
     * Opens a target by its navigation type name; filters is a JSON object or null. The CUSTOM
     * targets home, wishlist, basket, accountmanager, storelocator and instoremode (when its
     * feature toggle is on) are app screens; the others are banner targets.
     */
    public void navigateTo(Context context, String type, String target, String filters, boolean newTask,
                           NavigationCallback callback, String title, Bundle extras,
                           CustomerRepository customerRepository) {
        // Only CUSTOM targets are matched here, after trimming, so " basket " opens the basket; a
        // CUSTOM target outside this list, or any other type, falls through to
        // BannerActionHandler.
        if ("CUSTOM".equals(type) && target != null) {
            switch (target.trim()) {
                case "home":
                    selectTab(context, callback, R.id.menu_home, "action_deep_link_home");
                    return;
                case "wishlist":
                    selectTab(context, callback, R.id.menu_wishlist, "action_deep_link_wishlist");
                    return;
                case "basket":
                    openBasket(context, newTask, extras);
                    return;
                case "accountmanager":
                    start(context, new Intent(context, MyAccountActivity.class), newTask, extras);
                    return;
                case "storelocator":
                    // Without a content frame the store finder is asked of MainActivity through a
                    // deep-link navigation action whose target is the storelocator app link.
                    if (!showFragment(context, StoreFinderMapFragment.newInstance())) {
                        Bundle args = new Bundle();
                        args.putString("target", "/applink?type=storelocator");
                        openMain(context, "com.privirio.meshcommercesdk.api.ACTION_DEEP_LINK_NAV", args);
                    }
                    return;
                case "instoremode":
                    // With the toggle off nothing opens, and because of the return below the
                    // target is not passed on to BannerActionHandler either.
                    if (FeatureToggles.getInstance().isInstoreModeEnabled()) {
                        start(context, new Intent(context, InstoreModeActivity.class), newTask, extras);
                    }
                    return;
            }
        }
        // Filters that are not valid JSON are recorded as an exception and then ignored; the
        // banner still navigates, with a null filter object.
        JSONObject filterObject = null;
        try {
            filterObject = filters != null ? new JSONObject(filters) : null;
        } catch (JSONException e) {
            Diagnostics.recordException2(e, true);
        }
        BannerActionHandler.getInstance().navigate(context, type, target, title, filterObject, null, customerRepository);
    }

    public void openCustomPage(Context context, String type, String target, String filters, boolean newTask,
                               NavigationCallback callback, String title, Bundle extras,
                               CustomerRepository customerRepository) {
        navigateTo(context, type, target, filters, newTask, callback, title, extras, customerRepository);
    }

    /**
     * Menu items that the menu does not open itself: web addresses open in the web view, other
     * targets as CUSTOM targets.
     */
    public void openMenuItem(AppCompatActivity activity, int position, MenuItemInfo item, NavigationCallback callback,
                             MoreMenuItemManager menuModel) {
        String target = item.getTarget();
        // Any target beginning with http, https included, opens in the in-app web view with
        // controls; the item's target must not be null, since startsWith is called on it.
        if (target.startsWith("http")) {
            openUrl(activity, target);
        } else {
            navigateTo(activity, "CUSTOM", target, null, false, callback, item.getTitle(), null, null);
        }
    }

    /**
     * App links carry type, target and filters (a JSON object) as query parameters; type is a
     * banner navigation type or, for app screens, a CUSTOM target.
     */
    public void openAppLink(Context context, Uri link, LinkOrigin origin, CustomerRepository customerRepository) {
        String type = link.getQueryParameter("type");
        String target = link.getQueryParameter("target");
        String filters = link.getQueryParameter("filters");
        // A link without type opens home. A type that names a NavigationType is passed on as that
        // type, with a missing target sent as an empty string and the origin's name as the title.
        // Any other type, for example type=wishlist, is treated as a CUSTOM target, and the target
        // parameter is not used.
        if (type == null) {
            openHome(context);
        } else if (isNavigationType(type)) {
            navigateTo(context, type, target != null ? target : "", filters, false, null,
                    origin != null ? origin.name() : null, null, customerRepository);
        } else {
            navigateTo(context, "CUSTOM", type, filters, false, null, null, null, customerRepository);
        }
    }

    public void openAppLinkPath(Context context, String link, LinkOrigin origin, CustomerRepository customerRepository) {
        openAppLink(context, Uri.parse(link), origin, customerRepository);
    }

    private boolean isNavigationType(String type) {
        // Matching is by exact, case-sensitive name, so type=custom is not a navigation type and
        // is handled as the CUSTOM target custom.
        for (ContentBanner.NavigationType navigationType : ContentBanner.NavigationType.values()) {
            if (navigationType.name().equals(type)) {
                return true;
            }
        }
        return false;
    }
}
