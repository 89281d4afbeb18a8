/*
 * Home screen fragment that shows banner sets in a RecyclerView and sends user actions to
 * navigation, web links and login flows. HomePagePresenter hands itself over through setPresenter.
 * In onCreateView the fragment asks it to load either the page named by the target and type
 * arguments or the default banners, plus photos and snippets. The presenter answers through
 * showBanners, showPhotos, preloadBannerImages, showError and setLoading. showBanners keeps the
 * first banner set's holders in the banners list, which refreshBanners and the login broadcast
 * receiver rebuild. The receiver is registered in onCreate and unregistered in onDestroy, and
 * customerRepository is injected during attach.
 */
package com.jd.vallario.ui.banners.views;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.account.createaccount.JDXOverlayPopupDialog;
import com.jd.vallario.ui.banners.BannerScreenListener;
import com.jd.vallario.ui.banners.adapters.HomePageAdapter;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.jdxunlimited.LoginCallBack;
import com.jd.vallario.ui.jdxunlimited.activity.JDXUnlimitedActivity;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedlogin.JDXUnlimitedLoginDialogFragment;
import com.jd.vallario.ui.list.CuralateHomeAdapter;
import com.jd.vallario.ui.navigationcontainers.ActionBarProperties;
import com.jd.vallario.ui.shopthelook.ShopTheLookActivity;
import com.jd.vallario.util.CustomTextView;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import app.config.BannerHolder;
import app.config.BannerSet2;
import app.config.ContentBanner;
import app.config.Identifiable;

import app.config2.FasciaConfig;

import app.session.Session;

import listeners.ActionBarListener;
import listeners.BannerClickListener;
import listeners.OpenLinkListener;

import app.navigation.Navigator;

import app.util.AppUtils;
import app.util.FlagChecker;
import app.util.ItemRegistry;

import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;

import snackbar.SnackbarHelper;

import analytics.AnalyticsTracker;

import app.model2.Customer2;

import content.ContentRepository;

import app.log.Diagnostics;

import app.model.inspiration.Inspiration2;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment represents and displays the home page of the app.
 * This is usually the first screen a user will see in the app
 */
public class HomePageFragment extends Hilt_HomePageFragment implements HomePageContract$View, CuralateHomeAdapter.CuralateImageListener, ActionBarProperties, OpenLinkListener, LoginCallBack, BannerClickListener {

    /**
     * Created in showBanners, so it stays null until the first banner load; refreshBanners and
     * showPhotos check for that.
     */
    private HomePageAdapter adapter;
    /**
     * Holders of the first banner set shown by the adapter; set to null when the view or fragment
     * is destroyed, so refreshBanners and onConfigurationChanged skip their work.
     */
    private List<BannerHolder> banners;
    private HomePagePresenter presenter;
    private ActionBarListener listener;
    /**
     * Result of the storage permission check made in onCreateView, passed on to the adapter.
     */
    private Integer permissionResult;
    /**
     * Page target from the fragment arguments; when it is non-null the page is loaded through
     * loadHomePage and photos are not shown.
     */
    private String target;
    /**
     * Type from the fragment arguments, 0 when absent; 13 selects the EMPTY action bar here and
     * the nav-slug lookup in the presenter.
     */
    private int type;
    private LoadingProgressView loadingView;
    private BannerScreenListener bannerListener;
    private SnackbarHelper bannerNotifier;
    private RelativeLayout contentFrame;
    private View rootView;
    /**
     * Last banner sets passed to showBanners, replayed by refreshBanners and by the login and
     * logout receiver.
     */
    private List<BannerSet2> bannerData;
    private String title = null;
    private RecyclerView bannerRecyclerView;
    private final CustomerLoginReceiver loginReceiver = new CustomerLoginReceiver();
    /**
     * Read by handleLoginResult for the loyalty configuration, and handed to the adapter.
     */
    private ContentRepository loginState = ContentRepository.from(Session.getInstance());

    public CustomerRepository customerRepository;
    /**
     * Required public empty constructor
     */
    public HomePageFragment() {
    }

