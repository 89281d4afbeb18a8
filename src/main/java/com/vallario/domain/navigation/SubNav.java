/*
 * Holds one navigation entry's target, type and product filters as plain mutable fields, read and
 * written through paired accessors.
 */
package com.vallario.domain.navigation;

import com.vallario.domain.entities.product.ProductFilter;

import java.util.List;

/** A menu entry of the navigation, filled by NavigationTypeAdapter. */
public final class SubNav {
   private String target;
   private String type;
   /**
    * Starts null like the other two fields; getFilters hands back this same list, not a copy.
    */
   private List<ProductFilter> filters;

   public String getTarget() {
      return target;
   }

   public void setTarget(String target) {
      this.target = target;
   }

   public String getType() {
      return type;
   }

   public void setType(String type) {
      this.type = type;
   }

   public List<ProductFilter> getFilters() {
      return filters;
   }

   public void setFilters(List<ProductFilter> filters) {
      this.filters = filters;
   }
}
