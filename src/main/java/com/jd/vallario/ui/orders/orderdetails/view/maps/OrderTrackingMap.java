/*
 * Shows the shipping details of a non-null map route on a map.
 */
package com.jd.vallario.ui.orders.orderdetails.view.maps;

import androidx.annotation.NonNull;

import routes.MapRoute;

public interface OrderTrackingMap {

    void showShippingDetails(@NonNull MapRoute route);

}
