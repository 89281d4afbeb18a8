/*
 * Wraps one availability flag parsed from key "available", with toString, equals and hashCode
 * written out by hand and based on that flag's value.
 */
package app.order;

import com.google.gson.annotations.SerializedName;

public final class DeliveryMethodAvailability {

    @SerializedName("available")
    private boolean available;

    public DeliveryMethodAvailability() {
    }

    public final boolean isAvailable() {
        return this.available;
    }

    public String toString() {
        return "DeliveryMethodAvailability(available=" + this.available + ")";
    }

    /**
     * Maps the flag to 1 for true and 0 for false, so equal objects share a hash, as the equals
     * contract requires.
     */
    public int hashCode() {
        boolean available = this.available;
        byte hash = 1;
        if (!available) {
            hash = 0;
        }

        return hash;
    }

    /**
     * Returns true for the same reference. Otherwise the break out of the labelled block skips
     * "return false" only when other is a DeliveryMethodAvailability with the same flag. For
     * example, two instances that are both false are equal, true against false are not, and null
     * fails the instanceof test.
     */
    public boolean equals(Object other) {
        if (this != other) {
            match: {
                if (other instanceof DeliveryMethodAvailability) {
                    DeliveryMethodAvailability that = (DeliveryMethodAvailability) other;
                    if (this.available == that.available) {
                        break match;
                    }
                }

                return false;
            }
        }

        return true;
    }

}
