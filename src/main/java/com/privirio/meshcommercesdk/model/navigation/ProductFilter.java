/*
 * Immutable value holding a facet's display name and key, a value's display name and value, and an
 * exclusive flag; only the key and value have getters. The Parcel constructor must read the fields
 * in the same order that writeToParcel writes them, because the Parcel stores them without names.
 */
package com.privirio.meshcommercesdk.model.navigation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One facet value that narrows a product list, such as brand = Nike. It travels in the
 * "filterList" argument of the product list, so it is Parcelable.
 */
public class ProductFilter implements Parcelable {
    private final String facetDisplayName;
    private final String key;
    private final String valueDisplayName;
    private final String value;
    private final boolean exclusive;

    public ProductFilter(String facetDisplayName, String key, String valueDisplayName, String value, boolean exclusive) {
        this.facetDisplayName = facetDisplayName;
        this.key = key;
        this.valueDisplayName = valueDisplayName;
        this.value = value;
        this.exclusive = exclusive;
    }

    protected ProductFilter(Parcel in) {
        // Reads four strings, then a byte, in the order writeToParcel wrote them; any nonzero byte
        // means exclusive.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readByte() != 0);
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(facetDisplayName);
        dest.writeString(key);
        dest.writeString(valueDisplayName);
        dest.writeString(value);
        // The flag is stored as the byte 1 or 0.
        dest.writeByte((byte) (exclusive ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero, since the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<ProductFilter> CREATOR = new Creator<ProductFilter>() {
        @Override
        public ProductFilter createFromParcel(Parcel in) {
            return new ProductFilter(in);
        }

        @Override
        public ProductFilter[] newArray(int size) {
            return new ProductFilter[size];
        }
    };
}
