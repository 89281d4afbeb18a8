package com.jd.vallario.ui.orders.orderdetails.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.vallario.ui.BaseView;

import model.OrderStateItem;

import routes.MapRoute;

import java.util.List;

public interface OrderStatusViewContract$View extends BaseView<OrderStatusViewContract$Presenter> {

    void showBagAnimation();

    void setLoading(boolean loading);

    /**
     * showStatusSteps and showSteps take the same arguments, and both need non-null steps and
     * text.
     */
    void showStatusSteps(@NonNull List<? extends OrderStateItem> steps, @NonNull String statusText, boolean showImages);

    void showSteps(@NonNull List<? extends OrderStateItem> steps, @NonNull String statusText, boolean showImages);

    void hideStatus();

    void showEtaUnavailable();

    void setETADescriptionLine(@NonNull String message);

    void setProgressVisible(boolean visible);

    void setBagVisible(boolean visible);

    void setEtaVisible(boolean visible);

    /**
     * text may be null, unlike setETADescriptionLine, which requires a message.
     */
    void setETAText(@Nullable String text);

    void setETAHorizontalProgress(int progress);

    void setDuffleBagAnimation(String animation);

    void showItems(boolean showImages, MapRoute route);

}
