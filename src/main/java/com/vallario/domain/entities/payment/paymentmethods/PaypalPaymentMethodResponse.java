/*
 * A list of PaypalPaymentMethodResponseItem, in the shape Gson can fill from a top-level JSON
 * array. Every Object-typed contains, indexOf, lastIndexOf and remove first checks the argument's
 * type: other types give false or -1 at once, and matching ones go to the typed overload backed by
 * ArrayList. remove(int) and size() forward to removeAt and getSize.
 */
package com.vallario.domain.entities.payment.paymentmethods;

import java.util.ArrayList;

public final class PaypalPaymentMethodResponse extends ArrayList<PaypalPaymentMethodResponseItem> {
   public boolean contains(PaypalPaymentMethodResponseItem item) {
      return super.contains(item);
   }

   public int indexOf(PaypalPaymentMethodResponseItem item) {
      return super.indexOf(item);
   }

   public int lastIndexOf(PaypalPaymentMethodResponseItem item) {
      return super.lastIndexOf(item);
   }

   /**
    * Index removal always lands in removeAt, so the removed element is returned and later elements
    * shift down by one.
    */
   public final PaypalPaymentMethodResponseItem remove(int index) {
      return this.removeAt(index);
   }

   /**
    * Non-matching arguments, including null, return false without a search, even if the list holds
    * a null entry.
    */
   public final boolean contains(Object item) {
      return item instanceof PaypalPaymentMethodResponseItem ? this.contains((PaypalPaymentMethodResponseItem)item) : false;
   }

   /**
    * For example, passing a String returns -1 at once; passing an item found at position 2 returns
    * 2 through the typed overload.
    */
   public final int indexOf(Object item) {
      return !(item instanceof PaypalPaymentMethodResponseItem) ? -1 : this.indexOf((PaypalPaymentMethodResponseItem)item);
   }

   public final int lastIndexOf(Object item) {
      return !(item instanceof PaypalPaymentMethodResponseItem) ? -1 : this.lastIndexOf((PaypalPaymentMethodResponseItem)item);
   }

   public boolean remove(PaypalPaymentMethodResponseItem item) {
      return super.remove(item);
   }

   /**
    * Only items of the list's element type reach ArrayList's equals-based removal; everything else
    * reports false.
    */
   public final boolean remove(Object item) {
      return !(item instanceof PaypalPaymentMethodResponseItem) ? false : this.remove((PaypalPaymentMethodResponseItem)item);
   }

   public int getSize() {
      return super.size();
   }

   public PaypalPaymentMethodResponseItem removeAt(int index) {
      return super.remove(index);
   }

   /**
    * Same count as getSize, which reads it straight from ArrayList.
    */
   @Override
   public final int size() {
      return this.getSize();
   }
}
