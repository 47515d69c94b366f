/*
 * Drives MainActivity's location handling through Launch and Robolectric's LocationManager: the
 * permission request, the settings check with its resolution, and the user's marker, which is the
 * first marker on the map and which each GPS fix shows and moves. The tests require that fixes
 * move the pin only between resume and pause and only once the permission is granted. They also
 * require that a fix arriving before the map exists does not spoil the next one.
 */
package com.example.tugen.eat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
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

/** The permission, the settings check, and the user's pin following the fixes. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Test
    public void fixesShowThenMoveTheUserPinWhileResumed() throws IOException {
        ActivityController<MainActivity> app = Launch.start();
        // The user's marker exists before any fix but stays hidden until the first one.
        Marker user = app.get().mMap.getMarkers().get(0);
        // With GPS enabled, the settings check succeeds and the app toasts this text.
        assertTrue(ShadowToast.showedToast("Location settings satisfied"));
        assertFalse(user.isVisible());

        Launch.fix(62.89, 27.68);
        assertTrue(user.isVisible());
        assertEquals(new LatLng(62.89, 27.68), user.getPosition());
        assertEquals("your location", user.getSnippet());
        Launch.fix(62.891, 27.681);
        assertEquals(new LatLng(62.891, 27.681), user.getPosition());

        // A fix while paused must not move the pin, and the fix after resume must move it again,
        // so updates are stopped on pause and requested anew on resume.
        app.pause();
        Launch.fix(62.5, 27.5);
        assertEquals(new LatLng(62.891, 27.681), user.getPosition());
        app.resume();
        Launch.fix(62.6, 27.6);
        assertEquals(new LatLng(62.6, 27.6), user.getPosition());
    }

    @Test
    public void withoutPermissionOrGpsItAsksStartsTheResolutionAndToastsADenial() throws IOException {
        LocationManager locations = Launch.locations();
        // With the GPS provider off, the settings check fails with a resolution that opens the
        // system's location settings.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity activity = Launch.startAsIs().get();

        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        ShadowActivity.IntentSenderRequest resolution = shadowOf(activity).getLastIntentSenderRequest();
        assertEquals(0, resolution.requestCode);
        resolution.send();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // The fused client throws SecurityException when no location permission is granted, so the
        // app must not have requested updates at all.
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());

        // The callback is called directly with a denial, as the dialog would call it; the toast is
        // the only effect checked.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied to read fine location", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updatesWaitForThePermissionThatTheUserGrantsLater() throws IOException {
        ActivityController<MainActivity> app = Launch.startAsIs();
        assertTrue(ShadowToast.showedToast("Location settings satisfied"));
        // The settings check passed, yet nothing listens for fixes until the permission exists.
        assertTrue(shadowOf(Launch.locations()).getLocationUpdateListeners().isEmpty());

        // The permission dialog pauses the app until the user answers.
        app.pause();
        // Granting the permission while paused and then resuming must be enough to start the
        // updates.
        Launch.grantLocation();
        app.resume();
        Launch.fix(62.89, 27.68);
        assertTrue(app.get().mMap.getMarkers().get(0).isVisible());
    }

    @Test
    public void turningLocationOnInTheResolutionStartsUpdates() throws IOException {
        shadowOf(Launch.locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<MainActivity> app = Launch.start();
        ShadowActivity.IntentSenderRequest resolution = shadowOf(app.get()).getLastIntentSenderRequest();

        app.pause();
        shadowOf(Launch.locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Reports the resolution as accepted, under the code it was started with; the fix after
        // resume shows that updates then begin.
        shadowOf(app.get()).callOnActivityResult(resolution.requestCode, Activity.RESULT_OK, null);
        app.resume();
        Launch.fix(62.89, 27.68);
        assertTrue(app.get().mMap.getMarkers().get(0).isVisible());
    }

    @Test
    public void aFixBeforeTheMapIsReadyLeavesThePinToTheNextFix() throws IOException {
        Launch.grantLocation();
        // create() alone: the settings check can start updates on the main looper before the map
        // has delivered mMap.
        ActivityController<MainActivity> app = Launch.build().create();
        // The settings check starts the updates while the map is still on its way.
        while (shadowOf(Launch.locations()).getLocationUpdateListeners().isEmpty()) {
            // Runs one task at a time, so it stops at the first listener while mMap is still null,
            // as asserted next.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertNull(app.get().mMap);
        // Hands a fix straight to the listener while mMap is null; this must not throw, and the
        // pin waits for the next fix.
        shadowOf(Launch.locations()).getLocationUpdateListeners().get(0).onLocationChanged(Launch.gps(62.89, 27.68));

        app.start().resume();
        Launch.settle(app.get());
        Launch.fix(62.891, 27.681);
        assertEquals(new LatLng(62.891, 27.681), app.get().mMap.getMarkers().get(0).getPosition());
    }
}
