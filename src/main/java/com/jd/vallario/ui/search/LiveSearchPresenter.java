/*
 * Presenter for a live-search screen that loads data from its repositories and turns the results
 * into calls on the view. It shows recent keywords, recently viewed products, trending phrases and
 * suggestions, and routes a chosen product to a promotion, to gift-card customisation or to the
 * cart. Network work runs through ResultCallback or listener objects, and each path that sets the
 * loading indicator clears it in both its success and error callbacks. Two fields hold shared
 * state. searchQuery keeps the SKU or size id last acted on and is later read by addProductToCart
 * and trackProductView. productName is set by onProductSelected and read when the added-to-basket
 * banner is built.
 */
package com.jd.vallario.ui.search;

import android.content.Context;
import android.text.TextUtils;

import app.banner.TagLayoutSpec;
import app.catalog.ProductRepository2;
import app.config2.FasciaConfig;
import app.faq.callback.ResultCallback;
import app.model2.Customer2;
import app.order.Cart2;
import app.search.SearchKeyword;
import app.search.SearchSuggestions;
import app.wishlist.WishListIdListener;
import app.wishlist2.Wishlist2;
import app.wishlist2.WishlistPayload;
import app.giftcard.GiftOptions;

import cart.CartManager;

import com.jd.vallario.ui.BasePresenter;
import com.size.R;

import customer.CustomerRepositoryImpl;

import app.commerce.CartHelper;
import app.commerce.ConnectivityChecker;
import app.commerce.RequestContext;

import analytics.Analytics;
import analytics.ScreenRegistry;

import search.SearchRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import product.OptionGroup;
import product.Product2;
import product.OptionValue;
import product.ProductVariant;

import recent.RecentRepository;

import config.AppConfig2;

import datetime.DateUtils;

import wishlist.WishListManager;
import wishlist.WishlistItem;

import helper.ProductHelper;

public class LiveSearchPresenter implements BasePresenter {

	    /**
	     * Every result of this presenter, including messages looked up by numeric id, is delivered
	     * through this view.
	     */
	    private final LiveSearchContract$View view;
	    private final SearchRepository basketRepository;
	    private final RecentRepository recentRepository;
	    private final ProductRepository2 searchRepository;
	    private final WishListManager cartService;
	    /**
	     * Written by addToBasket and addPersonalisedToBasket; read later to build wishlist items
	     * and to look up the cached product for tracking.
	     */
	    private String searchQuery;
	    private CartManager addToCartUseCase;
	    private CustomerRepositoryImpl userSession;
	    /**
	     * Captured in onProductSelected so that the asynchronous add-to-basket success can name
	     * the product in its banner.
	     */
	    private String productName;

	    public LiveSearchPresenter(LiveSearchContract$View view,
				       SearchRepository repository,
				       RecentRepository recentRepository,
				       ProductRepository2 searchRepository,
				       WishListManager cartService,
				       CartManager addToCartUseCase,
				       CustomerRepositoryImpl userSession) {
		this.view = view;
		this.basketRepository = repository;
		this.recentRepository = recentRepository;
		this.searchRepository = searchRepository;
		this.cartService = cartService;
		this.addToCartUseCase = addToCartUseCase;
		this.userSession = userSession;

	}

	@Override
	public void start() {
		view.initViews();
	}


	public String getMessage(int id) {
		return view.getMessageText(id);

	}


	/**
	 * Returns true only when a customer is cached, that customer has connect details and the
	 * config flag is on; in that case the result is the connected state. Otherwise it returns
	 * false.
	 */
	public boolean isEligibleForDiscount() {
		Customer2 customer = userSession.peekCustomerDto();
		if (customer != null &&
				customer.getNikeConnectDetails() != null &&
				FasciaConfig.getInstance().isNikeConnectedEnabled()) {

			return customer.getNikeConnectDetails().isConnected();

		} else {
			return false;
		}
	}

	public void displayStatus(String message) {
		view.openProductDetail(message);

	}

	/**
	 * The link opens only when online, and message 1 is shown otherwise; the screen registry is
	 * reset in both cases.
	 */
	public void onNetworkChecked(String url, boolean open, ConnectivityChecker connectivityManager) {
		if (connectivityManager.isOnline()) {
			view.openExternalLink(url, open);
		}
		else {
			view.showHomeBanner(getMessage(1));
		}
		ScreenRegistry.INSTANCE.reset();
	}

