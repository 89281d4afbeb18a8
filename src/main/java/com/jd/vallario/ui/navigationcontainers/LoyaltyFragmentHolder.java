/*
 * A loyalty-tab container that hosts a single HomePageFragment in R.id.container. The page is
 * driven by a HomePagePresenter built from navigation, home-page and order-manager sources. A new
 * page is added only when the container is empty; a restored one gets a new presenter. Flags and
 * title come from the child, but the action-bar type is always DEFAULT while added. Each resume
 * while this is the current tab asks the first child page to reload its banners.
 */
package com.jd.vallario.ui.navigationcontainers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.banners.views.HomePageFragment;
import com.jd.vallario.ui.banners.views.HomePagePresenter;
import com.jd.vallario.ui.messages.CustomMessageListFragment;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import app.commerce.RepositoryFactory;
import app.config2.FasciaConfig;
import homedata.HomePageRepository;
import homeremote.HomePageRemoteSource;
import host.HostCallbacks;
import app.navigation2.NavRemoteSource;
import app.navigation2.NavRepository;

import java.util.List;

public class LoyaltyFragmentHolder extends Hilt_LoyaltyFragmentHolder implements ActionBarProperties {

    /**
     * Read when a presenter's order manager is built, so it must be assigned before onViewCreated
     * runs.
     */
    public CustomerRepository customerRepository;

    private void addLoyaltyPage() {
        HomePageFragment homePageFragment = new HomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 13);
        // The page receives a fixed int under "type" and the localized loyalty_tab string under
        // "target".
        bundle.putString("target", getString(R.string.loyalty_tab));
        homePageFragment.setArguments(bundle);
        new HomePagePresenter(homePageFragment, NavRepository.getInstance(NavRemoteSource.getInstance(FasciaConfig.getInstance().getStore())), HomePageRepository.getInstance(HomePageRemoteSource.getInstance()), RepositoryFactory.createOrderManager(this.customerRepository));
        // Committed asynchronously; until the transaction runs, findFragmentById and getFragments
        // don't see the new page.
        getChildFragmentManager().beginTransaction().add(getContainerId(), homePageFragment).commit();
    }

    @Override
    public int getActionBarFlags() {
        if (isAdded()) {
            Fragment fragment = getChildFragmentManager().findFragmentById(getContainerId());
            if (fragment instanceof ActionBarProperties) {
                return ((ActionBarProperties) fragment).getActionBarFlags();
            }
        }
        return 8;
    }

    @Override
    public MainActivity.ActionBarType getActionBarType() {
        if (isAdded()) {
            // Unlike the other getters, this doesn't consult the child: any added state yields
            // DEFAULT.
            return MainActivity.ActionBarType.DEFAULT;
        }
        return null;
    }

    @Override
    public int getDefaultActionBarVisibility() {
        return 8;
    }

    @Override
    public String getTitle() {
        if (isAdded()) {
            Fragment fragment = getChildFragmentManager().findFragmentById(getContainerId());
            if (fragment instanceof ActionBarProperties) {
                return ((ActionBarProperties) fragment).getTitle();
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Assumes a child is present in the container; with none, findFragmentById returns null.
        getChildFragmentManager().findFragmentById(getContainerId()).onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HostCallbacks) {
            this.hostCallbacks = (HostCallbacks) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the holder that MainActivity reports as current updates the action bar and reloads
        // banners.
        if (((MainActivity) getActivity()).getCurrentFragment() instanceof LoyaltyFragmentHolder) {
            updateActionBar();
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            // Guards against a null or empty list, for example before the add transaction from
            // onViewCreated has executed.
            if (fragments != null && fragments.size() > 0) {
                // Takes the first child fragment in the list, not the one found by container id.
                // Banners reload only if that first child is a HomePageFragment.
                Fragment fragment = fragments.get(0);
                if (fragment instanceof HomePageFragment) {
                    ((HomePageFragment) fragment).reloadBanners();
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs on every view creation. A page is added only when the container has none; a
        // restored page is linked to a new presenter.
        Fragment existing = getChildFragmentManager().findFragmentById(getContainerId());
        if (existing instanceof HomePageFragment) {
            // Built with the same sources addLoyaltyPage uses, so a restored page and a new page
            // get equivalent presenters.
            new HomePagePresenter((HomePageFragment) existing, NavRepository.getInstance(NavRemoteSource.getInstance(FasciaConfig.getInstance().getStore())), HomePageRepository.getInstance(HomePageRemoteSource.getInstance()), RepositoryFactory.createOrderManager(this.customerRepository));
        } else if (existing == null) {
            // Reached only for an empty container. A child of any other type is left alone and
            // gets no presenter.
            addLoyaltyPage();
        }
    }

    @Override
    public void setHostCallbacks(HostCallbacks hostCallbacks) {
        this.hostCallbacks = hostCallbacks;
    }

    @Override
    public void updateActionBarForMessageCenter() {
        super.updateActionBarForMessageCenter();
        // When the child is Urban Airship's MessageFragment, the title is taken from
        // CustomMessageListFragment and the bar type set to EMPTY. This needs hostCallbacks to be
        // non-null.
        if (isAdded() && (getChildFragmentManager().findFragmentById(getContainerId()) instanceof com.urbanairship.messagecenter.MessageFragment)) {
            this.hostCallbacks.setTitleText(CustomMessageListFragment.getCurrentTitle());
            this.hostCallbacks.setActionBarType(MainActivity.ActionBarType.EMPTY);
        }
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.homepage_fragment_container;
    }

    @Override
    boolean isHomeBackStackEnabled() {
        // False here, while the home and shop holders return true.
        return false;
    }
}
