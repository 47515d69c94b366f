// Stand-in for Google Play services' fused location client (com.google.android.gms.location):
// the fused client hands on to Android's LocationManager, and the settings client answers from
// whether its GPS provider is enabled.
package com.google.android.gms.location;

import android.app.Activity;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }
}
