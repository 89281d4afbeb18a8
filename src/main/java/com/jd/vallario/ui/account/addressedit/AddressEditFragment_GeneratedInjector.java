/*
 * Declares one method that injects an AddressEditFragment's members.
 */
package com.jd.vallario.ui.account.addressedit;

public interface AddressEditFragment_GeneratedInjector {
  void inject(AddressEditFragment addressEditFragment);
}
