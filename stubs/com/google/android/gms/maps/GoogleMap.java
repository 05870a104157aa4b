// Stand-in for Google Maps' GoogleMap: no tiles; a tap on the map's view is turned into the
// position at that offset from the camera's centre, at the camera's zoom.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    LatLng centre = new LatLng(0, 0);
    float zoom = 2;
    final List<LatLng> markers = new ArrayList<>();
    private OnMapClickListener listener;
    View view;

    public void moveCamera(CameraUpdate update) {
        centre = update.target;
        zoom = update.zoom;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.listener = listener;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options.position);
        view.invalidate();
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    /** Degrees per pixel at the camera's zoom, as on a 256-pixel world tile. */
    double scale() {
        return 360 / (256 * Math.pow(2, zoom));
    }

    /**
     * Linear in degrees, unlike Google Maps, whose Mercator projection stretches latitude.
     */
    void tap(float x, float y) {
        if (listener != null)
            listener.onMapClick(new LatLng(centre.latitude - (y - view.getHeight() / 2f) * scale(),
                    centre.longitude + (x - view.getWidth() / 2f) * scale()));
    }
}
