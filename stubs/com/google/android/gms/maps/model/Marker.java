/* Stand-in for Google Play services maps (it needs the Google Play services app, and is a renderer):
 * a marker shows its title once its info window is shown. */
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;
    private final Runnable redraw;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, Runnable redraw) {
        this.options = options;
        this.redraw = redraw;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        redraw.run();
    }

    @Override
    public String toString() {
        return "Marqueur " + options.position + (infoWindowShown ? " : " + options.title : "");
    }
}
