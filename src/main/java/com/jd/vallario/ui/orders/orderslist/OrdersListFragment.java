/*
 * Screen showing a customer's orders, driven by an OrdersListContract$Presenter that must be set
 * through setPresenter before the view is created. onCreateView builds an authenticated
 * OrderTrackingService and asks the presenter to load orders with the session key and store.
 * Results come back through showLoading, showOrders, setEmptyOrdersVisible and showError, and a
 * retry button repeats the same load. A row tap goes from the adapter to the presenter and back to
 * openOrderDetails, which hands the order id and session key to the host activity.
 */
package com.jd.vallario.ui.orders.orderslist;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.FasciaConfig;

import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.orders.OnOrdersInteractionListener;
import com.vallario.domain.repositories.CustomerRepository;
import com.privirio.meshcommercesdk.retrofit.service.ordertracking.OrderTrackingService;
import com.size.R;

import config.AppConfig;

import customer.CustomerRepositoryImpl;

import analytics.AnalyticsTracker;

import network.ServiceFactory;

import java.util.List;

import javax.inject.Inject;

import snackbar.SnackbarHelper;

import app.util.AppUtils;

import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;

public class OrdersListFragment extends Hilt_OrdersListFragment implements
        OrdersListContract$View, OrdersListAdapter.OrderClickListener {

    /**
     * Set once orders are shown; a later onCreateView on the same instance then passes true as the
     * load flag.
     */
    private boolean dataLoaded = false;

    /**
     * The host activity, required in onAttach; it opens order details and is told about the
     * loading state.
     */
    private OnOrdersInteractionListener interactionListener;
    /**
     * Stays null until setPresenter; without it neither onCreateView nor retry starts a load.
     */
    private OrdersListContract$Presenter presenter;

    // Views
    private LoadingProgressView loadingView;
    private RecyclerView recyclerView;
    private OrdersListAdapter adapter;
    private RelativeLayout emptyOrdersContainer;
    private RelativeLayout retryLayout;

    private SnackbarHelper snackbarHelper;

    private boolean isFirstLoad = false;

    /**
     * Filled by OrdersListFragment_MembersInjector during onAttach, so getSessionKey only works
     * after attachment.
     */
    @Inject
    public CustomerRepository customerRepository;

    /**
     * Builds an order manager from the injected repository on each call and asks it for the
     * current session key with the fragment's context.
     */
    private String getSessionKey() {
        return RepositoryFactory.createOrderManager(customerRepository).getSessionKey(getContext());
    }

    public OrdersListFragment() { }


    /**
     * Repeats the load steps of onCreateView: hide the retry layout, start the presenter, then
     * load with the current isFirstLoad value.
     */
    private void retryLoad(OrderTrackingService orderTrackingService, String sessionKey, View view){
        if (presenter != null){
            retryLayout.setVisibility(View.GONE);
            presenter.start();
            final RequestContext context = new RequestContext(getContext());
            presenter.loadOrders(context, orderTrackingService, FasciaConfig.getInstance()
                    .getStore(), sessionKey, isFirstLoad);
        }
    }

    @Override
    public void setEmptyOrdersVisible(boolean visible) {
        // Called from the presenter's fetch callback, so it does nothing once the fragment is no
        // longer added.
        if (isAdded()) {
            if (visible) {
                emptyOrdersContainer.setVisibility(View.VISIBLE);
            } else {
                emptyOrdersContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showOrders(List orderList) {
        // Each call builds a fresh layout manager and adapter over the given list rather than
        // updating the old adapter.
        if (isAdded()) {
            retryLayout.setVisibility(View.GONE);
            dataLoaded = true;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
            adapter = new OrdersListAdapter(getContext(), orderList, this);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void openOrderDetails(String orderId) {
        // Delegates to the host activity with the order id, true and a freshly read session key.
        interactionListener.openReturningUserOrderDetails(orderId, true, getSessionKey());
    }

    @Override
    public void showError(int errorId) {
        if (isAdded()) {
            String error;
            // Snackbars anchor on the activity's content_frame layout.
            FrameLayout rootView = (FrameLayout) getActivity().findViewById(R.id.content_frame);
            // Error ids map as follows: 1 shows the retry layout instead of a snackbar, 10 shows
            // the no-order-found message, and 2 or any other id shows the API version error.
            switch (errorId){
                case 1:
                    retryLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    error = AppUtils.getApiVersionError(getContext());
                    snackbarHelper.show(error, rootView, true, 0, false);
                    break;
                case 10:
                    error = getResources().getString(R.string.no_order_found);
                    snackbarHelper.show(error, rootView, true, 0, false);
                    break;
                default:
                    error = AppUtils.getApiVersionError(getContext());
                    snackbarHelper.show(error, rootView, true, 0, false);
            }
        }
    }

    @Override
    public void showLoading(boolean visible) {
        if (visible) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach runs first so injection is done; then the host must implement
        // OnOrdersInteractionListener or attaching fails with a RuntimeException.
        if (context instanceof OnOrdersInteractionListener) {
            interactionListener = (OnOrdersInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinding lets the adapter pick the thumbnail layout for the new orientation; before the
        // first showOrders the adapter is null and nothing happens.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_orders_tracking_list, container, false);
        loadingView = v.findViewById(R.id.loading_screen);
        recyclerView = v.findViewById(R.id.recyclerView);
        emptyOrdersContainer = (RelativeLayout) v.findViewById(R.id.empty_orders_container);
        retryLayout = (RelativeLayout) v.findViewById(R.id.retry_layout);
        Button retryButton = (Button) v.findViewById(R.id.button_retry);
        snackbarHelper = new SnackbarHelper(getContext());
        // Tells the host that loading has begun, which relies on onAttach having set
        // interactionListener.
        interactionListener.onLoadingStateChanged(true);
        // Saved state or a previous showOrders marks a reload: a view recreated after orders were
        // shown gives true, while a brand new fragment gives false.
        if (savedInstanceState != null || dataLoaded) {
            isFirstLoad = true;
        }else{
            isFirstLoad = false;
        }
        // Read once here and captured by the retry listener, so retries reuse this key.
        final String sessionKey = getSessionKey();
        // Without an activity no service is built, no load starts and the retry button gets no
        // listener.
        if (getActivity() != null) {
            OrderTrackingService orderTrackingService = ServiceFactory.createAuthenticated(getActivity().getApplicationContext(),
                    OrderTrackingService.class, AppConfig.getInstance().getBaseUrl(), CustomerRepositoryImpl.getInstance(customerRepository));


            if (presenter != null){
                retryLayout.setVisibility(View.GONE);
                presenter.start();
                final RequestContext context = new RequestContext(getContext());
                presenter.loadOrders(context, orderTrackingService, FasciaConfig.getInstance()
                        .getStore(), sessionKey, isFirstLoad);
            }
            retryButton.setOnClickListener(view -> retryLoad(orderTrackingService, sessionKey, view));
        }
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's repository when the fragment itself is destroyed, not just its
        // view.
        if (presenter != null) {
            presenter.reset();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears ServiceFactory's cache each time the view is torn down.
        ServiceFactory.clearCache();
    }

    /**
     * Reports the screen on every resume, including returns from other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        //report the screen name
        AnalyticsTracker.getInstance().trackScreen("Orders list", this.getClass().getSimpleName());
    }

    @Override
    public void onViewOrderClicked(String orderId) {
        // Row taps go through the presenter, which calls back openOrderDetails on this fragment.
        presenter.openOrderDetails(orderId);
    }

    @Override
    public void setPresenter(OrdersListContract$Presenter presenter) {
        // Called from OrdersListPresenter's constructor, which must run before onCreateView for
        // the first load to start.
        this.presenter = presenter;
    }
}
