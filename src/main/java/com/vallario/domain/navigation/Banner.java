/*
 * Holds one navigation banner: public fields for content, media and tap target, and private fields
 * behind accessors for the ID, HTML content, product filters and two membership flags.
 */
package com.vallario.domain.navigation;

import com.vallario.domain.entities.product.ProductFilter;

import java.util.List;

/**
 * A banner of a navigation page, filled by BannerTypeAdapter. navigationType says what a tap
 * opens and navigationTarget what it opens ("sku=a,b" for a list of products).
 */
public final class Banner {
   /**
    * Kinds of tap target; the navigationType field may still be null when none is set.
    */
   public enum NavigationType {
      CATEGORY, INSPIRATION, INSPIRATION_COLLECTION, NAV, SEARCH, FRED_HOPPER, PRODUCT, PRODUCTS,
      LINK, IFRAME, CUSTOM, VIDEO
   }

   public String contentType;
   public String subType;
   public String name;
   public String href;
   public String image;
   public String video;
   public String navigationTarget;
   public NavigationType navigationType;
   /**
    * Video playback settings; a reference that stays null until assigned.
    */
   public Options options;
   /**
    * Private, unlike the content fields above, so it is reached only through getID and setID.
    */
   private String iD;
   private String hTMLContent;
   private List<ProductFilter> filters;
   /**
    * Both membership flags default to false, and nothing here stops both being true at once.
    */
   private boolean onlyForPremiumMembers;
   private boolean onlyForNonPremiumMembers;

   public String getID() {
      return iD;
   }

   public void setID(String iD) {
      this.iD = iD;
   }

   public String gethTMLContent() {
      return hTMLContent;
   }

   public void sethTMLContent(String hTMLContent) {
      this.hTMLContent = hTMLContent;
   }

   public List<ProductFilter> getFilters() {
      return filters;
   }

   public void setFilters(List<ProductFilter> filters) {
      this.filters = filters;
   }

   public boolean isOnlyForPremiumMembers() {
      return onlyForPremiumMembers;
   }

   public void setOnlyForPremiumMembers(boolean onlyForPremiumMembers) {
      this.onlyForPremiumMembers = onlyForPremiumMembers;
   }

   public boolean isOnlyForNonPremiumMembers() {
      return onlyForNonPremiumMembers;
   }

   public void setOnlyForNonPremiumMembers(boolean onlyForNonPremiumMembers) {
      this.onlyForNonPremiumMembers = onlyForNonPremiumMembers;
   }
}
