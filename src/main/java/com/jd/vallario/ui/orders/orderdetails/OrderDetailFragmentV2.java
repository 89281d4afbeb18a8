/*
 * Shows one order's details, which a presenter fills in piece by piece after onViewCreated starts
 * the load. The presenter's callbacks can arrive on other threads, so each one goes through onUi,
 * which drops the update when the view is gone. setText hides any text view given null or empty
 * text, so missing parts of an order take no space. Order lines are rebuilt on every call, and the
 * tracking map is created once, on the first delivery details while the status view has a map
 * container. onDestroyView stops the presenter's polling.
 */
package com.jd.vallario.ui.orders.orderdetails;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.orders.orderdetails.view.OrderStatusView;
import com.jd.vallario.ui.orders.orderdetails.view.OrderStatusViewPresenter;
import com.jd.vallario.ui.orders.orderdetails.view.maps.HuaweiOrderTrackerMap;
import com.size.R;

import java.util.ArrayList;
import java.util.List;

import app.commerce.RequestContext;
import app.navigation.Navigator;
import orders.OrderItem;
import orders.OrderStateItem;
import orders.TrackingStatus2;
import routes.MapRoute;
import snackbar.SnackbarHelper;

/**
 * An order's details: number, date, addresses, lines, payment and its tracking (status steps, ETA and, for an
 * expedited delivery on its way, the rider on a map). OrdersActivity gives it the order id and either the
 * customer id ("returningUser") or the guest's email address and postcode ("guestUser").
 */
public class OrderDetailFragmentV2 extends Fragment implements OrderDetailContractV2$View {

    /**
     * Must be set before the view is created; if it is null, onViewCreated requests nothing and
     * onDestroyView has no polling to stop.
     */
    private OrderDetailContractV2$Presenter presenter;

    private LoadingProgressView loadingView;
    private TextView orderIdView;
    private TextView orderDateView;
    private TextView customerNameView;
    private TextView primaryDetailsView;
    private TextView secondaryDetailsView;
    private TextView deliveryStatusView;
    private TextView statusDetailsView;
    private TextView etaDescriptionView;
    private TextView addressView;
    private TextView originAddressView;
    private TextView deliveryAddressView;
    private TextView paymentMethodView;
    private TextView deliveryInfoView;
    private TextView messageView;
    private LinearLayout linesContainer;
    private View actionButton;
    private OrderStatusView orderStatusView;
    /**
     * Stays null until showDeliveryDetails first finds a map container in the status view; after
     * that it is never replaced.
     */
    private HuaweiOrderTrackerMap trackingMap;
    /**
     * The route most recently given to showDeliveryDetails, which zoomInMap draws on the map.
     */
    private MapRoute route;

