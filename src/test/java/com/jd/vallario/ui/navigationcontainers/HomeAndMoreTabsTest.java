package com.jd.vallario.ui.navigationcontainers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.account.MyAccountActivity;
import com.jd.vallario.ui.banners.views.HomePageFragment;
import com.jd.vallario.ui.home.HomeFragmentV2;
import com.jd.vallario.ui.banners.adapters.HomePageAdapter;
import com.jd.vallario.ui.infopage.InfoPageFragment;
import com.jd.vallario.ui.moremenu.MoreMenuFragment;
import com.jd.vallario.ui.productListing.ProductListFragment;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.size.R;
import com.size.testing.MainScreen;
import com.size.testing.ShopApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The main screen's home tab shows the home page's banners (an HTML one with its bridge, a banner page's, a search's)
 * and photo gallery, or in the Irish store the content editor's home; the More tab's menu opens a content page.
 */
@RunWith(ShopApi.Runner.class)
public class HomeAndMoreTabsTest {

    @Test
    public void theHomeTabShowsTheBannersOfTheHomePage() {
        Fragment holder = MainScreen.launch().getCurrentFragment();
        Fragment home = holder.getChildFragmentManager().findFragmentById(R.id.container);

        RecyclerView banners = home.requireView().findViewById(R.id.recyclerview_banner);
        int rows = banners.getAdapter().getItemCount();
        assertTrue(rows > 1);
        // The store's region has the photo gallery feature on: its row comes last.
        assertEquals(100, banners.getAdapter().getItemViewType(rows - 1));

        // An HTML banner's page asks the app, through its bridge, to open a product.
        banners.measure(0, 0);
        banners.layout(0, 0, 1000, 5000);
        WebView html = findWebView((ViewGroup) banners.findViewHolderForAdapterPosition(1).itemView);
        Object bridge = shadowOf(html).getJavascriptInterface("Android");
        ((HomePageAdapter.WebAppInterface) bridge).postNavigateMessage("{\"type\":\"PRODUCT\",\"target\":\"100101\"}");
        Intent product = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());

        // The gallery's link opens the store's Instagram page.
        banners.findViewHolderForAdapterPosition(rows - 1).itemView.findViewById(R.id.instagram_open_link).performClick();
        assertEquals("https://www.instagram.com/shop.gb/", shadowOf(home.requireActivity()).getNextStartedActivity().getDataString());

