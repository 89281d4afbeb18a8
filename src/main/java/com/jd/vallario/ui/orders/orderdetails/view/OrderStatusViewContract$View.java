/*
 * Lists what the order status presenter can set on its status widget. It covers the step list and
 * current step, the ETA text, description and horizontal progress, and the attempted or failed
 * delivery states. It also covers duffle bag animation and visibility, the view-details button,
 * and an optional tracking map.
 */
package com.jd.vallario.ui.orders.orderdetails.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.vallario.ui.BaseView;

import orders.OrderStateItem;

import routes.MapRoute;

import java.util.List;

public interface OrderStatusViewContract$View extends BaseView<OrderStatusViewContract$Presenter> {

    void tintETAProgressRed();

    void setViewDetailsButtonVisible(boolean visible);

    /**
     * setStatusStates and setActiveStatusStates take the same arguments, and both need non-null
     * states.
     */
    void setStatusStates(@NonNull List<OrderStateItem> states, @Nullable String currentStatus, boolean simplifiedTracking);

    /**
     * Here currentStatus is non-null, while setStatusStates accepts null for it.
     */
    void setActiveStatusStates(@NonNull List<OrderStateItem> states, @NonNull String currentStatus, boolean simplifiedTracking);

    void showRiderAttemptedDelivery();

    void showUnableToDeliver();

    void setETADescriptionLine(@Nullable String message);

    void setVerticalStatusVisible(boolean visible);

    void setDuffleBagVisible(boolean visible);

    void setOrderStatusETAVisible(boolean visible);

    /**
     * text may be null, in which case the ETA text shown before stays.
     */
    void setETAText(@Nullable String text);

    void setETAHorizontalProgress(int progress);

    void setDuffleBagAnimation(@Nullable String status);

    void showTrackingMap(boolean show, @Nullable MapRoute route);

}