    @Override
    public void setPresenter(OrderDetailContractV2$Presenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_detail_v2, container, false);
        loadingView = view.findViewById(R.id.loading_screen);
        orderIdView = view.findViewById(R.id.order_detail_order_id);
        orderDateView = view.findViewById(R.id.order_detail_date);
        customerNameView = view.findViewById(R.id.order_detail_customer_name);
        primaryDetailsView = view.findViewById(R.id.order_detail_primary_details);
        secondaryDetailsView = view.findViewById(R.id.order_detail_secondary_details);
        deliveryStatusView = view.findViewById(R.id.order_detail_delivery_status);
        statusDetailsView = view.findViewById(R.id.order_detail_status_details);
        etaDescriptionView = view.findViewById(R.id.order_detail_eta_description);
        addressView = view.findViewById(R.id.order_detail_address);
        originAddressView = view.findViewById(R.id.order_detail_origin_address);
        deliveryAddressView = view.findViewById(R.id.order_detail_delivery_address);
        paymentMethodView = view.findViewById(R.id.order_detail_payment_method);
        deliveryInfoView = view.findViewById(R.id.order_detail_delivery_info);
        messageView = view.findViewById(R.id.order_detail_message);
        linesContainer = view.findViewById(R.id.order_detail_lines);
        actionButton = view.findViewById(R.id.order_detail_action_button);
        orderStatusView = view.findViewById(R.id.order_detail_status_view);
        new OrderStatusViewPresenter(orderStatusView);
        // The action button always opens the help screen.
        actionButton.setOnClickListener(v -> Navigator.getInstance().openHelp(requireActivity()));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Without a presenter or arguments nothing is requested, and the screen keeps its inflated
        // layout.
        if (presenter == null || args == null) {
            return;
        }
        String orderId = args.getString("orderId");
        RequestContext requestContext = new RequestContext(requireContext());
        // "guestUser" looks the order up by email address and postcode; any other userType, or
        // none, loads it by customer id.
        if ("guestUser".equals(args.getString("userType"))) {
            presenter.refreshOrder(requireContext(), requestContext, orderId, args.getString("emailAddress"), args.getString("postcode"));
        } else {
            presenter.loadOrderDetails(requireContext(), requestContext, orderId, false, args.getString("customerId"));
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // Stops the presenter's polling before the views go, so no later results are queued
            // against them; onUi also drops any that still arrive.
            presenter.stopPolling();
        }
        super.onDestroyView();
    }

    /**
     * For example, "" or null makes the view GONE and "Paid" makes it VISIBLE; a null view, such
     * as an id the layout lacks, is skipped.
     */
    private void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
            view.setVisibility(text != null && !text.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** Results arrive on the network threads and the status polling timer: views change on the main thread. */
    private void onUi(Runnable action) {
        // Checked before posting so no work is queued for a fragment that is not added or has no
        // view.
        if (isAdded() && getView() != null) {
            requireActivity().runOnUiThread(() -> {
                // Checked again when the action runs, because the view can be destroyed between
                // posting and running.
                if (isAdded() && getView() != null) {
                    action.run();
                }
            });
        }
    }

    @Override
    public void showDeliveryInfo(@Nullable MapRoute route) {
        // A null route hides the delivery info line.
        onUi(() -> setText(deliveryInfoView, route != null ? route.getDescription() : null));
    }

    @Override
    public void setOnError() {
        // The error and the feature-unavailable message share one view, so whichever comes last is
        // the one shown.
        onUi(() -> setText(messageView, getString(R.string.order_detail_error)));
    }

    @Override
    public void setOrderDate(@Nullable String date) {
        onUi(() -> setText(orderDateView, date));
    }

    @Override
    public void setCustomerName(@Nullable String customerName) {
        onUi(() -> setText(customerNameView, customerName));
    }

    @Override
    public void setPaymentMethod(@NonNull String paymentMethod) {
        onUi(() -> setText(paymentMethodView, paymentMethod));
    }

    @Override
    public void remove() {
        // Pops on the main thread, through onUi, so a result from a background thread can close
        // this screen.
        onUi(() -> getParentFragmentManager().popBackStack());
    }

    @Override
    public void setDeliveryStatus(@Nullable String status) {
        onUi(() -> setText(deliveryStatusView, status));
    }

    @Override
    public void setResultCode(int resultCode) {
        onUi(() -> new SnackbarHelper(requireContext()).show(getString(R.string.order_detail_error), getView(), true, 0, true));
    }

    @Override
    public void setOrderId(@Nullable String orderId) {
        // Prefixes the localised label with a space between them, such as label + " " + "12345"; a
        // null id hides the line.
        onUi(() -> setText(orderIdView, orderId != null ? getString(R.string.orders_tracking_order_number) + " " + orderId : null));
    }

    @Override
    public void setPrimaryDetails(@Nullable String primaryDetails) {
        onUi(() -> setText(primaryDetailsView, primaryDetails));
    }

    @Override
    public void setSecondaryDetails(@Nullable String secondaryDetails) {
        onUi(() -> setText(secondaryDetailsView, secondaryDetails));
    }

    @Override
    public void setETADescriptionLine(@Nullable String etaDescription) {
        onUi(() -> setText(etaDescriptionView, etaDescription));
    }

    @Override
    public void setFormattedAddress(@Nullable String address) {
        onUi(() -> setText(addressView, address));
    }

    @Override
    public void setOriginAddress(@Nullable String address) {
        onUi(() -> setText(originAddressView, address));
    }

    @Override
    public void setDeliveryAddress(@Nullable String address) {
        onUi(() -> setText(deliveryAddressView, address));
    }

    @Override
    public void setOrderLines(@NonNull List<? extends OrderItem> orderLines) {
        onUi(() -> {
            // Clears the earlier rows so a repeated call replaces the list rather than adding to
            // it.
            linesContainer.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(requireContext());
            for (OrderItem item : orderLines) {
                TextView line = (TextView) inflater.inflate(R.layout.order_detail_line, linesContainer, false);
                // A null size is passed as "", so the line's format string always gets three
                // arguments.
                line.setText(getString(R.string.order_detail_line, item.getQuantity(), item.getName(),
                        item.getSize() != null ? item.getSize() : ""));
                linesContainer.addView(line);
            }
        });
    }

    @Override
    public void updateOnTheWayStatus(@Nullable String details) {
        onUi(() -> setText(statusDetailsView, details));
    }

    @Override
    public void displayOrderStatus(@NonNull List<? extends OrderStateItem> states, @NonNull String activeStatusCode, @Nullable String details) {
        onUi(() -> {
            // Shares the status details view with updateOnTheWayStatus; the later call's text is
            // the one shown.
            setText(statusDetailsView, details);
            orderStatusView.setVerticalStatusVisible(true);
            // The states are copied into a new ArrayList, so the status view gets its own list of
            // the same items.
            orderStatusView.setActiveStatusStates(new ArrayList<>(states), activeStatusCode, false);
        });
    }

    @Override
    public void finishOnboardingActivity() {
        // Order details open in OrdersActivity, which has no onboarding to finish.
    }

    @Override
    public void setActionButtonVisible(boolean visible) {
        onUi(() -> actionButton.setVisibility(visible ? View.VISIBLE : View.GONE));
    }

    @Override
    public void showTracking(boolean show) {
        onUi(() -> orderStatusView.setVisibility(show ? View.VISIBLE : View.GONE));
    }

    @Override
    public void setProgressIndicator(boolean active) {
        onUi(() -> loadingView.setVisibility(active ? View.VISIBLE : View.GONE));
    }

    @Override
    public void showDeliveryDetails(@NonNull MapRoute mapRoute) {
        onUi(() -> {
            // Kept before the map check so zoomInMap draws the latest route, even after the map
            // was built with an earlier one.
            route = mapRoute;
            setText(deliveryInfoView, mapRoute.getDescription());
            // Without a map container in the status view no map is built; a later call can still
            // build it once the container exists.
            if (trackingMap == null && orderStatusView.getOrderTrackingMapContainerView() != null) {
                trackingMap = new HuaweiOrderTrackerMap(R.layout.huawei_order_status_map_tracker, mapRoute);
                // Added through the child fragment manager, so the map fragment is tied to this
                // fragment's lifecycle.
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.order_tracking_map_container, trackingMap).commit();
                // Hands the same map to the status view, which can then show or hide it.
                orderStatusView.setOrderTrackingMap(trackingMap);
            }
        });
    }

    @Override
    public void providePickup(boolean show, @Nullable MapRoute route) {
        onUi(() -> orderStatusView.showTrackingMap(show, route));
    }

    @Override
    public void zoomInMap(@Nullable Double latitude, @Nullable Double longitude) {
        onUi(() -> {
            // The latitude and longitude are not read here; the stored route is redrawn, and
            // nothing happens until the map and a route both exist.
            if (trackingMap != null && route != null) {
                trackingMap.showShippingDetails(route);
            }
        });
    }

    @Override
    public void showFeatureUnavailable() {
        onUi(() -> setText(messageView, getString(R.string.order_detail_unavailable)));
    }

    @Override
    public void havePickUp(@NonNull Context context, boolean onTheWay, @Nullable TrackingStatus2 tracking) {
        // The ETA shows only when the order is on its way and tracking data is present.
        onUi(() -> orderStatusView.setOrderStatusETAVisible(onTheWay && tracking != null));
    }

    @Override
    public void setDataForTracking(@NonNull TrackingStatus2 tracking) {
        onUi(() -> orderStatusView.setDataForTracking(tracking));
    }
}
