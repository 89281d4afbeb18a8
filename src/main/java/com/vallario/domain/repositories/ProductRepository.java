/*
 * Declares product browsing. getProductList takes no query arguments, so it draws on state set
 * through setters for paging, category, search keyword and filters. The interface also covers
 * product details, spin images, store stock, barcode lookup and recently viewed products. Only the
 * Object-returning members suspend; the rest read or change state held behind the interface.
 */
package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.product.Product;
import com.vallario.domain.entities.product.ProductFilter;
import com.vallario.domain.entities.productlist.Facet;
import com.vallario.domain.entities.productlist.ProductList;
import com.vallario.domain.entities.productlist.Value;
import com.vallario.domain.entities.resizeimage.ResizedMainImage;
import com.vallario.domain.entities.storestock.StoreAvailabilities;

import java.io.UnsupportedEncodingException;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface ProductRepository {
    /**
     * Takes no arguments, so whatever it applies comes from state set earlier through the filter
     * setters below.
     */
    void applyFilter();

    void clearRecentlyViewedProducts();

    /**
     * setMax and setStart hold int paging values, which getProductList must rely on because it
     * takes no paging arguments of its own.
     */
    void setMax(int max);

    void setStart(int start);

    void setCategory(String category);

    void setSearchKeyword(String keyword);

    /**
     * Returns a boxed Integer, so the value may be null where a primitive could not be.
     */
    Integer getProductCount();

    void setBaseFilters(List<ProductFilter> filters);

    void resetFilters();

    String getProductName();

    Value getSelectedSortValue();

    String getCategory();

    String getProductReturnContent(String key);

    String getDeliveryContent(String key);

    Facet getSelectedFacetFilter(int position);

    List<Facet> getAvailableFilters();

    List<Value> getSortingOptions();

    void removeFilter(ProductFilter productFilter);

    void removeAllFilters();

    List<ProductFilter> getSelectedFilters();

    void setStoreSelectedValue(Value value);

    Facet getQuickRefineFilter();

    List<ProductFilter> getApplyingFilters();

    void resetCurrentFacetValues(Facet facet);

    /**
     * This is the one member declared to throw the checked UnsupportedEncodingException, so Java
     * callers must catch or declare it.
     */
    Object getProductList(Continuation<? super Result<ProductList>> continuation) throws UnsupportedEncodingException;

    Object getProductDetails(String productId, boolean refresh, Continuation<? super Result<Product>> continuation);

    Object getImageSpinSet(String productId, Continuation<? super Result<? extends List<ResizedMainImage>>> continuation);

    List<Product> getRecentlyViewedProducts(boolean includeCurrent);

    void saveRecentlyViewedProduct(Product product);

    /**
     * getProduct and getPeekProduct return a Product without suspending and without a Result
     * wrapper, unlike getProductDetails above.
     */
    Product getProduct();

    Product getPeekProduct();

    Object getStoreStockForProduct(String productId, String storeId, Continuation<? super Result<StoreAvailabilities>> continuation);

    Object getBarcode(String barcode, Continuation<? super Result<Product>> continuation);
}
