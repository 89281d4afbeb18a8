/*
 * Hosts the brands tab. On first view creation it adds a BrandsListFragment to its container;
 * afterwards it relies on the child FragmentManager to keep whichever child is showing. The
 * action-bar flags, type and title come from that child when it implements ActionBarProperties;
 * otherwise they fall back to 8, null and the menu_brands string. Activity results are forwarded
 * to the current child.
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
import androidx.fragment.app.FragmentTransaction;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.presentation.brands.BrandsListFragment;
import com.size.R;

import host.ActionBarHost;

public class BrandsFragmentHolder extends BaseHomeFragment implements ActionBarProperties {
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is taken only from an ActionBarHost context; otherwise hostActivity keeps any
        // listener set through setListener.
        if(context instanceof ActionBarHost) {
            hostActivity = (ActionBarHost) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
    }

    @Override
    public void setListener(ActionBarHost listener) {
        hostActivity = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onTabResumed runs only when MainActivity reports this holder as its current tab. The
        // activity must be a MainActivity for this cast.
        if(((MainActivity)getActivity()).getCurrentFragment() instanceof BrandsFragmentHolder) {
            onTabResumed();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An empty container means first creation. After a recreation the restored child is kept
        // rather than a second list being added. The list is tagged with its simple class name.
        if(getChildFragmentManager().findFragmentById(getContainerId()) == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

            BrandsListFragment brandsListFragment = new BrandsListFragment();
            transaction
                    .add(getContainerId(), brandsListFragment, BrandsListFragment.class.getSimpleName())
                    .commit();
        }
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public int getActionBarFlags() {
        // Starts at 8 and is replaced by the child's own flags when the child implements
        // ActionBarProperties.
        int flags = 8;

        Fragment
            fragment = getChildFragmentManager().findFragmentById(getContainerId());
        if(fragment instanceof ActionBarProperties) {
            flags = ((ActionBarProperties) fragment).getActionBarFlags();
        }

        return flags;
    }

    @Override
    public MainActivity.ActionBarType getActionBarType() {
        if(isAdded()) {
            Fragment currentFragment = getChildFragmentManager().findFragmentById(getContainerId());
            if(currentFragment instanceof ActionBarProperties) {
                return ((ActionBarProperties) currentFragment).getActionBarType();
            }
        }

        return null;
    }

    @Override
    public String getTitle() {
        if(isAdded()) {
            Fragment currentFragment = getChildFragmentManager().findFragmentById(getContainerId());
            if(currentFragment instanceof ActionBarProperties) {
                return ((ActionBarProperties) currentFragment).getTitle();
            }
        }
        return getString(R.string.menu_brands);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.homepage_fragment_container;
    }

    @Override
    boolean isMessageCenterShown() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires a child in the container, which the add in onViewCreated provides. The result
        // goes to whichever screen is showing, which may be a screen pushed over the list.
        Fragment currentFragment = getChildFragmentManager().findFragmentById(getContainerId());
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getToolbarResId() {
        return 0;
    }
}
