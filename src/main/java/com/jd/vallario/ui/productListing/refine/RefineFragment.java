/*
 * Builds the refine drawer from a list of facets. Each facet gets a heading followed by a checkbox
 * for each of its values. The ticks are read from the presenter and every change is sent back to
 * it, so the fragment keeps no selection of its own. Apply tells the listener to close the drawer
 * and then reload the list. Clear asks the presenter to clear first and then does the same.
 * setPresenter must come before onCreateView for the presenter to be started, and setListener must
 * be called for apply to have any effect.
 */
package com.jd.vallario.ui.productListing.refine;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.BaseView;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import java.util.List;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import search.Facet2;
import search.FacetValue;

/**
 * The refine drawer of a product list: each facet of the list with its values to tick. Apply
 * reloads the list with the ticked values; clear takes them all away.
 */
public class RefineFragment extends Fragment implements BaseView<RefinePresenter> {

    /**
     * The list the drawer refines.
     */
    public interface OnRefineFragmentInteractionListener {
        void onFilterClosed();

        void reload();
    }

    public CustomerRepository customerRepository;
    private RefinePresenter presenter;
    private OnRefineFragmentInteractionListener listener;
    private LinearLayout facetsLayout;
    private View loader;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment's Hilt component injects it only while customerRepository is still null, so
        // a repository set before attach is kept.
        if (customerRepository == null) {
            ((RefineFragment_GeneratedInjector) new FragmentComponentManager(this).generatedComponent()).injectRefineFragment(this);
        }
    }

    public void setListener(OnRefineFragmentInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setPresenter(RefinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refine, container, false);
        facetsLayout = view.findViewById(R.id.refine_facets);
        loader = view.findViewById(R.id.refine_loader);
        view.findViewById(R.id.refine_apply).setOnClickListener(v -> applyFilters());
        view.findViewById(R.id.refine_clear).setOnClickListener(v -> {
            // Clearing goes on to apply, so the list reloads without refinements and the drawer
            // closes.
            presenter.clear();
            applyFilters();
        });
        // A presenter set after the view is created is never started here.
        if (presenter != null) {
            presenter.start();
        }
        return view;
    }

    public void showFacets(List<Facet2> facets) {
        // The drawer is rebuilt from scratch on every call, so a repeated call does not duplicate
        // rows.
        facetsLayout.removeAllViews();
        for (Facet2 facet : facets) {
            TextView title = new TextView(getContext());
            title.setText(facet.getDisplayName());
            title.setTextAppearance(android.R.style.TextAppearance_Medium);
            facetsLayout.addView(title);
            for (FacetValue value : facet.getValues()) {
                CheckBox box = new CheckBox(getContext());
                // A value with a count shows it in brackets, for example "Red (12)". A null count
                // shows just the name.
                box.setText(value.getCount() != null ? value.getDisplayName() + " (" + value.getCount() + ")" : value.getDisplayName());
                // The tick is set before the change listener is attached, so this initial setting
                // does not call presenter.select.
                box.setChecked(presenter.isSelected(facet, value));
                box.setOnCheckedChangeListener((button, checked) -> presenter.select(facet, value, checked));
                facetsLayout.addView(box);
            }
        }
    }

    public void setLoaderVisible(boolean visible) {
        // Before onCreateView there is no loader, and the call does nothing.
        if (loader != null) {
            loader.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Closes the drawer and reloads the list with the values ticked.
     */
    public void applyFilters() {
        // With no listener set, apply does nothing. Otherwise the drawer is closed before the
        // reload starts.
        if (listener != null) {
            listener.onFilterClosed();
            listener.reload();
        }
    }
}
