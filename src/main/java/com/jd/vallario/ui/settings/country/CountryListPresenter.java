/*
 * Lets the user switch the store country through FasciaConfig. loadCountries passes the country
 * list and the stored code to the view. selectCountry maps a list position back to a country. When
 * the pick differs from the stored code, it saves the new code. If an earlier code existed, it
 * then clears data kept in app-wide singletons before notifying the view: navigation, session,
 * favourite stores, cache, recent searches, product options, cart, payment prefs and orders. The
 * constructor calls view.setPresenter, so the view has its presenter as soon as this object is
 * built.
 */
package com.jd.vallario.ui.settings.country;

import android.content.Context;

import cache.CacheManager;
import cache.CacheStore;

import com.jd.vallario.AppPreferences;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import app.commerce.RepositoryFactory;

import session.AppSession;

import app.config2.FasciaConfig;

import config.AppConfig;

import java.util.List;

import app.navigation2.NavRemoteSource;
import app.navigation2.NavRepository;

import app.checkout.PaymentPersistRepository;
import app.checkout.PaymentPersistStore;

import app.catalog.ProductRepository2;
import app.catalog.ProductSearchState;

import favourites.FavouriteStoreStorage;

import search.LiveSearchRepository2;
import search.RecentlyViewedStore;
import search.SearchRepository;

import app.session.Session;

import app.storelocator.StoreLocatorRepository;

import app.unit.StoreLocator;

import app.wishlist.WishListRemote;
import app.wishlist.WishListStore;
import app.wishlist.WishListRepository;

public class CountryListPresenter implements CountryListContract$Presenter {
    private final FasciaConfig countryStore;
    private final CountryListContract$View view;
    private final AppPreferences deviceInfo;
    /**
     * These two repositories are handed to the cart, order, wish list and product helpers that are
     * rebuilt during a country reset.
     */
    private CartRepository cartRepository;
    private CustomerRepository customerRepository;

    public CountryListPresenter(CountryListContract$View view, FasciaConfig countryStore, AppPreferences deviceInfo, CustomerRepository customerRepository, CartRepository cartRepository) {
        this.countryStore = countryStore;
        this.view = view;
        this.deviceInfo = deviceInfo;
        this.cartRepository = cartRepository;
        this.customerRepository = customerRepository;
        // SettingsFragment keeps no reference to the presenter it creates, so this call is the
        // only way the view receives it.
        this.view.setPresenter(this);
    }

    @Override
    public void loadCountries(Context context) {
        List<String> countries = this.countryStore.getStoreCountries();
        String selectedCountry = this.countryStore.getStoreCountryCode(context);
        // The view gets both the full list and the stored code, so it can mark the current entry.
        this.view.showCountries(countries, selectedCountry);
    }

    @Override
    public void selectCountry(int position, Context context) {
        // The position must index the list as getStoreCountries returns it now, in the same order
        // the view was given. An out-of-range position makes List.get throw
        // IndexOutOfBoundsException.
        String country = this.countryStore.getStoreCountries().get(position);
        String currentCountry = this.countryStore.getStoreCountryCode(context);
        // Picking the country that is already stored does nothing at all, not even
        // notifyCountryChanged.
        if (!currentCountry.equals(country)) {
            // The new code is saved in both branches below, before any data is cleared.
            this.countryStore.saveStoreCountryCode(country, context);
            // With an empty stored code, all the reset steps are skipped and the view is only
            // notified. With any earlier code, every step below runs first.
            if (!currentCountry.isEmpty()) {
                NavRemoteSource navRemoteSource = NavRemoteSource.getInstance(FasciaConfig.getInstance().getStore());
                NavRepository.getInstance(navRemoteSource).clear();
                Session.getInstance().clear();
                NavRemoteSource.getInstance("").reset();
                // Drops the favourite stores kept by the store locator for this context.
                StoreLocator.getInstance(StoreLocatorRepository.getInstance(AppConfig.getInstance()), FavouriteStoreStorage.getInstance()).clearFavourites(context);

                // clear cache manager
                CacheManager.getInstance(CacheStore.getInstance()).clear(context);

                // Builds a wish list repository from the stored and remote sources, using the
                // on-device list name from resources, and calls sync on it.
                WishListRepository.create(context, WishListStore.getInstance(), WishListRemote.getInstance(context, customerRepository),
                        context.getResources().getString(R.string.wish_list_on_device_name)).sync(context);

                // clear search repository
                LiveSearchRepository2 liveSearchRepository = LiveSearchRepository2.getInstance(AppConfig.getInstance());
                RecentlyViewedStore recentlyViewedStore = RecentlyViewedStore.getInstance();
                SearchRepository.getInstance(liveSearchRepository, recentlyViewedStore).clearRecent(context);

                // reset product repository
                ProductRepository2 productRepository2 = ProductRepository2.getInstance(products.ProductRepository2.getInstance(context, customerRepository), ProductSearchState.getInstance());
                productRepository2.clearOptions();
                ProductRepository2.reset();

                // reset cart
                RepositoryFactory.createCartManager(cartRepository).clear();
                RepositoryFactory.createCartManager(cartRepository).reset();

                // reset config
                AppConfig.getInstance();
                // The refresh runs before the store locator and later lookups call
                // AppConfig.getInstance() again.
                AppConfig.refresh();

                RepositoryFactory.createCartManager(cartRepository).resetCart(context);
                PaymentPersistRepository.getInstance(PaymentPersistStore.getInstance()).clearPrefs(context);
                StoreLocator.getInstance(StoreLocatorRepository.getInstance(AppConfig.getInstance()), FavouriteStoreStorage.getInstance()).close(context);
                RepositoryFactory.createOrderManager(customerRepository).clearOrders(context);
                AppSession.getInstance().clear(null);
                // The view is only notified after every step above has returned; an exception in
                // any step skips this call.
                this.view.notifyCountryChanged();
            }
            else {
                this.view.notifyCountryChanged();
            }
        }
    }
}
