/*
 * Serves product data by pairing a remote source with a local store that holds the current
 * product, listing filters, paging state and spin-set images, plus a separate recently viewed
 * store. The synchronous getters and setters only forward to those stores. The suspend methods
 * call the remote source and copy successful results into the local store, so later synchronous
 * reads such as getPeekProduct or getAvailableFilters reflect the last fetch. Listing state
 * (category, keyword, start, max, filters) has to be set before getProductList, which reads it
 * from the local store to choose the request.
 */
package com.vallario.data.repositories.product

import com.vallario.data.repositories.product.recentlyviewed.RecentlyViewedDataStore
import com.vallario.domain.common.Result
import com.vallario.domain.entities.product.Product
import com.vallario.domain.entities.product.ProductFilter
import com.vallario.domain.entities.productlist.Facet
import com.vallario.domain.entities.productlist.ProductList
import com.vallario.domain.entities.productlist.Value
import com.vallario.domain.entities.resizeimage.ResizedMainImage
import com.vallario.domain.entities.storestock.StoreAvailabilities
import com.vallario.domain.exception.product.NoProductFoundException
import com.vallario.domain.repositories.ProductRepository

class ProductRepositoryDefault constructor(
    private val remoteDataSource: ProductDataSource,
    private val localDataStore: ProductDataStore,
    private val recentlyViewedDataStore: RecentlyViewedDataStore
) : ProductRepository {

    override fun applyFilter() {
        localDataStore.applyFilter()
    }

    override fun clearRecentlyViewedProducts() {
        recentlyViewedDataStore.clearRecentlyViewedProducts()
    }

    /**
     * A successful barcode lookup replaces the cached product, so a later getProductDetails for
     * the same sku is answered from the cache; failures leave the cache as it was.
     */
    override suspend fun getBarcode(barcode: String): Result<Product> {
        val result = remoteDataSource.getProductFromBarCode(barcode)
        if (result is Result.Success) {
            localDataStore.setCacheProduct(result.data)
        }
        return result
    }

    override fun getApplyingFilters(): List<ProductFilter> {
        return localDataStore.getApplyingFilters()
    }

    override fun getAvailableFilters(): List<Facet> {
        return localDataStore.getAvailableFilters()
    }

    override fun getCategory(): String {
        return localDataStore.getCategory()
    }

    override fun getDeliveryContent(sku: String): String? {
        return localDataStore.getDeliveryContent(sku)
    }

    /**
     * getProduct and getPeekProduct both return the same cached product from the local store.
     */
    override fun getProduct(): Product? {
        return localDataStore.getPeekProduct()
    }

    override fun getPeekProduct(): Product? {
        return localDataStore.getPeekProduct()
    }

    override fun getProductCount(): Int? {
        return localDataStore.getProductCount()
    }

    /**
     * The cache is tested only for emptiness, not for a matching plu, so a non-empty list is
     * returned whatever plu is passed.
     */
    override suspend fun getImageSpinSet(plu: String): Result<List<ResizedMainImage>> {
        if (localDataStore.getResizedMainImageList().isEmpty()) {
            val result = remoteDataSource.getImageSpinSet(plu)
            if (result is Result.Success) {
                localDataStore.setCurrentProductPLU(plu)
                localDataStore.setResizedMainImageList(result.data)
            } else {
                // On failure the stored plu is blanked and the image list emptied, so the next
                // call goes to the remote source again.
                localDataStore.setCurrentProductPLU("")
                localDataStore.clearResizedMainImageList()
            }
            return result
        }

        // Cached images are served without a remote call
        return Result.Success(localDataStore.getResizedMainImageList())
    }

    override fun getProductName(): String? {
        return localDataStore.getProductName()
    }

    /**
     * A cached product whose sku equals the requested sku is returned as is, and fetchStoreStock
     * is then not used. Otherwise the remote result is fetched and, on success, replaces the
     * cached product.
     */
    override suspend fun getProductDetails(sku: String, fetchStoreStock: Boolean): Result<Product> {
        if (localDataStore.getPeekProduct() != null) {
            if (localDataStore.getPeekProduct()?.sku == sku) {
                return Result.Success(localDataStore.getPeekProduct()!!)
            }
        }
        val result = remoteDataSource.getProductDetails(sku, fetchStoreStock)
        if (result is Result.Success) {
            localDataStore.setCacheProduct(result.data)
        }
        return result
    }

    override suspend fun getProductList(): Result<ProductList> {
        // Once the local store reports no more pages, the method returns an error at once and
        // makes no remote call.
        if (!localDataStore.isMoreAvailable()) {
            return Result.Error(NoProductFoundException())
        }

        val filters = (localDataStore.getFilterOptions())
        // An empty category-or-filter parameter selects the request without a category. Any other
        // value is passed with the filter options to the category or search request.
        val outcome = if (localDataStore.getCategoryOrFilterParam() == "") {
            remoteDataSource.getProductsWithoutCategory(filters)
        } else {
            remoteDataSource.getProductsWithCategoryOrSearch(
                filters,
                localDataStore.getCategoryOrFilterParam()
            )
        }

        if (outcome is Result.Success) {
            // A success whose products list is null is still returned to the caller, but it is not
            // loaded into the local store, so the cached listing and paging state stay unchanged.
            if (outcome.data.products != null) {
                localDataStore.loadData(outcome.data)
            }
        }

        return outcome
    }

    override fun getProductReturnContent(sku: String): String? {
        return localDataStore.getProductReturnContent(sku)
    }

    override fun getQuickRefineFilter(): Facet? {
        return localDataStore.getQuickRefineFilter()
    }

    /**
     * The flag is passed straight to the recently viewed store, which does the selection.
     */
    override fun getRecentlyViewedProducts(consistentCurrencyCode: Boolean): List<Product> {
        return recentlyViewedDataStore.getRecentlyViewedProducts(consistentCurrencyCode)
    }

    override fun getSelectedFacetFilter(index: Int): Facet? {
        return localDataStore.getSelectedFacetFilter(index)
    }

    override fun getSelectedFilters(): List<ProductFilter> {
        return localDataStore.getSelectedFilters()
    }

    override fun getSelectedSortValue(): Value? {
        return localDataStore.getSelectedSortValue()
    }

    override fun getSortingOptions(): List<Value> {
        return localDataStore.getSortingOptions()
    }

    /**
     * Store stock always comes from the remote source and is never cached here.
     */
    override suspend fun getStoreStockForProduct(
        productSKU: String,
        storeId: String
    ): Result<StoreAvailabilities> {
        return remoteDataSource.getStoreStockForProduct(productSKU, storeId)
    }

    override fun removeAllFilters() {
        localDataStore.removeAllFilters()
    }

    override fun removeFilter(filter: ProductFilter?) {
        localDataStore.removeFilter(filter)
    }

    override fun resetCurrentFacetValues(facet: Facet?) {
        localDataStore.resetCurrentFacetValues(facet)
    }

    override fun resetFilters() {
        localDataStore.resetFilters()
    }

    override fun saveRecentlyViewedProduct(product: Product) {
        return recentlyViewedDataStore.saveRecentlyViewedProduct(product)
    }

    override fun setBaseFilters(filters: List<ProductFilter>?) {
        localDataStore.setBaseFilters(filters)
    }

    override fun setCategory(category: String) {
        localDataStore.setCategory(category)
    }

    override fun setMax(max: Int) {
        localDataStore.setMax(max)
    }

    override fun setSearchKeyword(keyword: String?) {
        localDataStore.setSearchKeyword(keyword)
    }

    /**
     * Start and max are stored only here. They take effect on the next getProductList through the
     * filter options that the local store builds.
     */
    override fun setStart(start: Int) {
        localDataStore.setStart(start)
    }

    override fun setStoreSelectedValue(value: Value) {
        localDataStore.setStoreSelectedValue(value)
    }
}
