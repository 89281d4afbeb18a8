// Stand-in for Huawei Map Kit's BitmapDescriptor (not served): names the image resource of a marker.
package com.huawei.hms.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
