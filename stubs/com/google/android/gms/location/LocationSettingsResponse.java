// Stand-in for Google Play services' fused location client (com.google.android.gms.location):
// the answer of a settings check that passed.
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
