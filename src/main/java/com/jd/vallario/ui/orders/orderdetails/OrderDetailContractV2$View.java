package com.jd.vallario.ui.orders.orderdetails;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.vallario.ui.BaseView;

import model.OrderItem;
import model.OrderStateItem;
import model.OrderSummary;
import model.TrackingStatus2;

import routes.MapRoute;

import java.util.List;

public interface OrderDetailContractV2$View extends BaseView<OrderDetailContractV2$Presenter> {

    /**
     * shipments may be null, so implementations must handle a missing route.
     */
    void showOrderItems(@Nullable MapRoute shipments);

    void showEmptyState();

    /**
     * date is required but eta may be null, so a range can show only the date.
     */
    void showDateRange(@NonNull String date, @Nullable String eta);

    void showTitle(@NonNull String orderNumber);

    void showOrderSummary(@NonNull OrderSummary entity);

    void hideDetails();

    void showStatusTitle(@NonNull String status);

    void showErrorMessage(int errorCode);

    void setOrderId(@NonNull String orderId);

    void setOrderStatus(@NonNull String orderStatus);

    void showStatusText(@NonNull String statusText);

    void setETADescriptionLine(@NonNull String orderStatus);

    void showEtaText(@NonNull String eta);

    /**
     * orderSummary may be null here, unlike showOrderSummary, which requires one.
     */
    void showReturnInfo(@Nullable OrderSummary orderSummary);

    void showPromoText(@NonNull String promotionalCode);

    void showTimeline(@NonNull List<? extends OrderItem> progressSteps);

    void showMessage(@NonNull String deliveryMessage);

    void showProgressSteps(@NonNull List<? extends OrderStateItem> progressSteps, @NonNull String orderStatus, boolean onHold);

    void showTrackingMap();

    void setButtonsEnabled(boolean enabled);

    void setRefreshing(boolean refreshing);

    void setLoading(boolean loading);

    void showShipment(@NonNull MapRoute mapRoute);

    void showItems(boolean showImages, MapRoute route);

    void showDeliveryMessage(@NonNull String message);

    void hideTrackingMap();

    /**
     * tracking may be null here, while setDataForTracking requires a non-null status.
     */
    void showTracking(@NonNull Context context, boolean onHold, @Nullable TrackingStatus2 tracking);

    void setDataForTracking(@NonNull TrackingStatus2 tracking);
}
