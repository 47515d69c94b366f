// Stand-in for Google Play services' Maps client (see com.google.android.gms.maps.GoogleMap).
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /** A bounds whose west edge lies east of its east edge crosses the 180th meridian. */
    public boolean contains(LatLng point) {
        boolean west = point.longitude >= southwest.longitude, east = point.longitude <= northeast.longitude;
        return point.latitude >= southwest.latitude && point.latitude <= northeast.latitude
                && (southwest.longitude <= northeast.longitude ? west && east : west || east);
    }
}
