package com.example.tugen.eat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Job 8: the permission, the settings check, and the user's pin following the fixes. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Test
    public void fixesShowThenMoveTheUserPinWhileResumed() throws IOException {
        ActivityController<MainActivity> app = Launch.start();
        Marker user = app.get().mMap.getMarkers().get(0);
        assertTrue(ShadowToast.showedToast("Location settings satisfied"));
        assertFalse(user.isVisible());

        Launch.fix(62.89, 27.68);
        assertTrue(user.isVisible());
        assertEquals(new LatLng(62.89, 27.68), user.getPosition());
        assertEquals("your location", user.getSnippet());
        Launch.fix(62.891, 27.681);
        assertEquals(new LatLng(62.891, 27.681), user.getPosition());

        app.pause();
        Launch.fix(62.5, 27.5);
        assertEquals(new LatLng(62.891, 27.681), user.getPosition());
        app.resume();
        Launch.fix(62.6, 27.6);
        assertEquals(new LatLng(62.6, 27.6), user.getPosition());
    }

    @Test
    public void withoutPermissionOrGpsItAsksStartsTheResolutionAndToastsADenial() throws IOException {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity activity = Launch.startAsIs().get();

        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        ShadowActivity.IntentSenderRequest resolution = shadowOf(activity).getLastIntentSenderRequest();
        assertEquals(0, resolution.requestCode);
        resolution.send();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());

        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied to read fine location", ShadowToast.getTextOfLatestToast());
    }
}
