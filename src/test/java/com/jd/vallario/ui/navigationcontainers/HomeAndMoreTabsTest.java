package com.jd.vallario.ui.navigationcontainers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.banners.adapters.HomePageAdapter;
import com.jd.vallario.ui.infopage.InfoPageFragment;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.size.R;
import com.size.testing.MainScreen;
import com.size.testing.ShopApi;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The main screen's home tab shows the home page's banners (an HTML one with its bridge) and photo gallery; the More
 * tab's menu opens a content page.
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
    }

    private static WebView findWebView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            WebView found = child instanceof WebView ? (WebView) child : child instanceof ViewGroup ? findWebView((ViewGroup) child) : null;
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aMenuEntryOfTheMoreTabOpensItsContentPage() {
        MainActivity activity = MainScreen.launch();
        activity.selectMenuItem(R.id.menu_more);
        MainScreen.settle();
        Fragment holder = activity.getCurrentFragment();
        RecyclerView menu = holder.requireView().findViewById(R.id.more_menu_recycler_view);
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 3000);
        menu.findViewHolderForAdapterPosition(menu.getAdapter().getItemCount() - 1).itemView.performClick();
        MainScreen.settle();

        InfoPageFragment page = (InfoPageFragment) holder.getChildFragmentManager().findFragmentByTag("terms");
        WebView webView = page.requireView().findViewById(R.id.info_page_webview);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("Terms"));
    }
}
