/*
 * A tab container that hosts one child fragment in R.id.container. It forwards action-bar queries,
 * activity results and message-center title handling to that child. Each time the view is created,
 * a config flag chooses between a HomeFragmentV2 child and a HomePageFragment. The
 * HomePageFragment gets a HomePagePresenter built from navigation, home-page and order-manager
 * sources. customerRepository is filled by Hilt inside super.onAttach, before onViewCreated reads
 * it. Without a matching child, the action-bar getters fall back to 8 and null.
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
import com.jd.vallario.ui.home.HomeFragmentV2;
import com.jd.vallario.ui.messages.CustomMessageListFragment;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import javax.inject.Inject;

import app.commerce.RepositoryFactory;
import app.config2.FasciaConfig;
import homedata.HomePageRepository;
import homeremote.HomePageRemoteSource;
import host.HostCallbacks;
import app.navigation2.NavRemoteSource;
import app.navigation2.NavRepository;
import app.util.AppUtils;

public class HomeFragmentHolder extends Hilt_HomeFragmentHolder implements ActionBarProperties {
    private Bundle arguments;
    @Inject
    public CustomerRepository customerRepository;

    @Override
    public int getActionBarFlags() {
        // The child manager is queried only while the fragment is added; otherwise the fixed
        // fallback is returned.
        if (isAdded()) {
            Fragment fragment = getChildFragmentManager().findFragmentById(getContainerId());
            if (fragment instanceof ActionBarProperties) {
                return ((ActionBarProperties) fragment).getActionBarFlags();
            }
        }
        // The same value as getDefaultActionBarVisibility. It is used when there is no child or
        // the child doesn't implement ActionBarProperties.
        return 8;
    }

    @Override
    public MainActivity.ActionBarType getActionBarType() {
        if (isAdded()) {
            Fragment fragment = getChildFragmentManager().findFragmentById(getContainerId());
            if (fragment instanceof ActionBarProperties) {
                return ((ActionBarProperties) fragment).getActionBarType();
            }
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
        // Expects a child already in the container; findFragmentById gives null when it is empty.
        getChildFragmentManager().findFragmentById(getContainerId()).onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs Hilt injection first. hostCallbacks is left unchanged when the
        // context doesn't implement HostCallbacks.
        super.onAttach(context);
        if (context instanceof HostCallbacks) {
            this.hostCallbacks = (HostCallbacks) context;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.arguments = getArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Casts the activity to MainActivity. The action bar is refreshed only when this holder is
        // the activity's current fragment, so another resumed tab doesn't overwrite it.
        if (((MainActivity) getActivity()).getCurrentFragment() instanceof HomeFragmentHolder) {
            updateActionBar();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The config flag picks the child each time the view is created, and a new child is added
        // only when the container has none.
        Fragment existing = getChildFragmentManager().findFragmentById(getContainerId());
        if (FasciaConfig.getInstance().isNewHomeContentEnabled()) {
            // Under the flag, any existing child is kept as it is, including a HomePageFragment
            // restored from an earlier state.
            if (existing != null) {
                return;
            }
            HomeFragmentV2 homeFragmentV2 = new HomeFragmentV2();
            Bundle arguments = new Bundle();
            // The target argument is "home-tablet" when AppUtils.isTablet says so, otherwise
            // "home".
            if (AppUtils.isTablet(getActivity())) {
                arguments.putString("target", "home-tablet");
            } else {
                arguments.putString("target", "home");
            }
            homeFragmentV2.setArguments(arguments);
            // commit() schedules the add, so the new child isn't returned by findFragmentById
            // until the transaction executes.
            getChildFragmentManager().beginTransaction().add(getContainerId(), homeFragmentV2).commit();
            return;
        }
        // A restored HomePageFragment is reused and gets a fresh presenter. If the existing child
        // is of another type, the presenter is built around a new HomePageFragment that the next
        // check doesn't add.
        HomePageFragment homePageFragment = existing instanceof HomePageFragment ? (HomePageFragment) existing : new HomePageFragment();
        // Reads customerRepository for the order manager, so injection in onAttach must already
        // have run. The presenter is not stored by this class.
        new HomePagePresenter(homePageFragment, NavRepository.getInstance(NavRemoteSource.getInstance(FasciaConfig.getInstance().getStore())), HomePageRepository.getInstance(HomePageRemoteSource.getInstance()), RepositoryFactory.createOrderManager(this.customerRepository));
        if (existing == null) {
            getChildFragmentManager().beginTransaction().add(getContainerId(), homePageFragment).commit();
        }
    }

    @Override
    public void setHostCallbacks(HostCallbacks hostCallbacks) {
        this.hostCallbacks = hostCallbacks;
    }

    @Override
    public void updateActionBarForMessageCenter() {
        super.updateActionBarForMessageCenter();
        // Applies only when the child is Urban Airship's MessageFragment. The title then comes
        // from CustomMessageListFragment and the bar type is EMPTY. hostCallbacks must be set by
        // this point.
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

    /**
     * True here and in ShopFragmentHolder; LoyaltyFragmentHolder returns false.
     */
    @Override
    boolean isHomeBackStackEnabled() {
        return true;
    }
}
