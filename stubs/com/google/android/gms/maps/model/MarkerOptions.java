/* Stand-in for Google Play services maps (it needs the Google Play services app, and is a renderer). */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /** Where the info window stands on a drawn map: the text map draws none. */
    public MarkerOptions infoWindowAnchor(float u, float v) {
        return this;
    }
}
