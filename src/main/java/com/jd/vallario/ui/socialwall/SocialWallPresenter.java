/*
 * Drives the social wall list. start loads the first page of chapters or shows again those already
 * held, and setLoadingMore appends further pages of PAGE_SIZE while canLoadMore allows. A chapter
 * position from the view maps to that chapter's navigation. Product posts load the product to
 * offer its sizes or open its page, and other posts open their URL or target. addToBasket adds the
 * chosen sku with its customisations and reports the result with the product that showSizes last
 * stored. release empties the held state so that the next start reloads.
 */
package com.jd.vallario.ui.socialwall;

import android.content.Context;

import com.google.gson.Gson;
import com.size.R;
import com.vallario.domain.entities.socialwall.Chapter;
import com.vallario.domain.entities.socialwall.Navigation;
import com.vallario.domain.repositories.CustomerRepository;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.catalog.ProductRepository2;
import app.catalog.ProductSearchState;
import app.commerce.CartHelper;
import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.faq.callback.ResultCallback;
import app.order.Cart2;
import app.util.AppUtils;
import cart.CartManager;
import customer.CustomerRepositoryImpl;
import interactors.NavigationInteractor;
import product.OptionGroup;
import product.Product2;
import product.ProductVariant;

/**
 * The social wall's posts, read a page at a time; a post's product can be put in the basket from
 * the wall, other posts open what they link to.
 */
public class SocialWallPresenter implements SocialWallContract$Presenter {

    /**
     * Number of chapters asked for in each page; the offset is the count already held.
     */
    private static final int PAGE_SIZE = 20;

    private final SocialWallContract$View view;
    private final NavigationInteractor interactor;
    private final CartManager cartManager;
    private final CustomerRepositoryImpl orderManager;
    private final CustomerRepository customerRepository;
    private final List<Chapter> chapters = new ArrayList<>();
    /**
     * Total chapters reported by the last page. It is -1 until a page arrives, and canLoadMore
     * treats -1 as more to load.
     */
    private int total = -1;
    /**
     * True while a page request is in flight, so scrolling cannot start a second, overlapping
     * request.
     */
    private boolean loading;
    /**
     * Product whose sizes were last offered; addToBasket reports its result with it.
     */
    private Product2 selectedProduct;

    public SocialWallPresenter(SocialWallContract$View view, NavigationInteractor interactor, CartManager cartManager,
                               CustomerRepositoryImpl orderManager, CustomerRepository customerRepository) {
        this.view = view;
        this.interactor = interactor;
        this.cartManager = cartManager;
        this.orderManager = orderManager;
        this.customerRepository = customerRepository;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // A presenter kept across view recreation shows its held chapters without reloading them.
        if (chapters.isEmpty()) {
            view.setProgressVisible(true);
            loadPage();
        } else {
            view.showChapters(chapters);
        }
    }

    private void loadPage() {
        loading = true;
        // The offset is the number of chapters held; for example, after two full pages the next
        // request starts at 40.
        interactor.loadChapters(chapters.size(), PAGE_SIZE, new NavigationInteractor.ChaptersCallback() {
            @Override
            public void onChapters(List<Chapter> page, int storyTotal) {
                loading = false;
                total = storyTotal;
                // Pages are appended, and the whole accumulated list goes to the view each time.
                chapters.addAll(page);
                view.setProgressVisible(false);
                view.setListLoaderVisible(false);
                view.showChapters(chapters);
            }

            @Override
            public void onError(String message) {
                // Clearing the flag lets a later scroll retry the same offset, since no chapters
                // were added.
                loading = false;
                view.setProgressVisible(false);
                view.setListLoaderVisible(false);
                view.showMessage(view.getLabel(R.string.social_wall_load_error));
            }
        });
    }