	/**
	 * The recent-keyword container is shown only when the repository returns at least one keyword.
	 */
	public void loadSavedItems(Context context) {
		List<SearchKeyword> items = basketRepository.getRecent(context);
		if (!items.isEmpty()) {
			view.showRecentProducts(items);
			view.setRecentContainerVisible(true);
		}
		else {
			view.setRecentContainerVisible(false);
		}
	}


	/**
	 * Same pattern for recently viewed products; isWishlist is passed straight through to the
	 * repository.
	 */
	public void loadRecentProducts(Context context, boolean isWishlist) {
		List<Product2> products = recentRepository.loadRecent(context, isWishlist);
		if (!products.isEmpty()) {
			view.showRecentlyViewed(products);
			view.setRecentProductsVisible(true);
		}
		else {
			view.setRecentProductsVisible(false);
		}
	}

	/**
	 * Routing: a product with at least one image URL opens a promotion, a VIRTUAL_GIFTCARD type
	 * opens customisation, and anything else is added to the basket at once with styleCode used as
	 * the size id and no options.
	 */
	public void onProductSelected(Context context, String styleCode, String colourCode, Product2 product, boolean openWishlistAfterAdd) {
		this.productName = product.getName();
		if (product.getImageUrls() != null && !product.getImageUrls().isEmpty()) {
			// The layout spec is built from the product's own style and colour codes, while the
			// promotion is opened with the codes passed in as arguments.
			TagLayoutSpec spec = new TagLayoutSpec(
					product.getStyleCode(),
					product.getColourCode(),
					context, true, 1.0F);
			view.openPromotion(styleCode, colourCode, spec.getLayoutUrl());
		} else {
			if (product.getType() != null &&
					product.getType().equals("VIRTUAL_GIFTCARD")) {
				view.openGiftCardCustomisation(styleCode, colourCode);
			} else {
				addToBasket(context, styleCode, null, null, openWishlistAfterAdd);
			}
		}
	}

	/**
	 * Records sizeId, closes the size dialog and shows loading, then submits the item with the
	 * converted options, gift options and the configured country code.
	 */
	public void addToBasket(Context context, String sizeId, List<OptionGroup> additionalOptions, GiftOptions giftOptions, boolean openWishListScreen) {
		searchQuery = sizeId;
		view.dismissSizeDialog();
		view.setLoading(true);
		view.setLoading(true);
		// Quantity is always sent as "1".
		addToCartUseCase.addProduct(context, view.createSearchAnalytics(), sizeId, "1", CartHelper.getInstance().convertOrders(additionalOptions), giftOptions, FasciaConfig.getInstance().getCountryCode(), new ResultCallback<Cart2>() {

			@Override
			public void onSuccess(Cart2 response) {
				view.setLoading(false);
				view.refreshAfterDelay();
				// The banner reads productName, so its text depends on a previous
				// onProductSelected call.
				String msg = productName + " " + context.getResources().getString(R.string.search_added_to_basket_text);

				if (!msg.isEmpty()) {
					view.showHomeBanner(msg);
				}
				view.openMainTab();
				// trackProductView finds the product through searchQuery, so the id is stored
				// again right before tracking.
				searchQuery = sizeId;
				trackProductView(context);
			}

			@Override
			public void onError(int messageId) {
				view.setLoading(false);
				view.showHomeBanner(getMessage(messageId));
			}

		});
	}

	/**
	 * Builds three arrays indexed by variant: the name, the SKU and an in-stock flag. For variants
	 * S (IN STOCK) and M (out of stock) this gives sizes {S, M} and stock flags {true, false}.
	 * Message 27 is shown when there are no variants and message 26 when the product is null.
	 */
	public void loadProductForQuickBuy(Context context, String id, boolean isWishlist) {
		view.setLoading(true);
		searchRepository.loadProduct(view.createSearchAnalytics(),id, isWishlist, new ResultCallback<Product2>() {
			@Override
			public void onSuccess(Product2 product) {
				if (product != null) {
					List<ProductVariant> options = product.getOptions();
					if (options != null && !options.isEmpty()) {
						int size = options.size();
						String[] sizes = new String[size];
						String[] price = new String[size];
						boolean[] stockstatus = new boolean[size];
						for (int i = 0; i <  size; i++) {
							sizes[i] = options.get(i).getName();
							// The array named price receives each variant's SKU.
							price[i] = options.get(i).getDetails().getSku();
							// Matching ignores case, so "In Stock" also counts as in stock.
							stockstatus[i] = options.get(i).getDetails().getStockStatus().equalsIgnoreCase("IN STOCK") ? true : false;
						}

						view.showQuickBuyDialog(context, sizes, stockstatus,price, product);
					} else {
						view.showHomeBanner(getMessage(27));
					}
				} else {
					view.showHomeBanner(getMessage(26));
				}
				// Loading is cleared on every success path, including both message branches.
				view.setLoading(false);
			}

			@Override
			public void onError(int messageId) {
				view.setLoading(false);
				view.showHomeBanner(getMessage(messageId));
			}
		});
	}

