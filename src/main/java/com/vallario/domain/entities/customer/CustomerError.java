/*
 * Gson maps an error response's "error" object into this holder, which getError exposes unchanged.
 */
package com.vallario.domain.entities.customer;

import com.google.gson.annotations.SerializedName;

public final class CustomerError {
   @SerializedName(value = "error")
   private Error error;

   public final Error getError() {
      return this.error;
   }
}
