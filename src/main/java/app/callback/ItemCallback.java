/*
 * Single-method callback that hands over one Response2 object.
 */
package app.callback;

import app.response.Response2;

public interface ItemCallback {
    void onItem(Response2 response2);
}
