/*
 * Shows the brand list that the presenter loads. onCreateView sets up the recycler, the fast
 * scroller and the letter index, and onViewCreated starts the first load; retry runs the same
 * load, and search passes the query on. The presenter answers through showLoading, showError,
 * showNetworkError and showBrands, and a tapped item goes back to the presenter to open the brand.
 * setPresenter must run before onViewCreated.
 */
package com.jd.vallario.ui.brands;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.presentation.brands.RecyclerViewFastScroller;
import com.size.R;

import java.util.ArrayList;

import app.util.AppUtils;
import branddata.BrandList2;

/**
 * The A to Z list of brands of BrandListActivity, with a letter index and a fast scroller. A tap
 * opens the brand's product list.
 */
public class BrandListFragment extends Fragment implements BrandListFragmentContract$View, BrandListAdapter.ItemClickListener {

    private BrandListFragmentContract$Presenter presenter;
    private RecyclerView recyclerView;
    private ProgressBar loadingView;
    private BrandListAdapter adapter;

    @Override
    public void setPresenter(BrandListFragmentContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand_list, container, false);
        recyclerView = view.findViewById(R.id.brandListRecycler);
        loadingView = view.findViewById(R.id.brandListLoading);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerViewFastScroller fastScroller = view.findViewById(R.id.brandListFastScroller);
        // The fast scroller and the letter index both attach to the same recycler, so they move
        // with its scrolling.
        fastScroller.setRecyclerView(recyclerView);
        fastScroller.setBubbleViews(R.layout.recycler_view_fast_scroller, R.id.tvFastScrollerBubble, R.id.ivFastScrollerLine);
        IndexLayoutManager indexLayoutManager = view.findViewById(R.id.brandListIndex);
        indexLayoutManager.attachToRecyclerView(recyclerView);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads once the view exists, so showBrands always has the recycler to fill; both filter
        // arguments are null.
        presenter.loadBrands(null, null, requireContext());
    }

    public void search(String query) {
        presenter.search(query);
    }

    public void retry() {
        // Repeats the first load exactly, with the same null arguments.
        presenter.loadBrands(null, null, requireContext());
    }

    @Override
    public void showLoading(boolean flag) {
        loadingView.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(int messageId) {
        Toast.makeText(requireContext(), AppUtils.getString8(requireContext(), messageId), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNetworkError(boolean visible) {
        // The error layout belongs to the activity, so it is toggled only when BrandListActivity
        // hosts the fragment.
        if (getActivity() instanceof BrandListActivity) {
            ((BrandListActivity) getActivity()).setErrorLayoutVisible(visible);
        }
    }

    @Override
    public void showBrands(BrandList2 brands) {
        // The first result builds the adapter around a copy of the items; later results reuse it,
        // replacing its items and refreshing every row.
        if (adapter == null) {
            adapter = new BrandListAdapter(new BrandList2(new ArrayList<>(brands.getItems())), this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.updateBrands(brands.getItems());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(String name) {
        // Only the brand name is passed, and the presenter opens its product list.
        presenter.openBrand(name, requireContext());
    }
}