        // A redraw of the page (as the profile's answer makes on each return to it) keeps the gallery's one gap decoration.
        ((HomePageFragment) home).refreshBanners();
        banners.measure(0, 0);
        banners.layout(0, 0, 1000, 5000);
        RecyclerView gallery = banners.findViewHolderForAdapterPosition(rows - 1).itemView.findViewById(R.id.curalate_recyclerview);
        assertEquals(1, gallery.getItemDecorationCount());
    }

    private static WebView findWebView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            WebView found = child instanceof WebView ? (WebView) child : child instanceof ViewGroup ? findWebView((ViewGroup) child) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** The More tab's menu of the store, laid out, with its entry at the position (from the end when negative) tapped. */
    private static Fragment tapMoreMenuEntry(MainActivity activity, int position) {
        activity.selectMenuItem(R.id.menu_more);
        MainScreen.settle();
        Fragment holder = activity.getCurrentFragment();
        RecyclerView menu = holder.requireView().findViewById(R.id.more_menu_recycler_view);
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 3000);
        menu.findViewHolderForAdapterPosition(position < 0 ? menu.getAdapter().getItemCount() + position : position).itemView.performClick();
        MainScreen.settle();
        return holder;
    }

    /** A content page of the More tab's menu, then back: the menu again, under its own title. */
    @Test
    public void aMenuEntryOfTheMoreTabOpensItsContentPageAndBackReturnsToTheMenu() {
        MainActivity activity = MainScreen.launch();
        Fragment holder = tapMoreMenuEntry(activity, -1);

        InfoPageFragment page = (InfoPageFragment) holder.getChildFragmentManager().findFragmentByTag("terms");
        WebView webView = page.requireView().findViewById(R.id.info_page_webview);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("Terms"));
        assertEquals("Terms and conditions", activity.getSupportActionBar().getTitle().toString());

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(holder.getChildFragmentManager().findFragmentById(R.id.more_menu_fragment_container) instanceof MoreMenuFragment);
        assertEquals("More", activity.getSupportActionBar().getTitle().toString());
    }

    /** The Irish store, whose bottom navigation has no account tab, signs in from the More tab's "My account". */
    @Test
    public void theIrishStoresMoreTabOpensTheAccount() {
        MainActivity activity = MainScreen.launch("IE", new Intent(Intent.ACTION_MAIN));
        tapMoreMenuEntry(activity, 0);
        Intent account = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), account.getComponent().getClassName());
        MyAccountActivity accountScreen = Robolectric.buildActivity(MyAccountActivity.class, account).setup().get();
        MainScreen.settle();
        assertTrue(accountScreen.findViewById(R.id.customer_login_login_button).isShown());
    }

    /** Taps a banner of the home page's row of edits (its third row): a NAV banner, then a FRED_HOPPER one. */
    private static MainActivity tapEditsBanner(int banner) {
        MainActivity activity = MainScreen.launch();
        Fragment home = activity.getCurrentFragment().getChildFragmentManager().findFragmentById(R.id.container);
        RecyclerView banners = home.requireView().findViewById(R.id.recyclerview_banner);
        banners.measure(0, 0);
        banners.layout(0, 0, 1000, 5000);
        ViewGroup row = banners.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.linearlayout_banner);
        // the row's first child is its spacer
        row.getChildAt(banner + 1).performClick();
        MainScreen.settle();
        return activity;
    }

    @Test
    public void aNavBannerOpensItsBannerPage() {
        Fragment page = tapEditsBanner(0).getCurrentFragment();
        assertTrue(page instanceof HomePageFragment);
        RecyclerView banners = page.requireView().findViewById(R.id.recyclerview_banner);
        // the summer edit's banners
        assertTrue(banners.getAdapter().getItemCount() > 0);
    }

    /** Back from a banner page: the home tab shows its one home page again. */
    @Test
    public void backFromABannerPageShowsTheHomePageOnce() {
        MainActivity activity = tapEditsBanner(0);
        activity.onBackPressed();
        MainScreen.settle();
        Fragment holder = activity.getCurrentFragment();
        assertTrue(holder instanceof HomeFragmentHolder);
        assertEquals(1, holder.getChildFragmentManager().getFragments().size());
    }

    @Test
    public void aFredHopperBannerSearchesItsQuery() {
        Fragment list = tapEditsBanner(1).getCurrentFragment();
        assertTrue(list instanceof ProductListFragment);
        assertEquals("fredhopper_url=running+trainers", list.requireArguments().getString("search"));
        RecyclerView products = list.requireView().findViewById(R.id.product_list_grid_view);
        // the list's header and the two running trainers
        assertEquals(3, products.getAdapter().getItemCount());
    }

    /** The Irish store's home is the content editor's, with its tabs' carousels; its bottom navigation has the microsite tab. */
    @Test
    public void theIrishStoreHasTheContentEditorsHomeAndTheMicrositeTab() {
        MainActivity activity = MainScreen.launch("IE", new Intent(Intent.ACTION_MAIN));
        Fragment home = activity.getCurrentFragment().getChildFragmentManager().findFragmentById(R.id.container);
        assertTrue(home instanceof HomeFragmentV2);
        ViewPager2 tabs = home.requireView().findViewById(R.id.view_pager);
        assertEquals(2, tabs.getAdapter().getItemCount());
        // the first tab's second row is a carousel of two pages, each filling it
        RecyclerView rows = home.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.recyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        ViewPager2 carousel = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.viewpager);
        carousel.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        carousel.layout(0, 0, 1000, 600);
        assertEquals(2, carousel.getAdapter().getItemCount());
        assertEquals(600, ((ViewGroup) carousel.getChildAt(0)).getChildAt(0).getHeight());
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        assertTrue(navigation.getMenu().findItem(R.id.menu_microsite) != null);
    }

    /** The rows of the first tab of the content editor's home, laid out. */
    private static RecyclerView irishHomeRows(MainActivity activity) {
        Fragment home = activity.getCurrentFragment().getChildFragmentManager().findFragmentById(R.id.container);
        RecyclerView rows = home.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.recyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        return rows;
    }

    /** The content editor's home: the landing page button of a tab opens its landing page over the home. */
    @Test
    public void aLandingPageButtonOfTheIrishHomeOpensItsPage() {
        MainActivity activity = MainScreen.launch("IE", new Intent(Intent.ACTION_MAIN));
        RecyclerView rows = irishHomeRows(activity);
        // the tab's third row: the "Shop all men" button
        ((ViewGroup) rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.layout)).getChildAt(0).performClick();
        MainScreen.settle();

        Fragment page = activity.getCurrentFragment();
        assertTrue(page instanceof HomeFragmentV2);
        assertEquals("men", page.requireArguments().getString("target"));
        ViewPager2 tabs = page.requireView().findViewById(R.id.view_pager);
        assertEquals(1, tabs.getAdapter().getItemCount());
    }

    /** The content editor's home: a tile of type NAV opens its banner page, in the main activity. */
    @Test
    public void aNavTileOfTheIrishHomeOpensItsBannerPage() {
        MainActivity activity = MainScreen.launch("IE", new Intent(Intent.ACTION_MAIN));
        RecyclerView rows = irishHomeRows(activity);
        rows.findViewWithTag("summer-edit").performClick();
        MainScreen.settle();

        Fragment page = activity.getCurrentFragment();
        assertTrue(page instanceof HomePageFragment);
        RecyclerView banners = page.requireView().findViewById(R.id.recyclerview_banner);
        // the summer edit's banners
        assertTrue(banners.getAdapter().getItemCount() > 0);
    }

    @After
    public void backToTheUkStore() {
        MainScreen.chooseStore("GB");
    }
}
