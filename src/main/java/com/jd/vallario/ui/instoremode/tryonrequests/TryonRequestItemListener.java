/*
 * Click callback that passes the id of a try-on request item.
 */
package com.jd.vallario.ui.instoremode.tryonrequests;

public interface TryonRequestItemListener {
    void onItemClicked(String requestId);
}