	/**
	 * Passes productName as the product id and displaySize as the repository flag, using a fresh
	 * RequestContext instead of the view's analytics object. Variant names feed the size selector;
	 * message 2 is shown for a null product.
	 */
	public void loadProductForWishlist(Context context, String productName, boolean displaySize) {
		view.setLoading(true);
		searchRepository.loadProduct(new RequestContext(context), productName, displaySize, new ResultCallback<Product2>() {

			@Override
			public void onSuccess(Product2 product) {
				if (product != null) {
					List<ProductVariant> options = product.getOptions();
					if (options != null && !options.isEmpty()) {
						int size = product.getOptions().size();
						if (size != 0) {
							String[] sizes = new String[size];
							for (int i = 0; i < size; i++) {
								sizes[i] = product.getOptions().get(i).getName();
							}
							view.showSizeSelector(product, sizes);
						}
					} else {
						view.showHomeBanner(getMessage(27));
					}

				} else {
					view.showHomeBanner(getMessage(2));
				}
				view.setLoading(false);
			}

			@Override
			public void onError(int messageId) {
				view.setLoading(false);
				view.showHomeBanner(getMessage(messageId));
			}

		});
	}


	public void loadRelatedProducts(ConnectivityChecker ConnectivityChecker, String text) {
		// Null keyword or product lists in the response are treated as empty, so showSearchResults
		// always receives non-null lists. Errors are ignored.
		basketRepository.search(ConnectivityChecker, text, new ResultCallback<SearchSuggestions>() {
			@Override
			public void onSuccess(SearchSuggestions response) {
				List<SearchKeyword> keywords = new ArrayList<>();
				List<app.search.SearchProduct> products =
						new ArrayList<>();
				if (response.getSuggestions() != null) {
					if (response.getSuggestions().getKeywords() != null) {
						keywords.addAll(response.getSuggestions().getKeywords());
					}
					if (response.getSuggestions().getProducts() != null) {
						products.addAll(response.getSuggestions().getProducts());
					}
				}
				// Only show the results while a query is still entered.
				if (view.getSearchQuery() != null && !view.getSearchQuery().equals("")) {
					view.showSearchResults(keywords, products);
				}
			}

			@Override
			public void onError(int error) {
				// NOP
			}
		});
	}


	/**
	 * Each trending phrase becomes a SearchKeyword with only its search term set, for example
	 * ["shoes", "hats"] gives two keywords. The trending section is hidden on error.
	 */
	public void loadWishlist(ConnectivityChecker connectivityChecker) {
		basketRepository.loadTrending(connectivityChecker, new ResultCallback<List<app.search.Phrase>>() {
			@Override
			public void onSuccess(List<app.search.Phrase> trending) {
				List<SearchKeyword> keywords = new ArrayList<>();
				for(app.search.Phrase phrase : trending) {
					SearchKeyword searchKeyword = new SearchKeyword();
					searchKeyword.setSearchterm(phrase.getPhrase());
					keywords.add(searchKeyword);
				}
				view.showTrending(keywords);
				view.setTrendingVisible(true);
			}

			@Override
			public void onError(int error) {
				view.setTrendingVisible(false);
			}
		});
	}

