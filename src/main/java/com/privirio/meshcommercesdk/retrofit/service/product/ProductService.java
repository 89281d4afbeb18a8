/*
 * Declares Retrofit calls for the product catalogue: single product details, listing searches with
 * or without a category path, per-store stock, barcode lookup and a spin set of images. Every
 * method returns an unexecuted Call.
 */
package com.privirio.meshcommercesdk.retrofit.service.product;

import java.util.List;
import java.util.Map;

import product.Product2;

import search.SearchResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import app.model.media.ImageResource;

public interface ProductService {

    /**
     * The options map uses encoded = true, so Retrofit inserts its keys and values without
     * percent-encoding, and callers must encode them first. The channel and expand values are
     * encoded normally.
     */
    @GET("/stores/{storeName}/products/{sku}")
    Call<Product2> getProductDetails(@Path("storeName") String storeName,
                                    @Path("sku") String productId,
                                    @Query("channel") String channel,
                                    @Query("expand") String expand,
                                    @QueryMap(encoded = true) Map<String, String> options);

    /**
     * Because the path is encoded, slashes survive: a categoryOrFiltersParams of womens/shoes
     * requests /stores/shop/products/womens/shoes instead of womens%2Fshoes.
     */
    @GET("/stores/{storeName}/products/{categoryOrFiltersParams}")
    Call<SearchResult> getProducts(@Path("storeName") String storeName,
                                @Path(value = "categoryOrFiltersParams", encoded = true) String categoryOrFiltersParams,
                                @QueryMap(encoded = true) Map<String, String> options);

    /**
     * Runs the same search with no path segment after products, taking every filter from the
     * options map.
     */
    @GET("/stores/{storeName}/products")
    Call<SearchResult> getProductsWithoutCategory(@Path("storeName") String storeName,
                                  @QueryMap(encoded = true) Map<String, String> options);


    //get stock listing request for product
    @GET("/stores/{storeName}/products/{sku}/storeavailability/{storeLocationId}")
    Call<stock.ProductListing> getStoreStockForProduct(@Path("storeName") String storeName, @Path("sku") String sku, @Path("storeLocationId") String storeLocationId, @Query("channel") String channel);

    //get barcode
    @GET("/stores/{storeName}/barcodes/{sku}")
    Call<Product2> getBarcode(@Path("storeName") String storeName, @Path("sku") String sku, @Query("expand") String expand, @Query("channel") String channel);

    //get image spine set
    @GET("/stores/{storeName}/products/{sku}/imageSpinSet")
    Call<List<ImageResource>> getImageSpinSet(@Path("storeName") String storeName, @Path("sku") String sku, @Query("channel") String channel);
}
