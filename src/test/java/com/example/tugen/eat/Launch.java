package com.example.tugen.eat;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;

import jsonbin.JsonBinServer;

/**
 * Starts the app as Android would, with Robolectric as its host: serves the stored bins from the
 * stand-in JSON bin server in stubs/, points parsejson at it, builds MainActivity through setup(),
 * lets the map load and cluster, and prints what the map shows. The tests start the app through it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    private static JsonBinServer server;

    /** Starts the app with the location permission granted. */
    static ActivityController<MainActivity> start() throws IOException {
        grantLocation();
        return startAsIs();
    }

    /** Grants the fine location permission, as a user grants it. */
    static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The app pointed at the stand-in server, not yet created. */
    static ActivityController<MainActivity> build() throws IOException {
        if (server == null) server = new JsonBinServer(Paths.get("stubs/jsonbin"));
        System.setProperty("jsonbin.base", server.url());
        return Robolectric.buildActivity(MainActivity.class);
    }

    /** Starts the app with the permissions as they are. */
    static ActivityController<MainActivity> startAsIs() throws IOException {
        ActivityController<MainActivity> app = build().setup();
        settle(app.get());
        return app;
    }

    /**
     * Lets the map's clustering, which hops between a background task, a render thread and the
     * main looper, finish: runs the main looper until the map's markers stay the same for a while.
     */
    static void settle(MainActivity activity) {
        String last = null;
        for (int still = 0, round = 0; still < 10 && round < 500; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            String now = activity.mMap == null ? null : describe(activity);
            still = now != null && now.equals(last) ? still + 1 : 0;
            last = now;
        }
    }

    /** A fix from the device's GPS, as Android hands it to the app's listeners, 10 s after the last. */
    static void fix(double lat, double lng) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        shadowOf(locations()).simulateLocation(gps(lat, lng));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Location gps(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }

    static LocationManager locations() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The camera and each visible marker's title, snippet and position. */
    static String describe(MainActivity activity) {
        CameraPosition camera = activity.mMap.getCameraPosition();
        StringBuilder shown = new StringBuilder("camera " + camera.target + " zoom " + camera.zoom + "\n");
        for (Marker marker : activity.mMap.getMarkers()) {
            if (marker.isVisible()) {
                shown.append("marker ").append(marker.getTitle()).append(" | ").append(marker.getSnippet())
                        .append(" | ").append(marker.getPosition()).append("\n");
            }
        }
        return shown.toString();
    }

    @Test
    public void run() throws IOException {
        System.out.print(describe(start().get()));
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
