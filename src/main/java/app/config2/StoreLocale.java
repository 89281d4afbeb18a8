/*
 * Gson target for one "forceLocaleToStore" element; two instances are equal when their storeCode
 * values are equal, and the hash uses that field alone.
 */
package app.config2;

import java.util.Objects;

public class StoreLocale {

    private String storeCode;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StoreLocale)) return false;
        StoreLocale that = (StoreLocale) o;
        return getStoreCode().equals(that.getStoreCode());
    }

    public String getStoreCode() {
        return storeCode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getStoreCode());
    }
}
