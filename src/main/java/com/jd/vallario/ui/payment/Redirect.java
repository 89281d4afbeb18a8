/*
 * Single callback that receives the Intent used to start a payment redirect.
 */
package com.jd.vallario.ui.payment;

import android.content.Intent;

public interface Redirect {
    void startRedirect(Intent intent);
}
