/*
 * Callback with one method that receives the Address2 a user selected.
 */
package com.jd.vallario.ui.account.addressedit;

import app.model2.Address2;

public interface AddressEditCallback {

    void onAddressSelected(Address2 address);
}
