/*
 * Declares the remote product queries as suspend-style calls that take a Continuation and return
 * Object, each producing a Result. The calls cover single-product lookups by PLU or barcode, store
 * stock, image sets, and filtered product listings.
 */
package com.vallario.data.repositories.product;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.product.Product;
import com.vallario.domain.entities.productlist.ProductList;
import com.vallario.domain.entities.resizeimage.ResizedMainImage;
import com.vallario.domain.entities.storestock.StoreAvailabilities;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

public interface ProductDataSource {
  public Object getProductDetails(String plu, boolean extended, Continuation<? super Result<Product>> cont) ;

  public Object getStoreStockForProduct(String plu, String storeId, Continuation<? super Result<StoreAvailabilities>> cont) ;

  public Object getProductFromBarCode(String barCode, Continuation<? super Result<Product>> cont) ;

  public Object getImageSpinSet(String plu, Continuation<? super Result<? extends List<ResizedMainImage>>> cont) ;

  public Object getProductsWithoutCategory(Map<String, String> filters, Continuation<? super Result<ProductList>> cont) ;

  /**
   * Differs from getProductsWithoutCategory only by the extra structuredUrl argument, which sits
   * alongside the same string filter map.
   */
  public Object getProductsWithCategoryOrSearch(Map<String, String> filters, String structuredUrl, Continuation<? super Result<ProductList>> cont) ;
}