	/**
	 * Looks up the SKU of the variant whose name equals productName and shows message 27 if none
	 * matches. With a wishlist id, the whole saved list is resent with the new SKU; without one,
	 * the item goes to the local wishlist.
	 */
	public void addPersonalisedToBasket(Context context, int countTotalMatches, String id, Product2 product, String productName) {
		this.searchQuery = findVariantValue(product, productName);
		if (searchQuery == null) {
			view.showHomeBanner(getMessage(27));
		} else {
			if (id != null) {//current wishlist id.
				// The size dialog can be cancelled while the save is pending, and both callbacks
				// set this back to false.
				view.setSizeDialogCancelable(true);
				Wishlist2 savedWishlist = cartService.getWishlist(id);
				WishlistPayload wishlistPayload = new WishlistPayload();
				List<WishlistPayload.ProductItem> productItems = new ArrayList<>();
				// The save sends the full product list, so every SKU already in the saved wishlist
				// is copied into the payload first.
				if (!savedWishlist.getProducts().isEmpty()) {
					for (int i = 0; i < savedWishlist.getProducts().size(); i++) {
						WishlistPayload.ProductItem productItem = new WishlistPayload.ProductItem();
						WishlistPayload.ProductSku productSku = new WishlistPayload.ProductSku();
						productSku.setSku(savedWishlist.getProducts().get(i).getProduct().getSku());
						productItem.setProductSku(productSku);
						productItems.add(productItem);
					}
				}
				// The new SKU is appended last: saved [A, B] plus C gives the payload [A, B, C].
				WishlistPayload.ProductItem productItem = new WishlistPayload.ProductItem();
				WishlistPayload.ProductSku productSku = new WishlistPayload.ProductSku();
				productSku.setSku(searchQuery);
				productItem.setProductSku(productSku);
				productItems.add(productItem);
				wishlistPayload.setProducts(productItems);
				String userId = userSession.getCustomerId(context);
				// A local copy is kept so that the callback uses this request's SKU even if
				// searchQuery changes before the callback arrives.
				final String savedSku = searchQuery;
				cartService.saveWishlist(view.createSearchAnalytics(),wishlistPayload, id, FasciaConfig.getInstance().getStore(), userId, AppConfig2.getInstance().getDeviceId(), new WishListIdListener() {
					@Override
					public void onSuccess(String response) {
						view.setSizeDialogCancelable(false);
						view.dismissSizeDialog();
						view.showHomeBanner(getMessage(20));
						// The price display uses a date stamp built from the cached customer and
						// the current time.
						view.addToCart(savedSku, product, ProductHelper.buildPriceDisplay(product.getPriceInfo(), product.getSecondaryPriceInfo(), DateUtils.buildDateStamp(userSession.peekCustomerDto(), Calendar.getInstance().getTime()), product.getPriceLabel()));
					}
					@Override
					public void onError(int error) {
						view.setSizeDialogCancelable(false);
						view.dismissSizeDialog();
						view.showHomeBanner(getMessage(error));
					}
				});


			} else {
				view.dismissSizeDialog();
				addProductToCart(context, product, productName);
			}

		}
	}

	/**
	 * Builds the wishlist item from searchQuery and the product's data, then shows message 19 if
	 * the item is already present. Otherwise it adds the item with message 34 and shows message
	 * 20.
	 */
	private void addProductToCart(Context context, Product2 product, String productName) {
		WishlistItem wishlistItem = new WishlistItem(searchQuery, product.getName(), productName, product.getPrice().getCurrency(), product.getPrice().getAmount(), product.getStyleCode(), ProductHelper.getProductKey(product),product.getId());
		wishlistItem.setImage(product.getImageURL());
		if (cartService.isInWishlist(wishlistItem)) {
			view.showHomeBanner(getMessage(19));
		}
		else {
			cartService.addItem(context, wishlistItem, getMessage(34), true);
			view.showHomeBanner(getMessage(20));
			view.addToWishlist(searchQuery, wishlistItem, ProductHelper.buildPriceDisplay(product.getPriceInfo(), product.getSecondaryPriceInfo(), DateUtils.buildDateStamp(userSession.peekCustomerDto(), Calendar.getInstance().getTime()), product.getPriceLabel()));
		}
	}

	/**
	 * Linear scan in which the first case-sensitive name match wins. With options S→sku1 and
	 * M→sku2, the key "M" returns sku2, and an unknown key returns null.
	 */
	private String findVariantValue(Product2 product, String variantKey) {
		String value = null;
		for (ProductVariant option : product.getOptions()) {
			if (option.getName().equals(variantKey)) {
				value = option.getDetails().getSku();
				break;
			}
		}
		return value;
	}

	/**
	 * Reports only when the product for searchQuery is cached and has at least one promotion.
	 */
	public void trackProductView(Context context) {
		Product2 product = searchRepository.getCachedProduct(searchQuery);
		if (product != null) {
			if (!product.getPromotions().isEmpty()) {
				// The last promotion in the list is used, and its value falls back to "" when the
				// promotion is null or its value is empty.
				OptionValue promotion = product.getPromotions().get(product.getPromotions().size() - 1);
				String promotionName = promotion != null && !TextUtils.isEmpty(promotion.getValue())?promotion.getValue():"";
				Analytics.getInstance().trackSearchResult(product.getSku(),
						product.getName(),
						product.getId(),
						"1",//qty
						product.getPrice().getAmount(), // amount
						promotionName,
						product.getPrice().getCurrency(), // currency code
						true,
						false,
						context);
			}
		}
	}
}
