package com.jd.vallario.ui.navigationcontainers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.size.R;

import callbacks.ActivityCallback;
import host.ActionBarHost;
import host.HostCallbacks;
import listeners.ActionBarUpdateListener;
import mainmenu.NavigationCallback;
import navigation.HostListener;

/**
 * The holder of one bottom-navigation tab: it inflates its layout, whose container holds the tab's
 * screens, and sets the host's action bar from the screen in front. The host reaches a holder
 * under the interface that the holder asks for; all of them set the same action bar.
 */
public abstract class BaseHomeFragment extends Fragment implements ActionBarProperties {
    protected HostCallbacks hostCallbacks;
    protected ActionBarHost hostActivity;
    protected HostListener listener;
    protected ActionBarUpdateListener actionBarUpdateListener;
    protected ActivityCallback activityCallback;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    public int getLayoutResId() {
        return getLayoutId();
    }

    public int getLayoutId() {
        return R.layout.homepage_fragment_container;
    }

    public int getContainerId() {
        return getMoreMenuContainerId();
    }

    public int getMoreMenuContainerId() {
        return R.id.container;
    }

    public int getDefaultActionBarVisibility() {
        return 8;
    }

    @Override
    public int getActionBarFlags() {
        return getDefaultActionBarVisibility();
    }

    public void setHostCallbacks(HostCallbacks hostCallbacks) {
        this.hostCallbacks = hostCallbacks;
    }

    public void setListener(ActionBarHost listener) {
        this.hostActivity = listener;
    }

    public void setListener(HostListener listener) {
        this.listener = listener;
    }

    public void setActionBarUpdateListener(ActionBarUpdateListener listener) {
        this.actionBarUpdateListener = listener;
    }

    public void setActivityCallback(ActivityCallback listener) {
        this.activityCallback = listener;
    }

    /**
     * The host as whichever interface was given; null before attach.
     */
    private ActionBarUpdateListener host() {
        if (hostCallbacks != null) {
            return hostCallbacks;
        } else if (hostActivity != null) {
            return hostActivity;
        } else if (listener != null) {
            return listener;
        } else if (activityCallback != null) {
            return activityCallback;
        }
        return actionBarUpdateListener;
    }

    /**
     * The host's action bar takes the type and title of the screen in front, then the message
     * centre's when it is in front.
     */
    public void updateActionBar() {
        ActionBarUpdateListener host = host();
        if (host != null) {
            host.setActionBarType(getActionBarType());
            host.setTitleText(getTitle());
        }
        updateActionBarForMessageCenter();
    }

    public void updateActionBarForMessageCenter() {
        onMessagesSelected();
    }

    public void onMessagesSelected() {
    }

    public void onTabResumed() {
        updateActionBar();
    }

    public void updateToolbar() {
        updateActionBar();
    }

    public void onShowFragment() {
    }

    public void resumeChildFragment() {
    }

    /**
     * The host's bottom navigation, or null when the host has none.
     */
    public NavigationCallback getBottomNavigationListener() {
        return getActivity() instanceof NavigationCallback ? (NavigationCallback) getActivity() : null;
    }

    public int getToolbarResId() {
        return 0;
    }

    public int getToolbarMode() {
        return 0;
    }

    public int getNavigationId() {
        return 0;
    }

    public int getTitleResId() {
        return 0;
    }

    public boolean isTitleBarEnabled() {
        return true;
    }

    public boolean isRefreshEnabled() {
        return true;
    }

    boolean isHomeBackStackEnabled() {
        return false;
    }

    boolean isMessageCenterShown() {
        return false;
    }

    boolean showsBottomNavigation() {
        return true;
    }
}
