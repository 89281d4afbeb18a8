/*
 * A named group of banners whose "template" string decides how many banners show, or whether the
 * group is static. Gson fills banners, name and template, while the two derived fields are set by
 * the same switch in setTemplate and getShowingCount. A template that is set more than once can
 * leave values behind from the earlier one.
 */
package com.vallario.domain.navigation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Holder {
   @Expose
   @SerializedName(value = "banners")
   private List<Banner> banners;
   @Expose
   @SerializedName(value = "name")
   private String name;
   @Expose
   @SerializedName(value = "template")
   private String template;
   /**
    * Derived from template and kept at its last value when a later template is "STATIC" or
    * unrecognised. For example, "TWO" followed by "STATIC" leaves it at 2.
    */
   private int numberOfBannersShowing;
   /**
    * Only ever set to true and never reset, so a holder that once had a "STATIC" template stays
    * static after switching to "ONE".
    */
   private boolean isStaticHolder;

   // The template may arrive through deserialization without passing setTemplate, so it is evaluated again here.
   public final int getShowingCount() {
      String template = this.template;
      // A null template returns 0 even if an earlier template stored a count.
      if (template == null) {
         return 0;
      }
      if (template != null) {
         switch (template) {
            // For "STATIC" the count is left as it was, so a holder built only from JSON with
            // "STATIC" returns 0.
            case "STATIC":
               this.isStaticHolder = true;
               break;
            case "ONE":
               this.numberOfBannersShowing = 1;
               break;
            case "TWO":
               this.numberOfBannersShowing = 2;
               break;
            case "FOUR":
               this.numberOfBannersShowing = 4;
               break;
            case "THREE":
               this.numberOfBannersShowing = 3;
               break;
            default:
               break;
         }
      }
      return this.numberOfBannersShowing;
   }

   public final void setName(String name) {
      this.name = name;
   }

   /**
    * Stores the template first, then derives the count or the static flag. Matching is exact and
    * case-sensitive: "two" falls to the default branch.
    */
   public final void setTemplate(String template) {
      this.template = template;
      if (template != null) {
         switch (template) {
            case "STATIC":
               this.isStaticHolder = true;
               break;
            case "ONE":
               this.numberOfBannersShowing = 1;
               break;
            case "TWO":
               this.numberOfBannersShowing = 2;
               break;
            case "FOUR":
               this.numberOfBannersShowing = 4;
               break;
            case "THREE":
               this.numberOfBannersShowing = 3;
               break;
            default:
               break;
         }
      }
   }

   public final List<Banner> getBanners() {
      return this.banners;
   }

   public final String getName() {
      return this.name;
   }

   public final String getTemplate() {
      return this.template;
   }

   /**
    * Reflects deserialized JSON only after setTemplate or getShowingCount has run the switch on
    * the template.
    */
   public final boolean isStaticHolder() {
      return this.isStaticHolder;
   }
}
