/*
 * Declares the in-memory state behind product browsing: a loaded ProductList with its facets and
 * sort values, selected and applying filters, paging bounds, the current product and its resized
 * images. Mutators and getters work on that shared state, so what a getter returns depends on
 * earlier calls such as loadData, the filter setters, setStart and setMax. Derived values such as
 * the filter option map and the category-or-filter parameter are read back from it to form later
 * requests.
 */
package com.vallario.data.repositories.product;

import com.vallario.domain.entities.product.Product;
import com.vallario.domain.entities.product.ProductFilter;
import com.vallario.domain.entities.productlist.Facet;
import com.vallario.domain.entities.productlist.ProductList;
import com.vallario.domain.entities.productlist.Value;
import com.vallario.domain.entities.resizeimage.ResizedMainImage;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

public interface ProductDataStore {
  public void loadData(ProductList productsFilters) ;

  public List<ProductFilter> getApplyingFilters() ;

  public void applyFilter() ;

  public List<Facet> getAvailableFilters() ;

  public String getCategory() ;

  /**
   * Declares the checked UnsupportedEncodingException, so callers must handle it even though other
   * getters here throw nothing checked.
   */
  public String getCategoryOrFilterParam() throws UnsupportedEncodingException ;

  public Map<String, String> getFilterOptions() ;

  public Product getPeekProduct() ;

  /**
   * Returns a boxed Integer rather than int, so the type allows null and callers should not unbox
   * it without checking.
   */
  public Integer getProductCount() ;

  public String getProductName() ;

  public Facet getQuickRefineFilter() ;

  public List<ResizedMainImage> getResizedMainImageList() ;

  public Facet getSelectedFacetFilter(int index) ;

  public List<ProductFilter> getSelectedFilters() ;

  public Value getSelectedSortValue() ;

  public List<Value> getSortingOptions() ;

  public boolean isMoreAvailable() ;

  public void removeAllFilters() ;

  public void removeFilter(ProductFilter filter) ;

  public void resetCurrentFacetValues(Facet facet) ;

  public void resetFilters() ;

  public void setBaseFilters(List<ProductFilter> filters) ;

  public void setCacheProduct(Product product) ;

  public void setCurrentProductPLU(String plu) ;

  public void setMax(int max) ;

  public void setSearchKeyword(String keyword) ;

  public void setStart(int start) ;

  public void setStoreSelectedValue(Value value) ;

  public void setCategory(String category) ;

  public void setResizedMainImageList(List<ResizedMainImage> productList) ;

  public void clearResizedMainImageList() ;

  public String getProductReturnContent(String plu) ;

  public String getDeliveryContent(String plu) ;
}