    /**
     * Registered while the fragment is constructed, because result launchers must be registered
     * before the fragment is created; launchJDXRegistration uses it.
     */
    ActivityResultLauncher<Intent> loginLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    this::handleLoginResult
            );

    /**
     * Handles the result of user's login
     * @param result object containing the result of the user's login
     */
    private void handleLoginResult(ActivityResult result) {
        // Cancelled or failed logins show nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            // The overlay shows only after a successful login, and only when the store has a
            // loyalty configuration.
            if (loginState.getLoyaltyConfig() != null)
                JDXOverlayPopupDialog.Companion.newInstance()
                        .show(getParentFragmentManager(), JDXOverlayPopupDialog.class.getName());
        }
    }

    // Rebuilds the banner list from the last loaded banner data.
    @Override
    public void refreshBanners()
    {
        // Before showBanners has run there is no adapter, and a detached fragment has no views to
        // update.
        if (!isAdded() || adapter == null) {
            return;
        }

        // banners is nulled in onDestroyView, so a refresh after the view is gone does nothing.
        if (banners != null) {
            banners.clear();
            if (bannerData.size() > 0 && bannerData.get(0).getHolders() != null)
                banners.addAll(bannerData.get(0).getHolders());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the title of the banner feed for localisation.
     */
    @Override
    public void  updateTitle() {

        if (isAdded()) {
            // The container and the title text are looked up from rootView on each call rather
            // than cached.
            LinearLayout titleContainer = (LinearLayout) rootView.findViewById(R.id.homepage_title_container);

            // Example: a null or "" title hides the container; "Latest" sets that text and shows
            // the container.
            if (title != null) {
                if (!title.equals("")) {
                    CustomTextView titleText = (CustomTextView) rootView.findViewById(R.id.home_page_title);
                    titleText.setText(title);
                    titleContainer.setVisibility(View.VISIBLE);
                } else {
                    titleContainer.setVisibility(View.GONE);
                }
            } else {
                titleContainer.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void onBannerClicked(ContentBanner banner) {
        // Hands all of the banner's navigation data and the injected repository to the shared
        // Navigator; requireContext throws if the fragment is not attached.
        Navigator.getInstance().navigate(requireContext(), banner.getNavigationType(), banner.getNavigationTarget(), banner.getName(), null, banner.getFilters(), banner.getOptions(), customerRepository);
    }

    public void openWebsite() {
        String instagramUrl = FasciaConfig.getInstance().getInstagramUrl();
        // A null Instagram URL makes the link request do nothing.
        if(instagramUrl != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(instagramUrl));
            startActivity(intent);
        }
    }

    @Override
    public void onShopTheLook(String url, List<String> productIds) {
        // An empty product list shows a snackbar error instead of opening ShopTheLookActivity; the
        // extra is written through a cast, so productIds must be an ArrayList.
        if (!productIds.isEmpty()) {
            Intent intent = new Intent(getContext(), ShopTheLookActivity.class);
            intent.putExtra("imageURL", url);
            intent.putStringArrayListExtra("productIdList", (ArrayList<String>) productIds);
            startActivity(intent);
        } else {
            showError(getContext().getString(R.string.shop_the_look_no_items));
        }
    }

    @Override
    public MainActivity.ActionBarType getActionBarType() {
        // Uses the same rule as onCreateView, so the reported type matches the one set on the
        // host.
        if (13 == type) {
            return MainActivity.ActionBarType.EMPTY;
        } else {
            return MainActivity.ActionBarType.HOME;
        }
    }

    /**
     * Hands the snippets to the banner helper and the item registry,
     * then shows the home page USP banner.
     */
    @Override
    public void preloadBannerImages(List<Identifiable> snippets) {

        if (isAdded()) {

            // A new helper is made for each call; this local hides the bannerNotifier field, which
            // showError keeps using.
            SnackbarHelper bannerNotifier = new SnackbarHelper(getActivity().getApplicationContext());
            ItemRegistry itemRegistry = ItemRegistry.getInstance();

            for (Identifiable snippet : snippets) {
                bannerNotifier.addItem(snippet);
                itemRegistry.register(snippet);
            }
            // Every snippet is added before show is called with the uspbanner-home key.
            bannerNotifier.show("uspbanner-home", rootView, true, false);
        }
    }

    /**
     * Shows Home page banner fragments inside recycle view
     *
     * @param bannerData banner sets to display
     */
    @Override
    public void showBanners(List<BannerSet2> bannerData) {

        // Nothing is shown if the fragment is detached or no presenter was set, because the cache
        // step and the adapter both need the presenter.
        if (!isAdded()) return;

        if(presenter == null) {
            return;
        }

        // Stored before the list is rebuilt so refreshBanners and the login receiver can replay
        // it.
        this.bannerData = bannerData;
        bannerRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_banner);
        // set the home page view adapter
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.requireContext());
        bannerRecyclerView.setLayoutManager(layoutManager);
        bannerRecyclerView.setHasFixedSize(true);
        bannerRecyclerView.setVisibility(View.VISIBLE);

        // Each call makes a new list, so the adapter built below does not share its list with an
        // earlier adapter.
        banners = new ArrayList<>();
        banners.clear();
        // Only the first banner set is used. An empty bannerData list leaves the screen blank.
        if (bannerData.size() > 0 && bannerData.get(0).getHolders() != null)
            banners.addAll(bannerData.get(0).getHolders());

        // Cache preparation needs external storage; when getExternalFilesDir returns null it is
        // skipped and the banners still show.
        if (requireContext().getExternalFilesDir(null) != null) {
            presenter.prepareCache(banners, requireContext().getExternalFilesDir(null).toString());
        }

        // A new adapter replaces any earlier one on each call; the fragment itself is passed twice
        // as a listener.
        adapter = new HomePageAdapter(
                getActivity(),
                banners,
                permissionResult,
                getActivity().getResources(),
                this,
                presenter.getScreenName(),
                this,
                RepositoryFactory.createOrderManager(customerRepository), loginState, customerRepository);

        bannerRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showError(String errorMessage) {
        if (isAdded()) {
            // Uses the helper and the contentFrame area set up in onCreateView.
            bannerNotifier.showMessage(errorMessage, contentFrame, true, 0, false);
        }
    }

    @Override
    public void showPhotos(List<Inspiration2> inspiration2s) {
        // Photos show only when the feature flag is on for the device region, the list is
        // non-empty, no target page is loaded and the fragment is attached; without an adapter
        // they are dropped.
        if(FlagChecker.getInstance().isEnabled(FasciaConfig.getInstance().getFeatureConfig(), AppUtils.getRegion(getContext())) && !inspiration2s.isEmpty() && target == null && isAdded()) {
            if (null != adapter) {
                adapter.setCuralateData(inspiration2s, this);
            }
        }
    }

    /**
     * Keeps the host activity as the action bar listener and banner screen listener.
     */
    @Override
    public void onAttach(Context context) {
        // The superclass injects dependencies before the host casts below.
        super.onAttach(context);

        try {
            // A host that lacks either interface throws ClassCastException, which is logged
            // instead of crashing; a field whose cast did not complete stays null.
            listener = (ActionBarListener) getActivity();
            bannerListener = (BannerScreenListener) getActivity();
        } catch (RuntimeException e) {
            Diagnostics.recordException2(e, true);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs only after banners have loaded and while the view still exists.
        if (banners != null) {
            adapter.notifyDataSetChanged();
            bannerRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login and logout broadcasts let the banners be rebuilt for the new user state; onDestroy
        // unregisters the receiver through the same context.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_USER_LOGIN");
        filter.addAction("ACTION_USER_LOGOUT");
        requireContext().registerReceiver(loginReceiver, filter);
    }

    /**
     * Prepares the home page view for creation
     *
     * @param inflater           Layout inflater used to draw the screen
     * @param container          View group to which the fragment is attached
     * @param savedInstanceState Data containing the state of the last instance of the fragment
     * @return the inflated root view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate fragment layout
        rootView = inflater.inflate(R.layout.fragment_home_page, container, false);
        // Checked on each view creation; the adapter receives this value.
        permissionResult = ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        bannerNotifier = new SnackbarHelper(getActivity().getApplicationContext());

        // we want to show error on that part of the screen
        contentFrame = (RelativeLayout) rootView.findViewById(R.id.home_content_frame);

        // read the target and type from the fragment arguments
        if (getArguments() != null) {
            target = (String) getArguments().get("target");
            // getInt gives 0 when the type key is missing.
            type = getArguments().getInt("type");
        }

        // get handle to loading view
        loadingView = (LoadingProgressView) rootView.findViewById(R.id.loading_screen);

        // The presenter must already be set through setPresenter; without it no data loads.
        if (null != presenter) {
            // ensure title is correct
            presenter.updateTitle();

            // perform GET operation
            if (target != null) {
                presenter.loadHomePage(new RequestContext(getContext()), target, type);
            } else {
                presenter.loadBanners(new RequestContext(getContext()));
            }

            // Photos are requested only when the feature flag is on for the region; showPhotos
            // checks the same flag again.
            if(FlagChecker.getInstance().isEnabled(FasciaConfig.getInstance().getFeatureConfig(), AppUtils.getRegion(getContext()))) {
                presenter.loadPhotos(new RequestContext(getContext()));
            }

            // Snippets load in every case and arrive through preloadBannerImages.
            presenter.loadBannerContent(new RequestContext(getContext()));

        }

        // ensure the actionbar is correct
        if (13 == type) {
            // listener is the host activity cast in onAttach.
            listener.setActionBarType(MainActivity.ActionBarType.EMPTY);
        } else {
            listener.setActionBarType(MainActivity.ActionBarType.HOME);
        }

        // notify the banner screen listener
        if (null != bannerListener) {
            // Tells the host that loading has finished and asks it to refresh.
            bannerListener.onLoadingChanged(false);

            bannerListener.onRefresh();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Paired with the registration in onCreate.
        requireContext().unregisterReceiver(loginReceiver);

        super.onDestroy();
        banners = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view and its RecyclerView are gone, so refreshBanners and onConfigurationChanged
        // must skip from now on.
        banners = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (null != presenter) {
            // Runs on each resume; a successful profile fetch calls back into refreshBanners.
            AnalyticsTracker.getInstance().trackScreen("Banners screen", getClass().getSimpleName());
            presenter.fetchUserProfile(requireContext(), new RequestContext(getContext()));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AnalyticsTracker.getInstance().stopTracking();
    }

    /**
     * Performs a GET operation and reloads banners.
     */
    public void reloadBanners() {

        if (isAdded()) {
            // Only a fragment opened with a target reloads here; the default banner feed is not
            // reloaded.
            if (target != null && null != presenter) {
                presenter.loadHomePage(new RequestContext(requireContext()), target, type);
            }
        }
    }

    public void launchJDXRegistration() {

        // Starts registration through loginLauncher so handleLoginResult receives the result.
        Intent intent = new Intent(requireActivity(), JDXUnlimitedActivity.class);
        intent.putExtra("showRegistration", true);
        loginLauncher.launch(intent);
    }

    public void showJDXLoginDialog() {
        JDXUnlimitedLoginDialogFragment jdxLoginDialog = new JDXUnlimitedLoginDialogFragment();
        // This fragment receives the login callback, and its onLogin does nothing.
        jdxLoginDialog.setLoginCallBack(this);
        jdxLoginDialog.show(getParentFragmentManager(), jdxLoginDialog.getTag());
    }

    @Override
    public String getString4(int resourceID) {
        // Returns an empty string when detached, since there is no context to read resources from.
        return isAdded() ? AppUtils.getString8(getContext(), resourceID) : "";
    }
    @Override
    public void onOpenLinkRequested() {

        openWebsite();
    }

    @Override
    public int getActionBarFlags() {
        return 0;
    }

    @Override
    public void setPresenter(HomePageContract$Presenter presenter) {
        // The cast requires a HomePagePresenter; HomePagePresenter calls this from its own
        // constructor.
        this.presenter = (HomePagePresenter) presenter;
    }

    @Override
    public void setLoading(boolean showLoading) {
        // loadingView is found in onCreateView, so this needs the view to exist.
        loadingView.setVisibility(showLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLogin(Customer2 customer) {

    }
    @Override
    public String getTitle() {
        return "";
    }

    /**
     * Registered in onCreate; it acts only after showBanners has created an adapter and stored
     * banner data.
     */
    private class CustomerLoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent && null != intent.getAction()) {
                if (("ACTION_USER_LOGIN".equals(intent.getAction()) ||
                        "ACTION_USER_LOGOUT".equals(intent.getAction())) &&
                        adapter != null && bannerData != null) {
                    // Running showBanners again builds a new adapter, so the changed login state
                    // is picked up.
                    showBanners(bannerData);
                }
            }
        }
    }

}
