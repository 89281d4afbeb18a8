package app.catalog;

import com.privirio.meshcommercesdk.model.navigation.ProductFilter;

import search.Facet2;
import search.FacetValue;
import search.ResultSort;

import java.util.ArrayList;
import java.util.List;

/**
 * The product search the customer is building, shared by every product list: the query, the
 * filters, the page and the sort, and what the last results said about them (the facets that can
 * refine the list, how many products there are and how many are shown).
 */
public class ProductSearchState {

    private static ProductSearchState instance;

    private String query;
    private String category;
    private List<ProductFilter> filters = new ArrayList<>();
    private int pageIndex;
    private int sortMode;
    private int sortOrder;
    private Facet2 selectedOption;

    private ResultSort sort;
    private String totalResultsText;
    private List<Facet2> filterOptions = new ArrayList<>();
    private List<Facet2> selectedFacets = new ArrayList<>();
    private int productCount;
    private int resultCount;

    public static synchronized ProductSearchState getInstance() {
        if (instance == null) instance = new ProductSearchState();
        return instance;
    }

    /**
     * Keeps what a page of results said about the search.
     */
    public void updateResults(ResultSort sort, String totalResultsText, int sortMode, List<Facet2> filterOptions,
                              List<Facet2> selectedFacets, int productCount, int resultCount) {
        this.sort = sort;
        this.totalResultsText = totalResultsText;
        this.sortMode = sortMode;
        this.filterOptions = filterOptions != null ? filterOptions : new ArrayList<>();
        this.selectedFacets = selectedFacets != null ? selectedFacets : new ArrayList<>();
        this.productCount = productCount;
        this.resultCount = resultCount;
    }

    /**
     * The first page is offset 0; a search on it starts the product list again.
     */
    public int getOffset() {
        return pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getQuery() {
        return query;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * The search as the analytics record it: the category, the query and the filters.
     */
    public String getState() {
        return "category=" + category + ", query=" + query + ", filters=" + filters.size();
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setSearchTerm(String searchTerm) {
        this.query = searchTerm;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public List<ProductFilter> getFilters() {
        return filters;
    }

    public List<ProductFilter> getSelectedFilters() {
        return filters;
    }

    public void setFilters(List<ProductFilter> filters) {
        this.filters = filters != null ? new ArrayList<>(filters) : new ArrayList<>();
    }

    public void addFilter(ProductFilter filter) {
        filters.add(filter);
    }

    public void removeFilterAt(int index) {
        filters.remove(index);
    }

    public List<Facet2> getFilterOptions() {
        return filterOptions;
    }

    public Facet2 getFilterAt(int index) {
        return filterOptions.get(index);
    }

    public Facet2 getSelectedOption() {
        return selectedOption;
    }

    public void selectOption(Facet2 option) {
        this.selectedOption = option;
    }

    public void clearSelection() {
        selectedOption = null;
    }

    /**
     * The values of the facet being refined, or none.
     */
    public List<FacetValue> getSections() {
        return selectedOption != null ? selectedOption.getValues() : new ArrayList<>();
    }

    /**
     * The filters, the sort and the facet being refined go; the query stays.
     */
    public void clearOptions() {
        filters.clear();
        selectedOption = null;
        sortMode = 0;
        sortOrder = 0;
        pageIndex = 0;
    }

    public int getResultCount() {
        return resultCount;
    }

    public boolean hasMore() {
        return productCount < resultCount;
    }

    /**
     * Starts a new search: no query, options or results.
     */
    public void resetSearch() {
        query = null;
        clearOptions();
        filterOptions = new ArrayList<>();
        selectedFacets = new ArrayList<>();
        productCount = 0;
        resultCount = 0;
    }

    public void reset() {
        resetSearch();
    }
}
