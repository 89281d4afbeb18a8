/*
 * Gson fills the three fields from the "code", "internalCode" and "message" keys, and the setters
 * let calling code build the same shape by hand. Each getter returns exactly what was last stored.
 */
package com.vallario.domain.entities.customer;

import com.google.gson.annotations.SerializedName;

public final class Error {

   /**
    * A boxed Integer, so a response without a "code" key leaves this null rather than zero, and
    * callers must check before unboxing.
    */
   @SerializedName(value = "code")
   private Integer code;
   @SerializedName(value = "internalCode")
   private String internalCode;
   @SerializedName(value = "message")
   private String message;

   public final void setCode(Integer code) {
      this.code = code;
   }

   public final Integer getCode() {
      return this.code;
   }

   public final void setInternalCode(String internalCode) {
      this.internalCode = internalCode;
   }

   public final String getInternalCode() {
      return this.internalCode;
   }

   public final void setMessage(String message) {
      this.message = message;
   }

   public final String getMessage() {
      return this.message;
   }
}
