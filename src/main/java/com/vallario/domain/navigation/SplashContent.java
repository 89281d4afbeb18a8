/*
 * A typed ArrayList of SplashContentItem. Each Object-based lookup or removal first checks the
 * argument's type and returns false or -1 for anything else, otherwise it forwards to a typed
 * overload that calls ArrayList directly. Index removal and size pass through removeAt and
 * getSize.
 */
package com.vallario.domain.navigation;

import java.util.ArrayList;

public final class SplashContent extends ArrayList<SplashContentItem> {
   public boolean contains(SplashContentItem item) {
      return super.contains(item);
   }

   public int indexOf(SplashContentItem item) {
      return super.indexOf(item);
   }

   public int lastIndexOf(SplashContentItem item) {
      return super.lastIndexOf(item);
   }

   public final SplashContentItem remove(int index) {
      return this.removeAt(index);
   }

   /**
    * Null and foreign types return false without a scan, because null fails the instanceof check.
    */
   public final boolean contains(Object item) {
      return item instanceof SplashContentItem ? this.contains((SplashContentItem)item) : false;
   }

   public final int indexOf(Object item) {
      return !(item instanceof SplashContentItem) ? -1 : this.indexOf((SplashContentItem)item);
   }

   public final int lastIndexOf(Object item) {
      return !(item instanceof SplashContentItem) ? -1 : this.lastIndexOf((SplashContentItem)item);
   }

   public boolean remove(SplashContentItem item) {
      return super.remove(item);
   }

   /**
    * Only a SplashContentItem reaches ArrayList's equals-based removal, which drops the first
    * match; any other argument gives false and leaves the list unchanged.
    */
   public final boolean remove(Object item) {
      return !(item instanceof SplashContentItem) ? false : this.remove((SplashContentItem)item);
   }

   public int getSize() {
      return super.size();
   }

   public SplashContentItem removeAt(int index) {
      return super.remove(index);
   }

   /**
    * Delegates to getSize, which returns ArrayList's count, so both report the same number.
    */
   @Override
   public final int size() {
      return this.getSize();
   }
}
