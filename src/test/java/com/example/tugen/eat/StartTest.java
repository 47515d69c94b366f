/*
 * Checks what a started app shows from the stored bin: the camera over Kuopio, the day index, and
 * the restaurants in bin order, with viittaus mapping each name to its index. It also checks each
 * restaurant's pin drawable. A second parsejson appends the bin again, and a fetch of a missing
 * bin leaves only the user's marker.
 */
package com.example.tugen.eat;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/** The start, with the stored bin's restaurants loaded and on the map. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsStoredRestaurantsWithTheirPinsAroundKuopio() throws IOException {
        MainActivity activity = Launch.start().get();

        CameraPosition camera = activity.mMap.getCameraPosition();
        assertEquals(new LatLng(62.9, 27.67), camera.target);
        assertEquals(13, camera.zoom, 0);
        // Monday is DAY_OF_WEEK 2, so (2 + 5) % 7 = 0; Sunday is 1 and gives 6, so the days run
        // Monday to Sunday as 0 to 6.
        assertEquals((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7, activity.currentday);

        String[] names = {"Aurinko Tori", "Kuu Kauppakatu", "Aurinko Satama", "Vapaa Niemi"};
        assertEquals(names.length, activity.ravintolat.size());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], activity.ravintolat.get(i).getName());
            // viittaus must give each name's index in ravintolat.
            assertEquals(i, (int) activity.viittaus.get(names[i]));
        }

        Map<String, Integer> pins = new HashMap<>();
        for (Marker marker : activity.mMap.getMarkers()) {
            if (marker.isVisible()) {
                // A marker left with the default icon has a null icon here, counted as pin 0.
                pins.put(marker.getTitle(), marker.getIcon() == null ? 0 : marker.getIcon().resourceId);
            }
        }
        assertEquals(names.length, pins.size());
        assertEquals(R.drawable.aurinko_pin, (int) pins.get("Aurinko Tori"));
        assertEquals(R.drawable.aurinko_pin, (int) pins.get("Aurinko Satama"));
        assertEquals(R.drawable.kuu_pin, (int) pins.get("Kuu Kauppakatu"));
        // A company without a pin drawable keeps the default pin.
        assertEquals(0, (int) pins.get("Vapaa Niemi"));
    }

    @Test
    public void aRepeatedNamePointsAtTheRestaurantThatBearsIt() throws IOException {
        MainActivity activity = Launch.start().get();
        // The same bin again: every name repeats, and each now points at its later restaurant.
        activity.parsejson();

        // parsejson appends to ravintolat rather than replacing it, so the list doubles from 4 to
        // 8.
        assertEquals(8, activity.ravintolat.size());
        for (int i = 4; i < 8; i++) {
            // A later put under the same name overwrites the earlier index, so Aurinko Tori now
            // maps to 4, not 0.
            assertEquals(i, (int) activity.viittaus.get(activity.ravintolat.get(i).getName()));
        }
    }

    @Test
    public void aFailedFetchLeavesTheMapWithoutRestaurants() throws IOException {
        Launch.grantLocation();
        ActivityController<MainActivity> app = Launch.build();
        // A server without the bin answers 404 with an empty body.
        System.setProperty("jsonbin.base", System.getProperty("jsonbin.base") + "/gone");
        // setup() comes after the change because build() already set the base that parsejson reads
        // during setup.
        app.setup();
        Launch.settle(app.get());

        assertEquals(0, app.get().ravintolat.size());
        // The one marker left is the user's own, which exists even without a fix.
        assertEquals(1, app.get().mMap.getMarkers().size());
    }
}