    @Override
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore && canLoadMore()) {
            view.setListLoaderVisible(true);
            loadPage();
        }
    }

    @Override
    public boolean canLoadMore() {
        // For example, with a total of 45 and 40 held, one more page is allowed; at 45 held,
        // loading stops.
        return !loading && (total < 0 || chapters.size() < total);
    }

    /**
     * A product post offers the product's sizes for the basket; any other post opens what its
     * navigation targets.
     */
    @Override
    public void openChapter(Context context, int position) {
        Navigation navigation = navigationAt(position);
        // Positions outside the held chapters give null here and are ignored.
        if (navigation == null) {
            return;
        }
        if (!"PRODUCT".equals(navigation.getNavigationType())) {
            openTarget(position, navigation);
            return;
        }
        view.setProgressVisible(true);
        // The navigation target of a product post is the id of the product to load.
        ProductRepository2.getInstance(products.ProductRepository2.getInstance(context, customerRepository), ProductSearchState.getInstance())
                .loadProduct(new RequestContext(context), navigation.getNavigationTarget(), false, new ResultCallback<Product2>() {
                    @Override
                    public void onSuccess(Product2 product) {
                        view.setProgressVisible(false);
                        showSizes(product);
                    }

                    @Override
                    public void onError(int errorCode) {
                        view.setProgressVisible(false);
                        view.showMessage(view.getLabel(AppUtils.getMessageResId(errorCode)));
                    }
                });
    }

    /**
     * A product post opens the product page; any other post opens what its navigation targets.
     */
    @Override
    public void onItemSelected(int position) {
        Navigation navigation = navigationAt(position);
        if (navigation == null) {
            return;
        }
        if ("PRODUCT".equals(navigation.getNavigationType())) {
            view.openProductDetail(navigation.getNavigationTarget());
        } else {
            openTarget(position, navigation);
        }
    }

    private void showSizes(Product2 product) {
        selectedProduct = product;
        List<ProductVariant> options = product.getOptions();
        int count = options.size();
        String[] sizes = new String[count];
        boolean[] inStocks = new boolean[count];
        String[] skus = new String[count];
        for (int i = 0; i < count; i++) {
            ProductVariant option = options.get(i);
            sizes[i] = option.getSize();
            // A size without option info gets a null sku and counts as out of stock.
            skus[i] = option.getOption() != null ? option.getOption().getSku() : null;
            inStocks[i] = option.getOption() != null && !"OUT OF STOCK".equalsIgnoreCase(option.getOption().getStockStatus());
        }
        view.showSizeSelector(sizes, inStocks, skus, product);
    }

    private Navigation navigationAt(int position) {
        // The bounds check keeps a stale position from the view from throwing after release has
        // cleared the list.
        return position >= 0 && position < chapters.size() ? chapters.get(position).getNavigation() : null;
    }

    private void openTarget(int position, Navigation navigation) {
        // The URL is used over the target when both are present, and the chapter's title goes with
        // it.
        String target = navigation.getNavigationURL() != null ? navigation.getNavigationURL() : navigation.getNavigationTarget();
        view.openSocialItem(target, chapters.get(position).getTitle());
    }

    @Override
    public void release() {
        chapters.clear();
        // Resetting to -1 lets canLoadMore allow loading again once the list is empty.
        total = -1;
        selectedProduct = null;
    }

    /**
     * The customisations are the option groups that the customisation screen returned, or null.
     */
    @Override
    public void addToBasket(Context context, String sku, JSONArray mCustomisations, boolean eligibleType) {
        // Gson parses the JSON array into option groups; a null array passes null on to
        // convertOrders.
        List<OptionGroup> options = mCustomisations == null ? null : Arrays.asList(new Gson().fromJson(mCustomisations.toString(), OptionGroup[].class));
        view.setProgressVisible(true);
        cartManager.addProduct(context, new RequestContext(context), sku, "1", CartHelper.getInstance().convertOrders(options), null,
                FasciaConfig.getInstance().getCountryCode(), new ResultCallback<Cart2>() {
                    @Override
                    public void onSuccess(Cart2 cart) {
                        view.setProgressVisible(false);
                        // This is the last product shown by showSizes, or null after release or if
                        // no sizes were offered.
                        view.showAddToBasketResult(selectedProduct, cart);
                    }

                    @Override
                    public void onError(int errorCode) {
                        view.showMessage(view.getLabel(AppUtils.getMessageResId(errorCode)));
                    }
                });
    }
}
