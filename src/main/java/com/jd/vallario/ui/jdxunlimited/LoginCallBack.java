/*
 * Callback that receives the signed-in customer after a login.
 */
package com.jd.vallario.ui.jdxunlimited;

import app.model2.Customer2;

public interface LoginCallBack {
    void onLogin(Customer2 customer);
}
