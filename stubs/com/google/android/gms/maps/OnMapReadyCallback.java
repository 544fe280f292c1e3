/* Stand-in for Google Play services maps (it needs the Google Play services app, and is a renderer). */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
