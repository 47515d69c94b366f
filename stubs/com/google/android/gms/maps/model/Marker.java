// Stand-in for Google Play services' Maps client (see com.google.android.gms.maps.GoogleMap).
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {
    private final Collection<Marker> map;
    private final BitmapDescriptor icon;
    private volatile LatLng position;
    private final String title;
    private String snippet;
    private boolean visible;
    private Object tag;

    /** Made by the map, which holds its markers in the given collection. */
    public Marker(MarkerOptions options, Collection<Marker> map) {
        this.map = map;
        icon = options.icon;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        visible = options.visible;
    }

    public void remove() { map.remove(this); }
    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public void setSnippet(String snippet) { this.snippet = snippet; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
    /** The marker's image; null is the map's default pin. */
    public BitmapDescriptor getIcon() { return icon; }
}
