/* Stand-in for Google Play services maps (it needs the Google Play services app, and is a renderer):
 * it keeps the markers and the camera, and shows them as text in the MapFragment's view. */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();
    private final TextView view;
    private boolean myLocationEnabled;
    LatLng target = new LatLng(0, 0);
    float zoom;

    GoogleMap(TextView view) {
        this.view = view;
        show();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::show);
        markers.add(marker);
        show();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        update.apply(this);
        show();
    }

    /**
     * Jumps at once, unlike the library, which animates over time.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * No permission check, unlike the library, which throws SecurityException without location
     * permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        show();
    }

    private void show() {
        StringBuilder text = new StringBuilder();
        for (Marker marker : markers) {
            text.append(marker).append('\n');
        }
        text.append("Caméra : ").append(target).append(", zoom ").append(zoom);
        if (myLocationEnabled) {
            text.append("\nMa position est affichée");
        }
        view.setText(text);
    }
}
