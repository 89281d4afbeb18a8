/*
 * Retrofit endpoints for products: lookups of one product by id or barcode, its spin images and
 * its store stock, and product listings with or without a category path. The listing and detail
 * calls take caller-built query maps marked encoded, so their keys and values go into the URL
 * exactly as given. Each call suspends through the trailing Continuation and returns a Response
 * whose body is null on an error status.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.product.Product;
import com.vallario.domain.entities.productlist.ProductList;
import com.vallario.domain.entities.resizeimage.ResizedMainImage;
import com.vallario.domain.entities.storestock.StoreAvailabilities;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ProductService {
    @GET("/stores/{storeName}/products/{plu}/imageSpinSet")
    Object getImageSpinSet(
            @Path("storeName") String storeName,
            @Path("plu") String plu,
            @Query("channel") String channel,
            Continuation<? super Response<List<ResizedMainImage>>> continuation
    );

    /**
     * The expand query and the map are both appended, so an "expand" key in the map adds a second
     * expand parameter instead of replacing this one; a null expand is omitted.
     */
    @GET("/stores/{storeName}/products/{plu}")
    Object getProductDetails(
            @Path("storeName") String storeName,
            @Path("plu") String plu,
            @Query("channel") String channel,
            @Query("expand") String expand,
            @QueryMap (encoded = true) Map<String, String> map,
            Continuation<? super Response<Product>> continuation
    );

    @GET("/stores/{storeName}/barcodes/{barcodeContent}")
    Object getProductFromBarCode(
            @Path("storeName") String storeName,
            @Path("barcodeContent") String barcodeContent,
            @Query("expand") String expand,
            @Query("channel") String channel,
            Continuation<? super Response<Product>> continuation
    );

    @GET("/stores/{storeName}/products/{categoryOrFiltersParams}")
    Object getProducts(
            @Path("storeName") String storeName,
            @Path(value = "categoryOrFiltersParams", encoded = true) String categoryOrFiltersParams,
            @QueryMap (encoded = true) Map<String, String> map,
            Continuation<? super Response<ProductList>> continuation
    );

    /**
     * The same listing as getProducts without the path segment. Neither method has a channel
     * parameter, so any channel must come in the map.
     */
    @GET("/stores/{storeName}/products")
    Object getProductsWithoutCategory(
            @Path("storeName") String storeName,
            @QueryMap (encoded = true) Map<String, String> map,
            Continuation<? super Response<ProductList>> continuation
    );

    @GET("/stores/{storeName}/products/{plu}/storeavailability/{storeLocationId}")
    Object getStoreStockForProduct(
            @Path("storeName") String storeName,
            @Path("plu") String plu,
            @Path("storeLocationId") String storeLocationId,
            @Query("channel") String channel,
            Continuation<? super Response<StoreAvailabilities>> continuation
    );

}
