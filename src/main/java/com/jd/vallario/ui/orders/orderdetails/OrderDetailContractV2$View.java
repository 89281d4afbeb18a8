/*
 * Lists what the order detail presenter can tell its screen. It covers order facts such as date,
 * id, customer, payment method, addresses and order lines, and delivery and tracking status with
 * the status step list. It also covers maps, routes, pickup and zoom, plus loading, error and
 * feature-unavailable states. The nullability annotations mark which values the screen must
 * tolerate being absent. The presenter is supplied through BaseView's setPresenter.
 */
package com.jd.vallario.ui.orders.orderdetails;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.vallario.ui.BaseView;

import orders.OrderItem;
import orders.OrderStateItem;
import orders.TrackingStatus2;

import routes.MapRoute;

import java.util.List;

public interface OrderDetailContractV2$View extends BaseView<OrderDetailContractV2$Presenter> {

    /**
     * route may be null, so implementations must handle a missing route.
     */
    void showDeliveryInfo(@Nullable MapRoute route);

    void setOnError();

    /**
     * date is required, and shown as the order date.
     */
    void setOrderDate(@Nullable String date);

    void setCustomerName(@Nullable String customerName);

    void setPaymentMethod(@NonNull String paymentMethod);

    void remove();

    void setDeliveryStatus(@Nullable String status);

    void setResultCode(int resultCode);

    void setOrderId(@Nullable String orderId);

    void setPrimaryDetails(@Nullable String primaryDetails);

    void setSecondaryDetails(@Nullable String secondaryDetails);

    void setETADescriptionLine(@Nullable String etaDescription);

    void setFormattedAddress(@Nullable String address);

    /**
     * The address the order leaves from.
     */
    void setOriginAddress(@Nullable String address);

    void setDeliveryAddress(@Nullable String address);

    void setOrderLines(@NonNull List<? extends OrderItem> orderLines);

    void updateOnTheWayStatus(@Nullable String details);

    void displayOrderStatus(@NonNull List<? extends OrderStateItem> states, @NonNull String activeStatusCode, @Nullable String details);

    void finishOnboardingActivity();

    void setActionButtonVisible(boolean visible);

    void showTracking(boolean show);

    void setProgressIndicator(boolean active);

    /**
     * Unlike showDeliveryInfo, this one takes a non-null route.
     */
    void showDeliveryDetails(@NonNull MapRoute mapRoute);

    void providePickup(boolean show, @Nullable MapRoute route);

    /**
     * Boxed Doubles let either coordinate be null.
     */
    void zoomInMap(@Nullable Double latitude, @Nullable Double longitude);

    void showFeatureUnavailable();

    void havePickUp(@NonNull Context context, boolean onTheWay, @Nullable TrackingStatus2 tracking);

    /**
     * tracking must be non-null here, whereas havePickUp accepts null tracking.
     */
    void setDataForTracking(@NonNull TrackingStatus2 tracking);
}
