/*
 * Drives the map as a user would, on an activity started by Launch with the permission granted and
 * the stored bin loaded. It covers marker taps and the info window, and the settings popup's
 * nearest button and cluster switch. Helpers find markers by title and read text and drawable
 * resource ids from views. Tests set currentday themselves wherever the hours or menu depend on
 * the day. They idle the main looper after taps, so that posted work finishes before the views are
 * read.
 */
package com.example.tugen.eat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The map driven as a user drives it: taps on the map, clicks on buttons and the switch. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    private MainActivity activity;

    @Before
    public void start() throws IOException {
        activity = Launch.start().get();
    }

    /**
     * Returns the first marker with this exact title; markers with a null title, such as clusters,
     * never match because equals is called on the wanted title.
     */
    private Marker marker(String title) {
        for (Marker marker : activity.mMap.getMarkers()) {
            if (title.equals(marker.getTitle())) return marker;
        }
        throw new AssertionError("no marker " + title);
    }

    private void tap(Marker marker) {
        activity.mMap.tap(marker);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int image(View root, int id) {
        // Robolectric records the resource id a drawable was created from, so images compare as
        // R.drawable ids.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private PopupWindow settings() {
        // The float button toggles the settings popup, and the latest popup is the one this click
        // just showed.
        activity.findViewById(R.id.floatbutton).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void pinTapCentresOnItAndShowsTodaysHoursMenuAndImage() {
        // 0 is Monday, by the start's (DAY_OF_WEEK + 5) % 7: Monday is 2, and (2 + 5) % 7 = 0. The
        // hours and menu therefore do not depend on today.
        activity.currentday = 0;
        Marker tori = marker("Aurinko Tori");
        tap(tori);

        View window = activity.getWindow().getDecorView();
        // The tap centres the camera exactly on the pin's position.
        assertEquals(tori.getPosition(), activity.mMap.getCameraPosition().target);
        assertEquals("Aurinko Tori", text(window, R.id.restaurantName));
        assertEquals("Lounas Klo 10:30-14:00", text(window, R.id.lunchtime));
        // Ten lines, a section after the empty one, then the expand hint.
        assertEquals("Keitot: \nHernekeitto \nLohikeitto \n \n \nPääruoat: \nJauhelihakastike \nBroileripasta"
                + " \nKasvislasagne \n \nJälkiruoat: \nMustikkapiirakka", text(window, R.id.todaysmenu));
        assertEquals(View.VISIBLE, window.findViewById(R.id.textView2).getVisibility());
        assertEquals(R.drawable.aurinko_full, image(window, R.id.pic));
    }

    @Test
    public void shortMenuClosedDayAndUserPinWindows() {
        activity.currentday = 0;
        tap(marker("Kuu Kauppakatu"));
        View window = activity.getWindow().getDecorView();
        assertEquals("Lounas Klo 11:00-15:00", text(window, R.id.lunchtime));
        // A menu short enough to show whole hides the expand hint.
        assertEquals(View.GONE, window.findViewById(R.id.textView2).getVisibility());

        // 6 is Sunday, (1 + 5) % 7, when Kuu Kauppakatu has no lunch, so the menu text is empty.
        activity.currentday = 6;
        tap(marker("Kuu Kauppakatu"));
        assertEquals("Ei lounasta tarjolla tänään", text(window, R.id.lunchtime));
        assertEquals("", text(window, R.id.todaysmenu));

        // The user's pin shows only after a fix.
        Launch.fix(62.89, 27.68);
        Marker user = activity.mMap.getMarkers().get(0);
        tap(user);
        ViewGroup map = (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        // The user's pin gets no restaurant layout; its window is the plain text found as the last
        // child of the map fragment's view.
        assertNull(window.findViewById(R.id.restaurantName));
        assertEquals("your location", ((TextView) map.getChildAt(map.getChildCount() - 1)).getText().toString());
        // An info-window tap on the user's pin opens no menu dialog.
        activity.mMap.tapInfoWindow();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void infoWindowTapOpensWholeMenuThatNavigatesAndCloses() {
        activity.currentday = 0;
        tap(marker("Aurinko Tori"));
        activity.mMap.tapInfoWindow();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View root = dialog.getWindow().getDecorView();
        assertTrue(dialog.isShowing());
        assertEquals("Aurinko Tori", text(root, R.id.restaurantname));
        // The preview stopped at Mustikkapiirakka, but the dialog goes on to Kahvi, so the whole
        // menu is shown uncut.
        assertTrue(text(root, R.id.menutextView).startsWith("Keitot: \nHernekeitto \nLohikeitto \n \n \nPääruoat:"));
        assertTrue(text(root, R.id.menutextView).endsWith(" \nMustikkapiirakka \nKahvi"));
        assertEquals(R.drawable.aurinko_full, image(root, R.id.infoimageView));

        // Without the Google Maps app installed, a toast says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        root.findViewById(R.id.navigateButton).performClick();
        assertEquals("Google Maps is not installed", ShadowToast.getTextOfLatestToast());
        // With activity checks off, the navigation intent is recorded instead of being resolved.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        root.findViewById(R.id.navigateButton).performClick();
        Intent navigation = shadowOf(activity).getNextStartedActivity();
        // q carries the restaurant's latitude and longitude as plain decimal strings.
        assertEquals("google.navigation:q=62.8925,27.6785", navigation.getDataString());
        // The intent is bound to the Google Maps package, so with activity checks on and no such
        // app installed the click toasts instead.
        assertEquals("com.google.android.apps.maps", navigation.getPackage());

        root.findViewById(R.id.closeButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void settingsButtonShowsThenHidesThePopup() {
        PopupWindow popup = settings();
        assertTrue(popup.isShowing());
        activity.findViewById(R.id.floatbutton).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void nearestButtonGoesToTheRestaurantNearestTheFixOrToasts() {
        // The fix is about 120 m from the restaurant at 62.908, 27.66 (0.001 degrees off in each
        // direction), nearer than the other three.
        Launch.fix(62.9070, 27.6610);
        View nearest = settings().getContentView().findViewById(R.id.button);
        nearest.performClick();
        assertEquals(new LatLng(62.908, 27.66), activity.mMap.getCameraPosition().target);
        // The nearest button zooms to 16, closer than the start's 13.
        assertEquals(16, activity.mMap.getCameraPosition().zoom, 0);

        // With no restaurants left, nothing can be nearest, so the camera stays and the app
        // toasts.
        activity.ravintolat.clear();
        nearest.performClick();
        assertEquals("No nearest restaurant found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clusterSwitchGroupsCloseRestaurantsOnlyWhenOn() {
        Switch clusters = settings().getContentView().findViewById(R.id.clusterswitch);
        assertTrue(clusters.isChecked());

        // With the switch off, each restaurant gets its own marker, and the user's marker is still
        // hidden without a fix, which makes four.
        clusters.setChecked(false);
        Launch.settle(activity);
        assertEquals(4, shown().size());
        assertTrue(shown().containsAll(List.of("Vapaa Niemi", "Aurinko Tori", "Kuu Kauppakatu", "Aurinko Satama")));

        clusters.setChecked(true);
        Launch.settle(activity);
        // The three restaurants by the market square become one cluster marker, without a title.
        assertEquals(2, shown().size());
        assertTrue(shown().contains("Vapaa Niemi"));
        assertTrue(shown().contains(null));
    }

    /** The titles of the markers on show. */
    private List<String> shown() {
        // Only visible markers count, which leaves out the user's pin before any fix.
        List<String> titles = new ArrayList<>();
        for (Marker marker : activity.mMap.getMarkers()) {
            if (marker.isVisible()) titles.add(marker.getTitle());
        }
        return titles;
    }
}
