/* Stand-in for Google Play services maps (it needs the Google Play services app, and is a renderer). */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    public static CameraUpdate zoomBy(float amount) {
        return map -> map.zoom += amount;
    }

    public static CameraUpdate zoomTo(float zoom) {
        return map -> map.zoom = zoom;
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return map -> map.target = latLng;
    }
}
