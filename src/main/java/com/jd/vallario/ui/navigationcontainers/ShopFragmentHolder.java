/*
 * A shop-tab container, not built on a Hilt base, that hosts a NavigationFragment in
 * R.id.container. The child gets the MoreMenuItemManager passed earlier to setNavigationConfig.
 * Action-bar flags, type and title are forwarded from the child, with fallbacks of 8 and null. The
 * default visibility is 0 instead of the 8 the other holders use. Attaching casts the host to
 * HostCallbacks; a failed cast is recorded through Diagnostics instead of being thrown.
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
import com.jd.vallario.ui.messages.CustomMessageListFragment;
import com.jd.vallario.ui.navigation.NavigationFragment;
import com.size.R;
import com.urbanairship.messagecenter.MessageFragment;

import host.HostCallbacks;
import app.log.Diagnostics;
import app.navigation.MoreMenuItemManager;

public class ShopFragmentHolder extends BaseHomeFragment {
    /**
     * Must be set through setNavigationConfig before the view is created; if it isn't, null is
     * passed to setPresenter.
     */
    private MoreMenuItemManager navigationConfig;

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
            Fragment fragment = getChildFragmentManager().findFragmentById(getContainerId());
            if (fragment instanceof ActionBarProperties) {
                return ((ActionBarProperties) fragment).getActionBarType();
            }
        }
        return null;
    }

    @Override
    public int getDefaultActionBarVisibility() {
        // Returns 0, where the home and loyalty holders return 8.
        return 0;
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
        // Expects a child already in the container, since findFragmentById yields null when it is
        // empty.
        getChildFragmentManager().findFragmentById(getContainerId()).onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that isn't HostCallbacks throws ClassCastException, a RuntimeException. It is
        // recorded via recordException2 and hostCallbacks keeps its previous value.
        try {
            this.hostCallbacks = (HostCallbacks) context;
        } catch (RuntimeException e) {
            Diagnostics.recordException2(e, true);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action bar is updated only when MainActivity reports this holder as the current
        // fragment.
        if (((MainActivity) getActivity()).getCurrentFragment() instanceof ShopFragmentHolder) {
            updateActionBar();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // An existing child, such as one restored with the fragment, is kept. It doesn't get
        // setPresenter called again here.
        if (getChildFragmentManager().findFragmentById(getContainerId()) != null) {
            return;
        }
        NavigationFragment navigationFragment = new NavigationFragment();
        navigationFragment.setPresenter(this.navigationConfig);
        // The add is committed asynchronously, so the child isn't found by container id until the
        // transaction runs.
        getChildFragmentManager().beginTransaction().add(getContainerId(), navigationFragment).commit();
    }

    @Override
    public void setHostCallbacks(HostCallbacks hostCallbacks) {
        this.hostCallbacks = hostCallbacks;
    }

    public void setNavigationConfig(MoreMenuItemManager moreMenuItemManager) {
        this.navigationConfig = moreMenuItemManager;
    }

    @Override
    public void updateActionBarForMessageCenter() {
        super.updateActionBarForMessageCenter();
        // When the child is Urban Airship's MessageFragment, the title comes from
        // CustomMessageListFragment and the bar type is set to EMPTY. hostCallbacks must be
        // non-null here.
        if (isAdded() && (getChildFragmentManager().findFragmentById(getContainerId()) instanceof MessageFragment)) {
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
        return R.layout.shop_fragment_container;
    }

    @Override
    boolean isHomeBackStackEnabled() {
        // True here and in HomeFragmentHolder; LoyaltyFragmentHolder returns false.
        return true;
    }
}
