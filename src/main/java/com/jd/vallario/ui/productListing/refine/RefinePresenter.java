package com.jd.vallario.ui.productListing.refine;

import com.privirio.meshcommercesdk.model.navigation.ProductFilter;

import java.util.List;

import app.catalog.ProductRepository2;
import app.catalog.ProductSearchState;
import search.Facet2;
import search.FacetValue;

/**
 * The facets of the list being refined and the values ticked among them, kept as filters of the
 * list's search.
 */
public class RefinePresenter {

    private final RefineFragment view;
    private final ProductRepository2 repository;

    public RefinePresenter(RefineFragment view, ProductRepository2 repository) {
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
    }

    public void start() {
        view.showFacets(ProductSearchState.getInstance().getFilterOptions());
    }

    private int indexOf(Facet2 facet, FacetValue value) {
        List<ProductFilter> filters = repository.getSelectedFilters();
        for (int i = 0; i < filters.size(); i++) {
            if (facet.getKey().equals(filters.get(i).getKey()) && value.getValue().equals(filters.get(i).getValue())) {
                return i;
            }
        }
        return -1;
    }

    public boolean isSelected(Facet2 facet, FacetValue value) {
        return value.isSelected() || indexOf(facet, value) >= 0;
    }

    public void select(Facet2 facet, FacetValue value, boolean selected) {
        int index = indexOf(facet, value);
        if (selected && index < 0) {
            repository.getSelectedFilters().add(new ProductFilter(facet.getDisplayName(), facet.getKey(), value.getDisplayName(), value.getValue(), false));
        } else if (!selected && index >= 0) {
            repository.getSelectedFilters().remove(index);
        }
    }

    /**
     * Takes away every value ticked in the facets.
     */
    public void clear() {
        for (Facet2 facet : ProductSearchState.getInstance().getFilterOptions()) {
            for (FacetValue value : facet.getValues()) {
                select(facet, value, false);
            }
        }
    }
}
