/* Stand-in for Google Play services maps (it needs the Google Play services app, and is a renderer):
 * a change of the camera, which GoogleMap.moveCamera applies. */
package com.google.android.gms.maps;

/**
 * An interface applied to this map; the library's CameraUpdate is an opaque class.
 */
public interface CameraUpdate {
    void apply(GoogleMap map);
}
