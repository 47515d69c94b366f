/*
 * Tests MainActivity's helpers on an activity that Robolectric builds but never creates, so
 * onCreate does not run. The helpers checked are distance in whole metres between two points,
 * nearest-first sorting of restaurants (which must leave the list it is given in its order), and
 * readFile, which joins a file's lines with nothing between them and throws IOException for a
 * missing file.
 */
package com.example.tugen.eat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** Distances, the nearest-first order, and readFile. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();

    private static restaurant at(double lat, double lng) {
        restaurant r = new restaurant();
        r.setLat(lat);
        r.setLng(lng);
        return r;
    }

    @Test
    public void distancesInMetresAndRestaurantsNearestFirst() {
        LatLng tori = new LatLng(62.8925, 27.6785);
        // Rough distances from tori: near is about 110 m (0.0007 degrees north and 0.0015 west),
        // mid is 389 m and far is about 1960 m. So any input order must sort to near, mid, far.
        restaurant far = at(62.9080, 27.6600), mid = at(62.8960, 27.6785), near = at(62.8932, 27.6770);

        // 0.0035 degrees of latitude on the earth's mean radius.
        assertEquals(389, activity.calculateDistance(tori, mid.getLocation()));
        assertEquals(0, activity.calculateDistance(tori, tori));

        ArrayList<restaurant> given = new ArrayList<>(Arrays.asList(far, mid, near));
        assertEquals(Arrays.asList(near, mid, far), activity.sortByDistance(given, tori));
        // The given list is still far, mid, near, so the sort must work on its own copy.
        assertEquals(Arrays.asList(far, mid, near), given);
    }

    @Test
    public void readFileJoinsTheLinesAndFailsOnAMissingFile() throws IOException {
        File file = folder.newFile("menu.txt");
        Files.write(file.toPath(), Arrays.asList("Hernekeitto", "ja", "pannukakku"));

        // The line breaks are dropped, so "Hernekeitto", "ja" and "pannukakku" run together.
        assertEquals("Hernekeittojapannukakku", activity.readFile(file.getPath()));
        assertThrows(IOException.class, () -> activity.readFile(new File(folder.getRoot(), "missing.txt").getPath()));
    }
}
