package com.example.tugen.eat;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * One restaurant for the cluster manager: title is the restaurant name, snippet its company, and
 * pin the id of its pin drawable, 0 when the company has none.
 */
public class MapItem implements ClusterItem {
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final int pin;

    public MapItem(double lat, double lng, String title, String snippet, int pin) {
        position = new LatLng(lat, lng);
        this.title = title;
        this.snippet = snippet;
        this.pin = pin;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    public int getPin() {
        return pin;
    }
}
