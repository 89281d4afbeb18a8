/*
 * Shows one wish list's products by name and lets each be removed. onCreateView asks the
 * presenter, given earlier through setPresenter, to load the list named by the "wishListId"
 * argument. The presenter answers through showProducts, setLoading, showError and onAddedToBasket.
 * Row taps and remove buttons both look up the product by row position in the products field, so
 * that field and the adapter's names must stay in the same order.
 */
package com.jd.vallario.ui.wishlist.wishlistdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.wishlist.FragmentCallback;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import java.util.ArrayList;
import java.util.List;

import product.Product2;
import product.ProductVariant;

/**
 * The products of one wish list; choosing one asks the holder for a size, and the presenter then
 * adds it to the basket. Each can be removed from the list.
 */
public class WishListFragment extends Fragment {
    public CustomerRepository customerRepository;
    private WishListPresenter presenter;
    private ListView productList;
    /**
     * Replaced whole on each showProducts and kept in the adapter's order, so a row position picks
     * its product.
     */
    private final List<Product2> products = new ArrayList<>();

    public void setPresenter(WishListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wishlist_detail, container, false);
        productList = view.findViewById(R.id.wishlist_products);
        // The product is read from the field at tap time, so a tap sees the latest list rather
        // than the one present when the view was made.
        productList.setOnItemClickListener((parent, row, position, id) -> chooseSize(products.get(position)));
        // If no presenter has been set by the time the view is created, nothing is loaded.
        if (presenter != null) {
            presenter.loadWishList(requireContext(), requireArguments().getString("wishListId"));
        }
        return view;
    }

    void showProducts(List<Product2> wishListProducts) {
        // The field is updated before the view check, so it holds the last result even when there
        // is no view to show it.
        products.clear();
        products.addAll(wishListProducts);
        if (productList == null || !isAdded()) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (Product2 product : products) {
            names.add(product.getName());
        }
        productList.setAdapter(new ArrayAdapter<String>(requireContext(), R.layout.wishlist_product_item, R.id.wishlist_product_name, names) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                // A new listener is set on every bind, so a recycled row removes the product at
                // its current position, not the one it first showed.
                row.findViewById(R.id.wishlist_product_remove).setOnClickListener(button -> presenter.removeItem(requireContext(), products.get(position)));
                return row;
            }
        });
    }

    /**
     * The holder shows the product's sizes; a size out of stock can't be chosen.
     */
    private void chooseSize(Product2 product) {
        // A product with no variants gives empty arrays, and the holder is still asked to show
        // them.
        List<ProductVariant> variants = product.getVariants() != null ? product.getVariants() : new ArrayList<>();
        String[] sizes = new String[variants.size()];
        boolean[] inStock = new boolean[variants.size()];
        String[] variantIds = new String[variants.size()];
        for (int i = 0; i < variants.size(); i++) {
            ProductVariant variant = variants.get(i);
            sizes[i] = variant.getSize();
            // The id is the SKU when SKU info is present, otherwise the PLU.
            variantIds[i] = variant.getSkuInfo() != null ? variant.getSkuInfo().getSku() : variant.getPlu();
            // Unknown stock counts as in stock. Only the status "OUT OF STOCK", in any case, marks
            // a size unavailable, so "Out of Stock" gives false.
            inStock[i] = variant.getStockInfo() == null || !"OUT OF STOCK".equalsIgnoreCase(variant.getStockInfo().getStockStatus());
        }
        // If the parent does not implement FragmentCallback, the tap does nothing.
        if (getParentFragment() instanceof FragmentCallback) {
            ((FragmentCallback) getParentFragment()).showMultiChoiceDialog(sizes, inStock, variantIds, product, null);
        }
    }

    void setLoading(boolean loading) {
        if (productList != null) {
            // Disabling the list blocks row taps while a load or removal runs.
            productList.setEnabled(!loading);
        }
    }

    void showError(String message) {
        // The isAdded check keeps requireContext from throwing when a reply arrives after the
        // fragment has been detached.
        if (isAdded()) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    void onAddedToBasket(Product2 product) {
        if (isAdded()) {
            Toast.makeText(requireContext(), getString(R.string.wishlist_added_to_basket, product.getName()), Toast.LENGTH_SHORT).show();
        }
    }
}
