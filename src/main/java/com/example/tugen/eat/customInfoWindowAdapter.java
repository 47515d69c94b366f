/*
 * Builds the info window for a restaurant marker from the InfoWindowData tag that MainActivity
 * attached on click. The window shows the name from the title, a lunch-hours line, up to ten menu
 * lines and the drawable named in the tag. The user pin, and any failure, get null, and
 * getInfoContents also returns null, so the map draws its default window.
 */
package com.example.tugen.eat;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

public class customInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    private Context context;

    public customInfoWindowAdapter(Context ctx) {
        context = ctx;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Any exception, e.g. a marker without an InfoWindowData tag or a null snippet, yields null
        // and so the default window.
        try {
            // The user pin carries this snippet and is left to the default window.
            if (!marker.getSnippet().equals("your location")) {
                View view = ((Activity) context).getLayoutInflater()
                        .inflate(R.layout.infowindow_layout, null);

                TextView name_tv = (TextView) view.findViewById(R.id.restaurantName);
                TextView details_tv = (TextView) view.findViewById(R.id.lunchtime);
                TextView todaysmenu = (TextView) view.findViewById(R.id.todaysmenu);
                TextView expandtext = (TextView) view.findViewById(R.id.textView2);
                ImageView img = (ImageView) view.findViewById(R.id.pic);

                String menutext = null;

                expandtext.setVisibility(View.GONE);
                name_tv.setText(marker.getTitle());

                //retrieving marker info using the tag:
                InfoWindowData infoWindowData = (InfoWindowData) marker.getTag();
                List<String> daysmenu = infoWindowData.getmenu();

                for (int i = 0; i < daysmenu.size(); i++) {
                    String choice = daysmenu.get(i);
                    if (menutext == null) {
                        menutext = choice;
                    } else {
                        if (choice.endsWith(":")) {
                            choice = " \n" + choice;
                        }
                        menutext = menutext + " \n" + choice;
                    }
                    // The check runs after each line is added, so at most ten lines (i from 0 to
                    // 9) show. A list of 12 shows ten lines plus the expand hint; a list of 9
                    // shows all nine with the hint hidden.
                    if (i > 8) {
                        expandtext.setVisibility(View.VISIBLE);
                        i = daysmenu.size();
                    }
                }
                // Looked up as a drawable by the tag's image name, giving 0 when absent.
                int imageId = context.getResources().getIdentifier(infoWindowData.getImage().toLowerCase(),
                        "drawable", context.getPackageName());

                img.setImageResource(imageId);

                details_tv.setText(infoWindowData.getinfo());
                // "Suljettu" from onMarkerClick means no lunch today, so the hours line changes
                // and the menu is blanked.
                if (infoWindowData.getinfo().equals("Suljettu")) {
                    details_tv.setText("Ei lounasta tarjolla tänään");
                    menutext = "";
                } else
                    details_tv.setText("Lounas Klo " + infoWindowData.getinfo());
                todaysmenu.setText(menutext);

                return view;
            }
        }
        catch (Exception e){
        }

        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
