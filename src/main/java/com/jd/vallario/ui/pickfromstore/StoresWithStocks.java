/*
 * Holds one store's answer to a stock check: its id, distance and unit, stock status and in-stock
 * flag, and its name and address parts, kept in a fixed order for getAddress to join. The latitude
 * and longitude passed in are not stored.
 */
package com.jd.vallario.ui.pickfromstore;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One store of a stock check, with the stock of the chosen size there.
 */
public class StoresWithStocks {
    private final String storeId;
    private final float distance;
    private final String distanceUnit;
    private final String[] addressParts;
    private final String stockStatus;
    private final boolean inStock;

    public StoresWithStocks(String name, String storeId, float distance, String distanceUnit, String addressLine1, String addressLine2, String town, String county, String postcode, String country, double latitude, double longitude, String stockStatus, boolean inStock) {
        this.storeId = storeId;
        this.distance = distance;
        this.distanceUnit = distanceUnit;
        // The order here is the order getAddress prints: name first, then the two address lines,
        // town, county, postcode and country.
        this.addressParts = new String[]{name, addressLine1, addressLine2, town, county, postcode, country};
        this.stockStatus = stockStatus;
        this.inStock = inStock;
    }

    public String getStoreId() {
        return storeId;
    }

    public float getDistance() {
        return distance;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    /**
     * The store's name and address, its non-empty parts joined by commas.
     */
    public String getAddress() {
        List<String> parts = new ArrayList<>();
        for (String part : addressParts) {
            if (!TextUtils.isEmpty(part)) {
                parts.add(part);
            }
        }
        // When every part is empty, the list is empty and the result is an empty string.
        return TextUtils.join(", ", parts);
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public boolean isInStock() {
        return inStock;
    }
}
