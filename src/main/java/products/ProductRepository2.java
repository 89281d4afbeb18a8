/*
 * Singleton product data source that sends asynchronous Retrofit calls through one shared
 * ProductService and reports each outcome to a ResultCallback. getInstance must run before any
 * fetch, because it builds the service: authenticated when the customer repository reports a
 * logged-in user, plain otherwise. The store and channel from AppConfig go into every request.
 * Search builds its parameters from the shared ProductSearchState and picks either a
 * category-scoped or an uncategorised endpoint. Every handler turns HTTP failures and thrown
 * errors into integer error codes.
 */
package products;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vallario.domain.repositories.CustomerRepository;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.privirio.meshcommercesdk.model.navigation.ProductFilter;
import com.privirio.meshcommercesdk.retrofit.service.product.ProductService;

import network.ServiceFactory;
import app.catalog.ProductSearchState;
import app.commerce.ConnectivityChecker;
import app.faq.callback.ResultCallback;
import app.model.media.ImageResource;
import config.AppConfig;
import customer.CustomerRepositoryImpl;
import product.Product2;
import product.ProductAttribute;
import search.SearchResult;
import stock.ProductListing;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductRepository2 {

  private static ProductRepository2 instance;
  /**
   * Static and replaced on every getInstance call, so all holders of the singleton switch to the
   * most recently built authenticated or anonymous service.
   */
  private static ProductService productService;
  /**
   * Set only on the first getInstance call; later arguments are not stored, but this repository's
   * login state is read again on each call.
   */
  private static CustomerRepository customerRepository;
  private AppConfig settings;

  private ProductRepository2() {
    settings = AppConfig.getInstance();
  }

  /**
   * Creates the singleton lazily, then rebuilds the service on every call, so a login or logout
   * since the previous call takes effect.
   */
  public static ProductRepository2 getInstance(Context context, CustomerRepository customerRepository1) {
    if (instance == null) {
      customerRepository = customerRepository1;
      instance = new ProductRepository2();
    }

    initService(context, customerRepository.isLoggedIn());

    return instance;
  }

  /**
   * Async search on a path-scoped endpoint; category is a path fragment built by searchProducts,
   * such as category/shoes or search.
   */
  private void searchWithCategory(final ResultCallback<SearchResult> resultCallback, Map<String, String> opts, String category) {
    productService.getProducts(settings.getStore(), category, opts).enqueue(new Callback<SearchResult>() {
      @Override
      public void onFailure(Call<SearchResult> call, Throwable t) {
        resultCallback.onError(toErrorCode(t));
      }

      @Override
      public void onResponse(Call<SearchResult> call, Response<SearchResult> response) {
        handleProductsResponse(resultCallback, response);
      }
    });
  }

  private void fetchProductsWithoutCategory(final ResultCallback<SearchResult> resultCallback, Map<String, String> opts) {
    productService.getProductsWithoutCategory(settings.getStore(), opts).enqueue(new Callback<SearchResult>() {
      @Override
      public void onFailure(Call<SearchResult> call, Throwable t) {
        resultCallback.onError(toErrorCode(t));
      }

      @Override
      public void onResponse(Call<SearchResult> call, Response<SearchResult> response) {
        handleProductsResponse(resultCallback, response);
      }
    });
  }

  /**
   * Shared result path for both search calls. A non-2xx response maps 404 to 26 and any other
   * status to 2. On success, redirect data whose type is REDIRECT sets the redirect flag, and a
   * navigation type of PRODUCT also copies the navigation target as the redirect product id. For
   * example, {type:REDIRECT, navigation:{type:PRODUCT, target:123}} yields redirect true and id
   * 123. Other navigation types keep the flag but set no id.
   */
  private void handleProductsResponse(ResultCallback<SearchResult> resultCallback, Response<SearchResult> response) {
    if (!response.isSuccessful()) {
      resultCallback.onError(response.code() == 404 ? 26 : 2);
    } else {
      SearchResult result = response.body();
      if (result.getRedirectData() != null) {
        JsonObject product = result.getRedirectData().getAsJsonObject();
        if (product.get("type").getAsString().equals("REDIRECT")) {
          result.setRedirect(true);
          JsonObject nav = product.getAsJsonObject("navigation");
          if (nav.get("type").getAsString().equals("PRODUCT")) {
            result.setRedirectProductId(nav.get("target").getAsString());
          }
        }
      }
      resultCallback.onSuccess(result);
    }
  }

  /**
   * Logged-in users get a service built with the store and customer repository for authenticated
   * calls; everyone else gets a plain service.
   */
  private static void initService(Context context, boolean isLoggedIn) {
    if (isLoggedIn) {
      productService = ServiceFactory.createAuthenticated(context, ProductService.class, AppConfig.getInstance().getStore(), CustomerRepositoryImpl.getInstance(customerRepository));
    } else {
      productService = ServiceFactory.create(ProductService.class);
    }
  }

  /**
   * Looks up one product by barcode with variations, information blocks, customisations and HTML
   * description expanded; 404 maps to 29, not the 26 used by search and image calls.
   */
  public void fetchBarcode(ConnectivityChecker connectivityChecker, String barcode, final ResultCallback<Product2> resultCallback){
    productService.getBarcode(settings.getStore(), barcode, "variations,informationBlocks,customisations,descriptionhtml", settings.getChannel()).enqueue(new Callback<Product2>() {
      @Override
      public void onResponse(Call<Product2> call, Response<Product2> response) {
        if (response.isSuccessful()) {
          Product2 product = response.body();
          resultCallback.onSuccess(product);
        } else {
          resultCallback.onError(response.code() == 404 ? 29 : 2);
        }
      }

      @Override
      public void onFailure(Call<Product2> call, Throwable t) {
        resultCallback.onError(toErrorCode(t));
      }
    });
  }

  /**
   * Raw callback type; on success it receives the list of image resources for the product name.
   */
  public void fetchImageSpinSet(ConnectivityChecker connectivityChecker, String productName, final ResultCallback resultCallback) {
    productService.getImageSpinSet(settings.getStore(), productName, settings.getChannel()).enqueue(new Callback<List<ImageResource>>() {
      @Override
      public void onResponse(Call<List<ImageResource>> call, Response<List<ImageResource>> response) {
        if (!response.isSuccessful()) {
          resultCallback.onError(response.code() == 404 ? 26 : 2);
        } else {
          resultCallback.onSuccess(response.body());
        }
      }

      @Override
      public void onFailure(Call<List<ImageResource>> call, Throwable t) {
        resultCallback.onError(toErrorCode(t));
      }
    });
  }

  /**
   * With customerLoyalty true the query map carries customerLoyalty=1; otherwise the map is sent
   * empty.
   */
  public void fetchProductDetails(ConnectivityChecker connectivityChecker, String product, boolean customerLoyalty, final ResultCallback resultCallback) {
    Map<String, String> opts = new HashMap<>();
    if (customerLoyalty) {
      opts.put("customerLoyalty", "1");
    }
    productService.getProductDetails(settings.getStore(), product, settings.getChannel(),
        "variations,informationBlocks,customisations,descriptionhtml",
        opts).enqueue(new Callback<Product2>() {
      @Override
      public void onResponse(Call<Product2> call, Response<Product2> response) {
        if (response.isSuccessful()) {
          Product2 product = response.body();

          // Raw JSON attributes are turned into typed attributes and stored back on the product
          // before the callback fires; a null list leaves the attributes untouched.
          if (product.getRawAttributes() != null) {
            List<JsonElement> productAttributesObj = product.getRawAttributes();
            List<ProductAttribute> attributes = new ArrayList<>();

            // Attributes arrive either as full objects or as plain strings
            for (JsonElement jsonElement : productAttributesObj) {
              if (jsonElement instanceof JsonObject) {
                // A new Gson instance maps the object's fields onto ProductAttribute through the
                // instrumented wrapper.
                ProductAttribute attribute = GsonInstrumentation.fromJson(new Gson(), jsonElement, ProductAttribute.class);
                attributes.add(attribute);
              } else {
                // A non-object element, such as the primitive "Waterproof", becomes an attribute
                // with only its value set.
                String attributeString = jsonElement.getAsString();
                ProductAttribute textAttribute = new ProductAttribute();
                textAttribute.setValue(attributeString);
                attributes.add(textAttribute);
              }
            }

            product.setAttributes(attributes);
          }

          resultCallback.onSuccess(product);
        } else {
          resultCallback.onError(response.code() == 404 ? 29 : 2);
        }
      }

      @Override
      public void onFailure(Call<Product2> call, Throwable t) {
        resultCallback.onError(toErrorCode(t));
      }
    });
  }

  /**
   * Builds the whole request from the shared search state. A non-empty category takes precedence
   * over the query, and the resulting path decides which endpoint is called.
   */
  public void searchProducts(ConnectivityChecker connectivityChecker, final ResultCallback<SearchResult> resultCallback) {
    ProductSearchState searchState = ProductSearchState.getInstance();
    String category;
    Map<String, String> queryFields = new HashMap<>();
    // For example, filters colour=red, colour=blue and size=M produce colour=red,blue and size=M.
    for (ProductFilter filter : searchState.getFilters()) {
      // Values of one facet are alternatives, sent as one comma-separated parameter.
      queryFields.merge(filter.getKey(), filter.getValue(), (a, b) -> a + "," + b);
    }
    category = searchState.getCategory();
    String query = searchState.getQuery();

    if (category != null && !category.equals("")) {
      // Category shoes becomes the path category/shoes.
      category = "category/" + category;
    } else if (query != null && !query.equals("")) {
      // Queries sku=,ABC and sku=ABC both send sku=ABC; the sku=, form is tested first so its
      // comma is stripped along with the prefix.
      if (query.contains("sku=,")) {
        queryFields.put("sku", query.replace("sku=,", ""));
      } else if (query.contains("sku=")) {
        queryFields.put("sku", query.replace("sku=", ""));
      } else {
        queryFields.put("query", query);
      }

      category = "search";
    } else if (query != null && query.equals("")) {
      category = "search";
    } else {
      // Reached only when both category and query are null.
      category = "";
    }


    // Put after the filters, so these values overwrite any filter using the keys channel or
    // customerLoyalty.
    queryFields.put("channel", settings.getChannel());
    queryFields.put("customerLoyalty", "1");

    // Empty only in the branch where category and query are both null, which sends the call to the
    // uncategorised endpoint.
    if (category != null && !category.equals("")) {
      searchWithCategory(resultCallback, queryFields, category);
    } else {
      fetchProductsWithoutCategory(resultCallback, queryFields);
    }

  }

  /**
   * An IOException, as raised for transport failures, becomes 1; any other throwable becomes 2.
   */
  private int toErrorCode(Throwable t) {
    return t instanceof IOException ? 1 : 2;
  }

  /**
   * Clears only the singleton; the static service and customer repository stay until the next
   * getInstance call replaces the service.
   */
  public static void reset() {
    instance = null;
  }

  /**
   * Stock listing for one product at one store; 404 maps to 29 and other failures are handled as
   * in the other calls.
   */
  public void fetchStoreStock(ConnectivityChecker connectivityChecker, String productId, String storeId, final ResultCallback<ProductListing> resultCallback) {
    productService.getStoreStockForProduct(settings.getStore(), productId, storeId, settings.getChannel()).enqueue(new Callback<ProductListing>() {
      @Override
      public void onResponse(Call<ProductListing> call, Response<ProductListing> response) {
        if (response.isSuccessful()) {
          resultCallback.onSuccess(response.body());
        } else {
          resultCallback.onError(response.code() == 404 ? 29 : 2);
        }
      }

      @Override
      public void onFailure(Call<ProductListing> call, Throwable t) {
        resultCallback.onError(toErrorCode(t));
      }
    });
  }
}
