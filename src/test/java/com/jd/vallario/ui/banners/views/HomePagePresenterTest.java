/*
 * Builds a home-page presenter on the app's navigation, home-page and order repositories for the
 * GB store, asks it for two pages in turn, and checks what reaches a recording view. The inner
 * View adds the banner sets passed to showBanners and the messages passed to showError to the
 * test's two lists. waitFor polls those lists and drains the main looper, so results posted back
 * to the main thread arrive. The second request is made only after the first page's banner sets
 * are in, and the assertions run once both lists have filled.
 */
package com.jd.vallario.ui.banners.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;


import com.size.R;
import com.size.testing.ShopApi;
import com.vallario.data.repositories.ShopClients;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;
import app.config.BannerSet2;
import app.config.ContentBanner;
import app.config.Identifiable;
import app.config2.FasciaConfig;
import app.model.inspiration.Inspiration2;
import app.navigation2.NavRemoteSource;
import app.navigation2.NavRepository;
import homedata.HomePageRepository;
import homeremote.HomePageRemoteSource;

/** A banner page of the home tab, fetched by its id from the shop's navigation pages, its banners' filters read from their map. */
@RunWith(ShopApi.Runner.class)
@Config(application = Application.class)
public class HomePagePresenterTest {
    /**
     * Filled only by the inner View's showBanners; JUnit makes a new test instance for each test
     * method, so the list starts empty.
     */
    private final List<BannerSet2> shown = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    @Test
    public void theBannerSetsOfThePageAreShownAndAMissingPageIsAnError() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // The country code is saved before loadConfig, and the presenter is built after it,
        // because its navigation source is created from the store that the loaded config returns.
        FasciaConfig.getInstance().saveStoreCountryCode("GB", context);
        FasciaConfig.getInstance().loadConfig(context, null, null);
        HomePagePresenter presenter = new HomePagePresenter(new View(context),
                NavRepository.getInstance(NavRemoteSource.getInstance(FasciaConfig.getInstance().getStore())),
                HomePageRepository.getInstance(HomePageRemoteSource.getInstance()),
                RepositoryFactory.createOrderManager(new ShopClients(context).customerRepository()));

        presenter.loadHomePage(new RequestContext(context), "summer-edit", 0);
        waitFor(shown);
        // One page at a time: the next page is asked for once the first is in.
        presenter.loadHomePage(new RequestContext(context), "no-such-page", 0);
        waitFor(errors);

        // The second banner of the first holder in the first banner set shown.
        ContentBanner sale = shown.get(0).getHolders().get(0).getBanners().get(1);
        assertEquals("brand", sale.getFilters().get(0).getKey());
        assertEquals("Nimbus", sale.getFilters().get(0).getValue());
        assertEquals(List.of(context.getString(R.string.api_version_error)), errors);
    }

    /**
     * Polls at most 50 times, 100 ms apart, so about five seconds in all; when time runs out it
     * returns quietly, and the still-empty list fails the assertions that follow.
     */
    private static void waitFor(List<?> results) throws InterruptedException {
        for (int i = 0; i < 50 && results.isEmpty(); i++) {
            TimeUnit.MILLISECONDS.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private class View implements HomePageContract$View {
        private final Context context;

        View(Context context) {
            this.context = context;
        }

        @Override
        public void setLoading(boolean showLoading) {
        }

        @Override
        public void refreshBanners() {
        }

        @Override
        public void showBanners(List<BannerSet2> bannerSet2s) {
            shown.addAll(bannerSet2s);
        }

        @Override
        public void preloadBannerImages(List<Identifiable> snippets) {
        }

        @Override
        public void showError(String errorMessage) {
            errors.add(errorMessage);
        }

        @Override
        public void showPhotos(List<Inspiration2> inspiration2s) {
        }

        @Override
        public String getString4(int resourceID) {
            return context.getString(resourceID);
        }

        @Override
        public void updateTitle() {
        }
    }
}
