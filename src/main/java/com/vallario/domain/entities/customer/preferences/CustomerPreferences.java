/*
 * A typed ArrayList of CustomerPreferencesItem. Each lookup or removal that takes an Object checks
 * the argument's type first, then forwards to a typed overload that calls ArrayList directly.
 * Index removal and size go through removeAt and getSize, so each pair of entry points gives the
 * same result.
 */
package com.vallario.domain.entities.customer.preferences;

import java.util.ArrayList;

public final class CustomerPreferences extends ArrayList<CustomerPreferencesItem> {
   public boolean contains(CustomerPreferencesItem item) {
      return super.contains(item);
   }

   public int indexOf(CustomerPreferencesItem item) {
      return super.indexOf(item);
   }

   public int lastIndexOf(CustomerPreferencesItem item) {
      return super.lastIndexOf(item);
   }

   /**
    * Delegates to removeAt, which calls ArrayList's remove(int), so an index outside 0..size-1
    * throws IndexOutOfBoundsException.
    */
   public final CustomerPreferencesItem remove(int index) {
      return this.removeAt(index);
   }

   /**
    * Any argument that is not a CustomerPreferencesItem, null included since null fails
    * instanceof, yields false without scanning the list.
    */
   public final boolean contains(Object item) {
      return item instanceof CustomerPreferencesItem ? this.contains((CustomerPreferencesItem)item) : false;
   }

   /**
    * A foreign type gets -1, the same value ArrayList returns for an absent element, so callers
    * cannot tell the two cases apart.
    */
   public final int indexOf(Object item) {
      return !(item instanceof CustomerPreferencesItem) ? -1 : this.indexOf((CustomerPreferencesItem)item);
   }

   public final int lastIndexOf(Object item) {
      return !(item instanceof CustomerPreferencesItem) ? -1 : this.lastIndexOf((CustomerPreferencesItem)item);
   }

   public boolean remove(CustomerPreferencesItem item) {
      return super.remove(item);
   }

   /**
    * Returns false and leaves the list unchanged for anything that is not a
    * CustomerPreferencesItem.
    */
   public final boolean remove(Object item) {
      return !(item instanceof CustomerPreferencesItem) ? false : this.remove((CustomerPreferencesItem)item);
   }

   public int getSize() {
      return super.size();
   }

   public CustomerPreferencesItem removeAt(int index) {
      return super.remove(index);
   }

   /**
    * Routed through getSize, which reads ArrayList's own count.
    */
   @Override
   public final int size() {
      return this.getSize();
   }
}
