package com.example.tugen.eat;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

/**
 * Draws each restaurant marker with its company's pin drawable. A pin id of 0 (no such drawable)
 * keeps the default marker.
 */
public class ClusterIconRendered<T extends MapItem> extends DefaultClusterRenderer<T> {

    public ClusterIconRendered(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        super(context, map, clusterManager);
    }

    @Override
    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
        if (item.getPin() != 0) {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(item.getPin()));
        }
    }
}
