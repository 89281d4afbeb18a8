/*
 * Shows the shop menu as a vertical list and opens info or home pages in the parent fragment's
 * container. The presenter must be set through setPresenter before the view is created, or no
 * adapter is attached. The customer repository is injected on attach. The presenter also holds the
 * list's scroll state: onPause saves the layout manager state into it, and onResume restores it
 * after refreshing the adapter. This fragment is handed to the selection handler as the MenuView
 * whose callbacks below open pages or scroll the list.
 */
package com.jd.vallario.ui.navigation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.banners.views.HomePageFragment;
import com.jd.vallario.ui.banners.views.HomePagePresenter;
import com.jd.vallario.ui.infopage.InfoPageFragment;
import com.jd.vallario.ui.list.MenuListAdapter;
import com.jd.vallario.ui.navigationcontainers.ActionBarProperties;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import app.config2.FasciaConfig;

import java.util.Calendar;

import app.navigation.MenuSelectionHandler;
import app.navigation.MoreMenuItemManager;

import mainmenu.MenuView;

import app.commerce.RepositoryFactory;

import dates.DateUtils;

import app.navigation2.NavRemoteSource;
import app.navigation2.NavRepository;

import homedata.HomePageRepository;

import homeremote.HomePageRemoteSource;

public class NavigationFragment extends Hilt_NavigationFragment implements MenuView, ActionBarProperties {
    /**
     * Null until onCreateView runs with a presenter set.
     */
    private MenuListAdapter adapter;
    /**
     * Public so the members injector can assign it; null until onAttach.
     */
    public CustomerRepository customerRepository;
    private MoreMenuItemManager presenter;
    private RecyclerView recyclerView;

    /**
     * Refreshes every row before scrolling so the target row shows current data.
     */
    private void refreshAndScrollTo(int position) {
        this.adapter.notifyDataSetChanged();
        this.recyclerView.smoothScrollToPosition(position);
    }

    @Override
    public void showInfoPage(String target, boolean isSlug) {
        // Replaces the parent's container, not one of this fragment's, and so needs a parent
        // fragment to be present.
        FragmentManager childFragmentManager = getParentFragment().getChildFragmentManager();
        InfoPageFragment infoPageFragment = new InfoPageFragment();
        Bundle bundle = new Bundle();
        // The target doubles as the transaction tag, and the back stack entry is named after the
        // page class.
        bundle.putString("target", target);
        bundle.putBoolean("IS_SLUG", isSlug);
        infoPageFragment.setArguments(bundle);
        childFragmentManager.beginTransaction().replace(R.id.container, infoPageFragment, target).addToBackStack(InfoPageFragment.class.getName()).commit();
    }

    @Override
    public void showHomePage(String target, String filter, int position) {
        FragmentManager childFragmentManager = getParentFragment().getChildFragmentManager();
        HomePageFragment homePageFragment = new HomePageFragment();
        // The presenter is built with the new page and is not stored here.
        new HomePagePresenter(homePageFragment, NavRepository.getInstance(NavRemoteSource.getInstance(FasciaConfig.getInstance().getStore())), HomePageRepository.getInstance(HomePageRemoteSource.getInstance()), RepositoryFactory.createOrderManager(this.customerRepository));
        Bundle bundle = new Bundle();
        bundle.putString("target", target);
        // A null filter leaves the key out of the arguments instead of storing null.
        if (filter != null) {
            bundle.putString("filter", filter);
        }
        homePageFragment.setArguments(bundle);
        childFragmentManager.beginTransaction().replace(R.id.container, homePageFragment, target).addToBackStack(HomePageFragment.class.getName()).commit();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_navigation_layout, viewGroup, false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.left_drawer);
        this.recyclerView.setHasFixedSize(true);
        // Orientation 1 is vertical, and the list is not reversed.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        this.recyclerView.setBackgroundColor(getResources().getColor(R.color.drawer_list_item_expand_2));
        // Without a presenter no adapter is set, and the list stays empty until the view is
        // created again.
        if (this.presenter != null) {
            // The third argument tells whether the customer's loyalty membership runs now.
            this.adapter = new MenuListAdapter(this.presenter.getMenuItems(), new MenuSelectionHandler((androidx.appcompat.app.AppCompatActivity) getActivity(), this, this.presenter, this.customerRepository), DateUtils.isDateActive(RepositoryFactory.createOrderManager(this.customerRepository).getCustomerDto(), Calendar.getInstance().getTime()));
            this.recyclerView.setAdapter(this.adapter);
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null && this.presenter != null) {
            // Saved into the presenter rather than the fragment's bundle, so the position lasts as
            // long as the presenter does.
            this.presenter.saveListState(recyclerView.getLayoutManager().onSaveInstanceState());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            // Refreshing first lets rows show changes made while paused before the old scroll
            // position is restored.
            adapter.notifyDataSetChanged();
        }
        MoreMenuItemManager moreMenuItemManager = this.presenter;
        if (moreMenuItemManager != null && moreMenuItemManager.getListState() != null) {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.onRestoreInstanceState(this.presenter.getListState());
                }
            }
        }
    }

    @Override
    public void onFiltersSelected(String target, String title) {
    }

    @Override
    public int getActionBarFlags() {
        return 8;
    }

    @Override
    public MainActivity.ActionBarType getActionBarType() {
        return MainActivity.ActionBarType.PRODUCTLIST;
    }

    @Override
    public void scrollToItem(int position, int itemCount, MoreMenuItemManager.ItemListener item) {
        // Posting to the view's queue runs the refresh and scroll on the UI thread after work
        // already queued; itemCount and item are ignored.
        this.recyclerView.post(() -> refreshAndScrollTo(position));
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.menu_shop);
    }

    @Override
    public void onAttach(Context context) {
        // Only forwards to the superclass, which builds the component context and injects the
        // customer repository.
        super.onAttach(context);
    }

    /**
     * Must be called before onCreateView for the adapter to be built.
     */
    public void setPresenter(MoreMenuItemManager moreMenuItemManager) {
        this.presenter = moreMenuItemManager;
    }
}
