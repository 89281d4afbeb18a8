package com.jd.vallario.ui.orders.orderdetails.view;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

import orders.TrackingStatus2;

/**
 * Presenter interface implemented by Presenter and Used by view
 */
public interface OrderStatusViewContract$Presenter extends BasePresenter {

    /**
     * Returns nothing; the outcome is shown through the attached view.
     */
    void onTrackingStatusReceived(Context context, TrackingStatus2 status);
}
