/*
 * Turns a banner or link action, given as a type string plus a target, into navigation.
 * handleBanner pulls type, target and optional filters out of a banner's JSON and calls navigate.
 * navigate switches on the type: some types start activities, some replace the fragment in
 * R.id.content_frame, and the product-list types pass positional arguments to the Navigator
 * singleton. Every call with a non-null type ends by recording a banner click with the given
 * title. A single shared instance is reached through getInstance.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import analytics.AnalyticsEvents;
import analytics.AnalyticsTracker;
import app.commerce.RepositoryFactory;
import app.config2.FasciaConfig;
import app.log.Diagnostics;
import app.navigation2.NavRemoteSource;
import app.navigation2.NavRepository;
import app.util.AppUtils;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.banners.views.HomePageFragment;
import com.jd.vallario.ui.banners.views.HomePagePresenter;
import com.jd.vallario.ui.banners.views.VideoActivity;
import com.jd.vallario.ui.getthelook.GetTheLookActivity;
import com.jd.vallario.ui.mystyles.MyStylesFragment;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.jd.vallario.ui.webview.WebViewActivity;
import com.jd.vallario.ui.webview.WebViewFragment;
import com.vallario.domain.repositories.CustomerRepository;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.privirio.meshcommercesdk.model.navigation.ProductFilter;
import com.size.R;
import homedata.HomePageRepository;
import homeremote.HomePageRemoteSource;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class BannerActionHandler {

    /**
     * getInstance creates this on its first call, with no locking.
     */
    private static BannerActionHandler instance = null;

    /**
     * Protected, so subclasses can build their own instances; other callers go through
     * getInstance.
     */
    protected BannerActionHandler() {
    }

    static public BannerActionHandler getInstance() {
        if (instance == null) {
            instance = new BannerActionHandler();
        }
        return instance;
    }

    /**
     * "type" and "target" are required. If either is missing, getString throws JSONException,
     * which is recorded, and nothing is opened or tracked. A missing or JSON-null "filters"
     * becomes null. The title is always "HTML banner" and no product filters are passed.
     */
    public void handleBanner(Context context, JSONObject banner, CustomerRepository customerRepostory) {
        try {
            String type = banner.getString("type");
            String target = banner.getString("target");
            JSONObject filter = !banner.isNull("filters") ? banner.getJSONObject("filters") : null;
            navigate(context, type, target, "HTML banner", filter, null, customerRepostory);
        } catch (JSONException e) {
            Diagnostics.recordException2(e, true);
        }
    }

    /**
     * A null type does nothing at all, not even click tracking.
     */
    public void navigate(Context context, String type, String target, String title, JSONObject filters, List<ProductFilter> productFilters, CustomerRepository customerRepostory) {

        androidx.fragment.app.FragmentManager fragmentManager = null;

        if (type != null) {

            if (context instanceof MainActivity) {
                fragmentManager = ((MainActivity) context).getSupportFragmentManager();
            } else if (context instanceof WebViewActivity) {
                fragmentManager = ((WebViewActivity) context).getSupportFragmentManager();
            }

            // Only a MainActivity or WebViewActivity context supplies a fragment manager; any
            // other context leaves this null. Only the NAV case uses this transaction. LINK,
            // IFRAME and the "myjdstyle" custom target start their own transactions by casting the
            // context to MainActivity.
            FragmentTransaction fragmentTransaction = fragmentManager != null ? fragmentManager.beginTransaction() : null;
            String filterquery = null;

            switch (type) {
                case "LINK":
                    // A YouTube link opens in the external app only when that package is
                    // installed; otherwise this case opens nothing.
                    if (target.contains("youtube.com") || target.contains("youtu.be")) {
                        if (AppUtils.isPackageInstalled(context, "com.google.android.youtube")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
                            context.startActivity(intent);
                        }
                    } else {

                        // Other links load in a WebViewFragment with controls hidden. It goes on
                        // the back stack, so Back returns to the previous screen.
                        Fragment fragment = new WebViewFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("showControls", false);
                        bundle.putString("target", target);
                        fragment.setArguments(bundle);
                        ((MainActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null).commit();
                    }
                    break;
                case "VIDEO":
                    // The target is passed unchanged as the "url" extra.
                    Intent intent = new Intent(context, VideoActivity.class);
                    intent.putExtra("url", target);
                    context.startActivity(intent);
                    break;
                case "INSPIRATION_COLLECTION":
                    // Both inspiration keys are always written, with the unused one set to null
                    // explicitly, so GetTheLookActivity receives a collection id here and an
                    // inspiration id in the next case.
                    intent = new Intent(context, GetTheLookActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("inspirationID", null);
                    bundle.putString("inspirationCollectionID", target);
                    intent.putExtras(bundle);

                    context.startActivity(intent);
                    break;

                case "INSPIRATION":
                    intent = new Intent(context, GetTheLookActivity.class);

                    bundle = new Bundle();
                    bundle.putString("inspirationID", target);
                    bundle.putString("inspirationCollectionID", null);
                    intent.putExtras(bundle);

                    context.startActivity(intent);
                    break;
                case "FRED_HOPPER":
                    try {
                        // The target is URL-encoded into a single query, for example "a b&c"
                        // becomes "fredhopper_url=a+b%26c". If encoding throws, the query stays
                        // null and the list still opens.
                        filterquery = "fredhopper_url=" + URLEncoder.encode(target, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        Diagnostics.recordException2(e, true);
                    }
                    // The query goes in the fifth argument with the sixth set to true. The
                    // category, filter and product-filter slots are null.
                    Navigator.getInstance().openProductList(context, null, null, null, filterquery, true, null, false, true, null, customerRepostory);
                    AnalyticsTracker.getInstance().trackProductListOpened(title);
                    break;

                case "PRODUCT":
                    intent = new Intent(context, ProductDetailActivity.class);
                    intent.putExtra("sku", target);
                    context.startActivity(intent);
                    break;

                // The target goes in the second argument, the JSON filters as a string in the
                // third and productFilters in the fourth.
                case "CATEGORY":
                    filterquery = null;
                    if (filters != null) {
                        filterquery = JSONObjectInstrumentation.toString(filters);
                    }
                    Navigator.getInstance().openProductList(context, target, filterquery, productFilters, null, false, null, false, true, null, customerRepostory);
                    AnalyticsTracker.getInstance().trackProductListOpened(title);
                    break;

                // Same as CATEGORY, except the target moves from the second argument to the fifth.
                case "SEARCH":
                    filterquery = null;
                    if (filters != null) {
                        filterquery = JSONObjectInstrumentation.toString(filters);
                    }
                    Navigator.getInstance().openProductList(context, null, filterquery, productFilters, target, false, null, false, true, null, customerRepostory);
                    AnalyticsTracker.getInstance().trackProductListOpened(title);
                    break;

                // The target goes in the fifth argument with no filters of either kind.
                case "PRODUCTS":
                    Navigator.getInstance().openProductList(context, null, null, null, target, false, null, false, true, null, customerRepostory);
                    AnalyticsTracker.getInstance().trackProductListOpened(title);
                    break;

                case "NAV":
                    Fragment fragment = new HomePageFragment();
                    // The page loads through its presenter, as the More menu's pages do.
                    new HomePagePresenter((HomePageFragment) fragment, NavRepository.getInstance(NavRemoteSource.getInstance(FasciaConfig.getInstance().getStore())),
                            HomePageRepository.getInstance(HomePageRemoteSource.getInstance()), RepositoryFactory.createOrderManager(customerRepostory));
                    // The fragment reads "target", and also "filter" when filters were given, from
                    // these arguments.
                    bundle = new Bundle();
                    bundle.putString("target", target);
                    if (filters != null) {
                        bundle.putString("filter", JSONObjectInstrumentation.toString(filters));
                    }
                    fragment.setArguments(bundle);
                    // When the context gave no fragment manager, the page is built but never
                    // shown.
                    if (fragmentTransaction != null) {
                        fragmentTransaction.replace(R.id.content_frame, fragment).addToBackStack(null).commit();
                    }
                    break;

                case "IFRAME":
                    if (target.contains("youtube.com") || target.contains("youtu.be")) {
                        if (AppUtils.isPackageInstalled(context, "com.google.android.youtube")) {
                            Intent intentyoutube = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
                            context.startActivity(intentyoutube);
                        }
                    } else {

                        // Targets containing "superstar" are handed to whatever app handles the
                        // URI. All others open in an in-app WebViewFragment, as LINK does.
                        if (target.contains("superstar")) {
                            Intent iframeIntent = new Intent(Intent.ACTION_VIEW);
                            iframeIntent.setData(Uri.parse(target));
                            context.startActivity(iframeIntent);

                        } else {

                            Fragment fragmentIframe = new WebViewFragment();
                            Bundle bundleIframe = new Bundle();
                            bundleIframe.putBoolean("showControls", false);
                            bundleIframe.putString("target", target);
                            fragmentIframe.setArguments(bundleIframe);
                            ((MainActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragmentIframe).addToBackStack(null).commit();
                        }
                    }
                    break;

                case "CUSTOM":
                    // Each target is compared after trimming and is case-sensitive. An unmatched
                    // target opens nothing, but the click is still tracked below.
                    if ("faceofjd2017".equals(target.trim())) {
                        Navigator.getInstance().openCompetition(context, true);
                    } else if ("appstorerate".equals(target.trim())) {
                        Navigator.getInstance().openAppRating(context, true, null);
                    } else if ("myjdstyle".equals(target.trim())) {
                        MyStylesFragment myStylesFragment = new MyStylesFragment();
                        ((MainActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, myStylesFragment).addToBackStack(null).commit();
                    } else if ("jdradio".equals(target.trim())) {
                        Navigator.getInstance().openRadio((MainActivity) context);
                    } else if (target.trim().equals("loyalty")) {
                        // The loyalty screen is opened with the application context rather than
                        // the activity.
                        Navigator.getInstance().openLoyalty(context.getApplicationContext(), true, null);
                        }
                    break;
            }

            // Runs for every non-null type, including unknown types and cases where nothing
            // opened.
            AnalyticsTracker.getInstance().trackClick(AnalyticsEvents.ClickSource.BANNER, title);
        }
    }
}
