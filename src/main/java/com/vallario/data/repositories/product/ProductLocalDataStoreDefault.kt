/*
 * Holds the in-memory state of one product listing or search session and turns it into request
 * parameters: paging offsets, category or search keyword, base filters, the filters being applied,
 * the chosen sort value, plus a cached product and a list of resized images. loadData stores each
 * fetched ProductList and clears isFirstCall, which decides whether base filters come from
 * setBaseFilters or are rebuilt from the loaded facets and sort order. getCategoryOrFilterParam is
 * where a request is assembled: it returns the path part and refills filterOptions from
 * appliedFiltersParams, which merges filters through arrangeKeyAndValues and then encodeParams.
 * Setters such as setCategory, setSearchKeyword, setStart and setMax only affect requests
 * assembled after they run.
 */
package com.vallario.data.repositories.product

import com.vallario.data.common.HawkUtils
import com.vallario.domain.entities.product.Product
import com.vallario.domain.entities.product.ProductFilter
import com.vallario.domain.entities.productlist.Facet
import com.vallario.domain.entities.productlist.ProductList
import com.vallario.domain.entities.productlist.SortOrder
import com.vallario.domain.entities.productlist.Value
import com.vallario.domain.entities.resizeimage.ResizedMainImage
import com.vallario.domain.repositories.FasciaConfigRepository
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class ProductLocalDataStoreDefault(private val fasciaConfigRepository: FasciaConfigRepository) : ProductDataStore {

    /**
     * Set by setStoreSelectedValue and cleared by resetFilters; when the loaded list has a sort
     * key, this value is written under that key and overrides any sort entry added from filters.
     */
    private var selectedSortValue: Value? = null

    override fun getSelectedSortValue() = selectedSortValue
    companion object {
        private const val CATEGORY = "category/"
        private const val KEYWORDS = "query"
        private const val SEARCH = "search"
        private const val DELIVERY = "DELIVERY"
        private const val RETURN = "RETURNS"
        private const val CUSTOMERLOYALTY = "customerLoyalty"
        /**
         * Matched as a substring when removing sort entries, so a key like "sortBy" also counts,
         * but matched exactly in arrangeKeyAndValues.
         */
        const val SORT_KEYWORD = "sort"
        private const val SKU = "sku"
        private const val SKU_EQUALS_COMMA = "sku=,"
        private const val SKU_EQUALS = "sku="
        private const val CHANNEL = "channel"
    }

    /**
     * Sent as the "from" and "max" parameters; loadData moves start to the size of the loaded
     * page, and resetFilters sets both to 0, so max must be set again before the next request.
     */
    private var start = 0
    private var max = 24

    private var searchKeyword: String? = null
    private var category: String? = null
    private var currentProductPLU: String? = null
    private var product: Product? = null
    /**
     * True until loadData runs and again after resetFilters or removeAllFilters; while true, base
     * filters come from setBaseFilters rather than from the loaded facets.
     */
    private var isFirstCall = true

    private val resizedMainImageList: MutableList<ResizedMainImage?> = ArrayList()
    override fun getResizedMainImageList() = resizedMainImageList
    private var applyingFilters: MutableList<ProductFilter>? = null
    override fun getApplyingFilters() = applyingFilters

    private var baseFilters: MutableList<ProductFilter>? = null
    private var productList: ProductList? = null
    private var isMoreAvailable = false
    override fun isMoreAvailable() = isMoreAvailable
    /**
     * Callers get this same map instance, which getCategoryOrFilterParam clears and refills on
     * every call.
     */
    private val filterOptions: MutableMap<String, String> = HashMap()
    override fun getFilterOptions() = filterOptions

    override fun setCacheProduct(product: Product) {
        this.product = product
    }

    override fun getPeekProduct(): Product? = product

    override fun setCurrentProductPLU(plu: String) {
        currentProductPLU = plu
    }

    /**
     * Discards the previous list and rebuilds it from the selected flags of the loaded facets, so
     * loadData must have stored a list with facets first.
     */
    override fun applyFilter() {
        applyingFilters = when (applyingFilters) {
            null -> CopyOnWriteArrayList()
            else -> ArrayList()
        }
        productList?.facets!!.forEach { facet ->
            facet.values.forEach { facetValue ->
                if (facetValue != null) {
                    val filter = ProductFilter(
                        facet.displayName,
                        facet.key,
                        facetValue.displayName,
                        facetValue.value,
                        facet.isExclusive
                    )
                    // The list starts empty on each call, so this lookup only finds an equal
                    // filter added earlier in this same pass.
                    val indexOfFilter = applyingFilters!!.indexOf(filter)
                    if (facetValue.selected && indexOfFilter == -1) {
                        applyingFilters!!.add(filter)
                    } else if (!facetValue.selected && indexOfFilter > -1) {
                        if (indexOfFilter < applyingFilters!!.size) {
                            applyingFilters!!.removeAt(indexOfFilter)
                        }
                    }
                }
            }
        }
    }

    override fun getCategoryOrFilterParam(): String {
        val result: String
        // Rebuilt from scratch so no option from an earlier request survives.
        filterOptions.clear()
        filterOptions.putAll(appliedFiltersParams)
        // A non-empty category wins over any search keyword.
        if (category != null && category != "") {
            result = CATEGORY + category
        } else if (searchKeyword != null && searchKeyword != "") {
            // "sku=," is checked before "sku=" because both match; for "sku=,123" this gives sku
            // "123", while stripping only "sku=" would leave ",123".
            if (searchKeyword?.contains(SKU_EQUALS_COMMA) == true) {
                result = SEARCH
                filterOptions[SKU] = searchKeyword!!.replace(SKU_EQUALS_COMMA, "")
            } else if (searchKeyword?.contains(SKU_EQUALS) == true) {
                result = SEARCH
                filterOptions[SKU] = searchKeyword!!.replace(SKU_EQUALS, "")
            } else {
                result = SEARCH
                filterOptions[KEYWORDS] = searchKeyword!!
            }
        } else if (searchKeyword == "") {
            result = SEARCH
        } else {
            result = ""
        }
        // Added in every branch, including when the returned path is empty.
        filterOptions[CHANNEL] = fasciaConfigRepository.channelName
        filterOptions[CUSTOMERLOYALTY] = "1"
        return result
    }

    /**
     * Scans the cached product's information blocks for the first title equal to "RETURNS"
     * ignoring case; returns an empty string when there is no cached product, no blocks or no
     * match.
     */
    override fun getProductReturnContent(plu: String): String {
        var result = ""
        product?.let { product ->
            product.informationBlocks?.let { informationBlocks ->
                for (infoBlock in informationBlocks) {
                    if (infoBlock.title.equals(RETURN, ignoreCase = true)) {
                        result = infoBlock.content.toString()
                        break
                    }
                }
            }
        }
        return result
    }

    /**
     * Same lookup as the return content, keyed on "DELIVERY".
     */
    override fun getDeliveryContent(plu: String): String {
        var result = ""
        product?.let { product ->
            product.informationBlocks?.let { informationBlocks ->
                for (infoBlock in informationBlocks) {
                    if (infoBlock.title.equals(DELIVERY, ignoreCase = true)) {
                        result = infoBlock.content.toString()
                        break
                    }
                }
            }
        }
        return result
    }

    override fun getSelectedFacetFilter(position: Int): Facet? {
        val facets = productList?.facets
        // Positions at or beyond the facet count, or a missing list, give null.
        return if (facets != null && facets.size > position) facets[position] else null
    }

    /**
     * Built from the list's default applied filters; values lacking a display name or value are
     * skipped.
     */
    override fun getSelectedFilters(): List<ProductFilter>
        {
            val selectedFilterList: MutableList<ProductFilter> = ArrayList()
            productList?.defaultAppliedFilters?.forEach { facet ->
                val facetName = facet.displayName
                val facetKey = facet.key
                facet.values.forEach { facetValue ->
                    if (facetValue != null) {
                        val productFilter = facetValue.displayName?.let { valueName ->
                            facetValue.value?.let { valueKey ->
                                ProductFilter(facetName, facetKey, valueName, valueKey, facet.isExclusive)
                            }
                        }
                        if (productFilter != null) {
                            // A filter is cancellable only when it is absent from the current base
                            // filters.
                            productFilter.isCancellable = isCancellable(productFilter)
                            selectedFilterList.add(productFilter)
                        }
                    }
                }
            }
            // Non-cancellable filters come first
            selectedFilterList.sortWith(Comparator { first, second ->
                first.isCancellable.compareTo(second.isCancellable)
            })
            return selectedFilterList
        }

    override fun getProductName() = productList?.name

    override fun getProductCount() = productList?.count

    /**
     * For example, 24 products with totalFound 100 sets isMoreAvailable and start to 24; a null
     * product list leaves both as they were.
     */
    override fun loadData(productList: ProductList) {
        this.productList = productList
        val products: MutableList<Product>? = productList.products
        if (products != null) {
            if (products.size < productList.totalFound) {
                isMoreAvailable = true
                start = products.size
            } else {
                isMoreAvailable = false
            }
        }
        // From here on resolveBaseFilters derives base filters from the loaded facets.
        isFirstCall = false
    }

    /**
     * Removes the first sort entry from the base filters and from the applying filters.
     */
    private fun clearSort() {
        baseFilters?.also {
            removeDataFromFilters(it)
        }
        applyingFilters?.also {
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.key?.contains(SORT_KEYWORD) == true && item.value != null) {
                    val index = it.indexOf(item)
                    // Leaving the loop right after removing means the iterator is never advanced
                    // past a change to the list.
                    it.removeAt(index)
                    break
                }
            }
        }
    }

    /**
     * Removes at most one entry through the list iterator itself, so the list can be changed
     * during the walk.
     */
    private fun removeDataFromFilters(previousFilters: MutableList<ProductFilter>?) {
        val iterator = previousFilters?.listIterator()
        while (iterator?.hasNext() == true) {
            val item = iterator.next()
            if (item.key?.contains(SORT_KEYWORD) == true && item.value != null) {
                iterator.remove()
                break
            }
        }
    }

    /**
     * Falls back to an empty list when nothing has been loaded.
     */
    override fun getAvailableFilters(): List<Facet>? =
        productList?.facets ?: ArrayList()

    /**
     * Returns the first facet flagged as quick refine, or null.
     */
    override fun getQuickRefineFilter(): Facet?
        {
            productList?.facets?.also {
                for (facet in it) {
                    if (facet.isQuickRefine) return facet
                }
            }
            return null
        }

    override fun setStoreSelectedValue(value: Value) {
        selectedSortValue = value
        // The value object itself is marked, so the sort options of the loaded list now report it
        // as selected when base filters are regenerated.
        value.selected = true
    }

    override fun getSortingOptions(): List<Value>? =
        productList?.sortOrder?.sortOrderOptions ?: ArrayList()

    override fun removeFilter(filter: ProductFilter?) {
        if (filter != null) {
            // Only the first equal entry is removed; a missing list or filter leaves everything
            // unchanged.
            val index = applyingFilters?.indexOf(filter) ?: -1
            if (index != -1) {
                applyingFilters?.removeAt(index)
            }
        }
    }

    override fun removeAllFilters() {
        // Also switches base filters back to those given through setBaseFilters.
        isFirstCall = true
        applyingFilters?.clear()
    }

    override fun resetCurrentFacetValues(currentFacet: Facet?) {
        currentFacet?.values?.forEach { element ->
            element?.selected = false
        }
    }

    /**
     * Leaves applyingFilters, the loaded list and the cached product untouched.
     */
    override fun resetFilters() {
        isFirstCall = true
        start = 0
        max = 0
        category = null
        baseFilters = null
        searchKeyword = null
        selectedSortValue = null
        isMoreAvailable = false
    }

    override fun setResizedMainImageList(list: MutableList<ResizedMainImage?>) {
        // The entries are copied into this store's own list, so later changes to the argument do
        // not affect it.
        this.resizedMainImageList.clear()
        this.resizedMainImageList.addAll(list)
    }

    override fun clearResizedMainImageList() {
        resizedMainImageList.clear()
    }

    override fun getCategory(): String? {
        return category
    }

    override fun setCategory(category: String) {
        this.category = category
    }

    override fun setBaseFilters(baseFilters: MutableList<ProductFilter>?) {
        this.baseFilters = baseFilters
    }

    override fun setMax(max: Int) {
        this.max = max
    }

    override fun setSearchKeyword(searchKeyword: String?) {
        this.searchKeyword = searchKeyword
    }

    override fun setStart(start: Int) {
        this.start = start
    }

    /**
     * Merges filters into the given map and returns that same map.
     */
    private fun arrangeKeyAndValues(filterList: List<ProductFilter>?, hashMap: MutableMap<String, String>) : MutableMap<String, String> {
        filterList?.forEach { pFilter ->
            val map: MutableMap<String, String> = hashMap
            // A null key becomes the string "null".
            val key: String = pFilter.key.toString()
            pFilter.value?.let { _value ->
                when {
                    // Exclusive keys and the sort key keep only the latest value, stored as is.
                    map.containsKey(key)
                            && (pFilter.isExclusive || key == SORT_KEYWORD) -> map[key] =
                        _value
                    // For a repeated non-exclusive key the new value is appended: colour "red"
                    // then "blue" gives "red%2Cblue", since the comma is encoded too.
                    map.containsKey(key) -> if (map[key] != _value) map[key] =
                        map[key] + URLEncoder.encode(
                            ",$_value",
                            "UTF-8"
                        )
                    else -> map[key] = URLEncoder.encode(_value, "UTF-8")
                }
            }
        }
        return hashMap
    }

    /**
     * Computed anew on each read from start, max, base filters, applying or facet filters and the
     * sort value.
     */
    private val appliedFiltersParams: MutableMap<String, String>
        get() {
            // A concurrent map lets encodeParams remove and add entries while iterating over them
            // without a ConcurrentModificationException.
            val params: MutableMap<String, String> = ConcurrentHashMap()
            params["from"] = start.toString()
            params["max"] = max.toString()
            val previousAppliedFilters: List<ProductFilter>? = resolveBaseFilters()
            if (previousAppliedFilters?.isNotEmpty() == true) arrangeKeyAndValues(previousAppliedFilters, params)
            // On the first call or at offset 0 the applying filters are added when present;
            // otherwise, on later pages, every value of the loaded facets is added.
            if (isFirstCall || start == 0) if (applyingFilters?.isNotEmpty() == true) arrangeKeyAndValues(applyingFilters, params) else {
            } else if (productList?.facets?.isNotEmpty() == true) arrangeKeyAndValues(productFiltersFromSelectedFilters, params) else {
            }
            // Written last so the selected sort value replaces any sort entry set by the filters.
            productList?.sortOrder?.key?.let { key ->
                selectedSortValue?.value?.let { value ->
                    params[key] = value
                }
            }
            params.encodeParams()
            return params
        }

    /**
     * Includes every non-null value of every loaded facet, whether selected or not.
     */
    private val productFiltersFromSelectedFilters: List<ProductFilter>
        get() {
            val productFilterList: MutableList<ProductFilter> = ArrayList()
            productList?.facets!!.forEach { facet ->
                facet.values.forEach { facetValue ->
                    facetValue?.let {
                        val filter = ProductFilter(
                            facet.displayName,
                            facet.key,
                            it.displayName,
                            it.value,
                            isExclusive(facet.key)
                        )
                        productFilterList.add(filter)
                    }
                }
            }
            return productFilterList
        }

    private fun isCancellable(filter: ProductFilter): Boolean {
        // With no base filters at all the result is false, while an empty base list makes every
        // filter cancellable.
        val filterList = resolveBaseFilters()
        return filterList != null && filterList.indexOf(filter) == -1
    }

    private fun resolveBaseFilters(): List<ProductFilter>? {
        // Before the first load the caller's base filters are used; afterwards they are rebuilt
        // from the current facets and sort order.
        return if (isFirstCall) baseFilters else generateProductFiltersFromFacetList(
            productList?.facets,
            productList?.sortOrder
        )
    }

    private fun generateProductFiltersFromFacetList(
        facetList: MutableList<Facet>?,
        sortOrder: SortOrder?
    ): MutableList<ProductFilter> {
        val productFilterList: MutableList<ProductFilter> = ArrayList()
        // Without a sort order nothing is produced, even if facets exist.
        sortOrder?.let { noNullSortOrder ->
            facetList?.forEach { facet ->
                facet?.values?.forEach { facetValue ->
                    val productFilter =
                        if (facetValue?.displayName != null && facetValue.value != null) ProductFilter(
                            facet.displayName,
                            facet.key,
                            facetValue.displayName,
                            facetValue.value,
                            facet.isExclusive
                        ) else null
                    if (productFilter != null) {
                        productFilterList.add(productFilter)
                    }
                }
            }
            // Each selected sort option adds one filter under the sort order's key.
            noNullSortOrder.sortOrderOptions?.forEach { value ->
                if (value.selected) {
                    val productFilter = if (noNullSortOrder.key != null) ProductFilter(
                        null,
                        noNullSortOrder.key,
                        value.displayName,
                        value.value,
                        isExclusive(noNullSortOrder.key)
                    ) else null
                    if (productFilter != null) {
                        productFilterList.add(productFilter)
                    }
                }
            }
        }
        return productFilterList
    }

    /**
     * True if any loaded facet with this key is exclusive; false when nothing is loaded.
     */
    private fun isExclusive(key: String?): Boolean {
        productList?.facets?.forEach { facet ->
            if (facet.key == key && facet.isExclusive) return true
        }
        return false
    }

    // Entries whose key changes when encoded are replaced by the encoded key and value
    private fun MutableMap<String, String>.encodeParams() {
        // Entries whose key is unchanged keep their value exactly as it was stored.
        entries.forEach { entry ->
            val key = entry.key
            val value = entry.value
            val encodedKey = HawkUtils.encodeString(key)
            // Values already encoded by arrangeKeyAndValues are encoded again on this path, so
            // "%2C" becomes "%252C".
            val encodedValue = URLEncoder.encode(value, "UTF-8")
            if (key != encodedKey) {
                this.remove(key)
                this[encodedKey] = encodedValue
            }
        }
    }
}
