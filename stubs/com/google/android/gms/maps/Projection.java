// Stand-in for Google Play services' Maps client (see GoogleMap): what the map's view shows.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final VisibleRegion region;

    Projection(CameraPosition camera, View view) {
        // Web Mercator, as the real map: the world is 256 dp wide at zoom 0, twice that a level up.
        double world = 256 * Math.pow(2, camera.zoom) * view.getResources().getDisplayMetrics().density;
        double sin = Math.sin(Math.toRadians(camera.target.latitude));
        double x = camera.target.longitude / 360 + 0.5;
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        double halfWidth = view.getWidth() / world / 2, halfHeight = view.getHeight() / world / 2;
        region = new VisibleRegion(new LatLngBounds(
                new LatLng(latitude(y + halfHeight), (x - halfWidth - 0.5) * 360),
                new LatLng(latitude(y - halfHeight), (x + halfWidth - 0.5) * 360)));
    }

    private static double latitude(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
    }

    public VisibleRegion getVisibleRegion() {
        return region;
    }
}
