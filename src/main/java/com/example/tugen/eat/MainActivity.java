/*
 * Shows restaurants on a Google map, starting around a fixed Kuopio point. The restaurants are
 * fetched as JSON over HTTP when the map becomes ready, grouped by a ClusterManager, and shown
 * beside a user pin that follows fused location fixes. onCreate asks for permission, picks the
 * weekday index, checks location settings before starting updates, and builds the floating-button
 * popup. onMapReady then loads ravintolat and viittaus, adds the pin and the cluster items, and
 * installs the marker listeners. A marker click builds an InfoWindowData for today from currentday
 * and attaches it as the tag, which customInfoWindowAdapter and showExtrainfo read later.
 */
package com.example.tugen.eat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.clustering.ClusterManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements OnMapReadyCallback{
    GoogleMap mMap;
    /**
     * Starting camera centre, and the hidden user pin's first position before any fix arrives.
     */
    LatLng KUOPIO_LOCATION = new LatLng(62.9, 27.67);
    /**
     * Index into each restaurant's per-day lunch list and hour arrays; solvedate sets it from
     * Monday as 0 to Sunday as 6.
     */
    int currentday=0;//default day is monday


    /**
     * Request code for the settings resolution dialog; onActivityResult matches on it.
     */
    private static final int REQUEST_CHECK_SETTINGS = 0;

    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback mLocationCallback;
    /**
     * Configured by setupLocationRequest; the settings check and the updates both use this same
     * object.
     */
    private LocationRequest mLocationRequest = new LocationRequest();
    /**
     * Becomes true only after the settings check succeeds, or the user turns location on in its
     * resolution, so onResume restarts updates only after that.
     */
    private boolean mRequestingLocationUpdates = false;

    private ClusterManager<MapItem> mClusterManager;

    /**
     * Given this activity as context, which the adapter casts to Activity to inflate its layout.
     */
    customInfoWindowAdapter customInfoWindow = new customInfoWindowAdapter(this);

    private PopupWindow popupWindow;
    private View popupView; // Vaihtoehto lista näkymä

    /**
     * Stays (0, 0) until the first fix, so findNearests measures from that point before then.
     */
    private LatLng lastknownlocation = new LatLng(0, 0);
    private Marker userLocationPin = null;

    /**
     * Filled by parsejson in server order and read by addItems, findNearests and the marker click.
     */
    ArrayList<restaurant> ravintolat = new ArrayList<>();
    HashMap<String,Integer> viittaus = new HashMap<>();    // Yhdistää ravintolan nimen sen sijaintiin ravintolat ArrayListassa. Viittaus.put(ravintolannimi, arviin Integer indeksi)

    private ClusterIconRendered clusterRenderer = null;

    /**
     * Order matters: the request is configured before the settings check uses it. The check's
     * listeners run on the main thread only after onCreate returns, and by then
     * setupLocationInfoHandling has created mLocationCallback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Only asks; the answer comes later in onRequestPermissionsResult, so the steps below can
        // run before any permission is granted.
        requestPermissions();
        solvedate();

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this); // From Google api
        setupLocationRequest();
        startLocationRequests();
        setupLocationInfoHandling();
        setupfloatingbuttons();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // mMap, userLocationPin, mClusterManager and clusterRenderer stay null until onMapReady
        // delivers the map.
        mapFragment.getMapAsync(this);


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("Test", "App destroyed");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Location turned on in the resolution dialog: onResume, which follows, starts the updates.
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {
            mRequestingLocationUpdates = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate while the flag is still false; there the settings-check
        // success starts updates itself.
        if (mRequestingLocationUpdates) {
            startLocationUpdates();
        }
    }

    /**
     * Metres from SphericalUtil, truncated to int: 1234.9 m gives 1234.
     */
    int calculateDistance(LatLng userposition,LatLng target)
    {
        return (int) SphericalUtil.computeDistanceBetween(userposition, target);
    }
    /**
     * Insertion sort into a new list, leaving the input as it is; each insert recomputes distances
     * to the entries it passes. For A, B, C at 300, 100 and 300 m: B stops before A, since 300 <=
     * 100 fails, and C passes both B and A, giving [B, A, C].
     */
    ArrayList<restaurant> sortByDistance(ArrayList<restaurant> unsorted,LatLng userlocation)
    {
        ArrayList<restaurant> sortedRestaurants=new ArrayList<>();

        for(int i=0;i<unsorted.size();i++)
        {
            restaurant current =unsorted.get(i);

            // Inserted after every restaurant that is as near or nearer, so ties keep their order.
            int distance=calculateDistance(userlocation,current.getLocation());
            int place=0;
            while(place<sortedRestaurants.size() && calculateDistance(userlocation,sortedRestaurants.get(place).getLocation())<=distance)
                place++;
            sortedRestaurants.add(place,current);
        }
        return  sortedRestaurants;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume, which restarts updates once mRequestingLocationUpdates is true.
        stopLocationUpdates();
    }

    /**
     * Each fix moves the user pin, which exists only after onMapReady. Earlier fixes only set
     * lastknownlocation.
     */
    private void setupLocationInfoHandling() {
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                // A batch may hold several fixes, and lastknownlocation keeps the last one.
                for (Location location : locationResult.getLocations()) {
                    Log.d("Test", "Location info arrived");
                    lastknownlocation = new LatLng(location.getLatitude(), location.getLongitude());
                    if (userLocationPin == null) {
                        continue;
                    }
                    // The first fix after onMapReady reveals the pin and sets the "your location"
                    // snippet, which customInfoWindowAdapter checks to leave this pin to the
                    // default window.
                    if (!userLocationPin.isVisible()) {
                        userLocationPin.setPosition(lastknownlocation);
                        userLocationPin.setVisible(true);
                        userLocationPin.setSnippet("your location");
                    }
                    else{
                        userLocationPin.setPosition(lastknownlocation);
                        Log.d("Test","user position updated");
                    }
                }
            }
        };
    }


    private void setupfloatingbuttons()
    {
        LayoutInflater layoutinflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated once; the floating button shows and hides this same popup.
        popupView = layoutinflater.inflate(R.layout.settingsfloat, null);
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.floatbutton);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {

                        int[] location = new int[2];
                        // Fills [x, y] of the button in window pixels, so a button at (900, 1500)
                        // puts the popup at (600, 1300).
                        fab.getLocationInWindow(location);
                        Log.d("point", "1: "+location[0]+"  2: "+location[1]);
                        //Make x and y be left of and above the button
                        int popupX = location[0]-300;
                        int popupY = location[1]-200;
                        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, popupX, popupY);
                    }

            }
        });

        // Centres the map on the restaurant closest to lastknownlocation.
        Button nearestbutton = (Button)popupView.findViewById(R.id.button);
        nearestbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findNearests();
            }
        });

        Switch onOffSwitch = (Switch)popupView.findViewById(R.id.clusterswitch);

        onOffSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                Log.v("Switch State=", ""+isChecked);
                // Items are re-added so the renderer applies the new minimum. With 10002, any set
                // smaller than that never groups. This needs the map ready, since clusterRenderer
                // and mClusterManager are null before it.
                mClusterManager.clearItems();
                if(isChecked)
                    clusterRenderer.setMinClusterSize(2);
                else
                    clusterRenderer.setMinClusterSize(10002);
                addItems();
                mClusterManager.cluster();
            }

        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Zoom 13 around the fixed start point; findNearests later zooms in to 16.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(KUOPIO_LOCATION,13));

        // Runs synchronously, so ravintolat and viittaus are filled before setUpClusterer's
        // addItems reads them.
        parsejson();

        // Hidden until the location callback gets a fix. It has no title, so the marker-click
        // listener below skips it.
        userLocationPin = mMap.addMarker(new MarkerOptions()
                .position(KUOPIO_LOCATION)
                .draggable(true)
                .visible(false));

        setUpClusterer();


        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // The user pin has no InfoWindowData tag for showExtrainfo to read.
                if (marker.getTag() != null) {
                    showExtrainfo(marker);
                }
            }
        });


        // Set after setUpClusterer, so it replaces the ClusterManager as the map's marker-click
        // listener.
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker)
            {
                if(marker.getTitle()!=null)
                {
                    InfoWindowData infowindow=new InfoWindowData();

                    // Drawable name from the snippet: snippet "Abc" gives "abc_full".
                    // showExtrainfo builds the same name.
                    String name =marker.getSnippet().toLowerCase()+"_full";
                    infowindow.setImage(name);

                    // Finds the restaurant by title through viittaus, then takes today's menu by
                    // currentday, and today's lunch hours, or "Suljettu" on a day without lunch.
                    restaurant r = ravintolat.get(viittaus.get(marker.getTitle()));
                    // currentday must be a valid index into this restaurant's lunch list and into
                    // both hour arrays.
                    infowindow.setmenu(r.getLunches().get(currentday));
                    String begins = r.getLounasAlkaa()[currentday];
                    infowindow.setInfo(begins == null ? "Suljettu" : begins + "-" + r.getLounasLoppuu()[currentday]);
                    // Installed on every click; when the window is drawn, the adapter reads the
                    // tag set on the next line.
                    mMap.setInfoWindowAdapter(customInfoWindow);
                    marker.setTag(infowindow);

                    mMap.moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                }
                // False keeps the map's default handling, which then opens this marker's info
                // window through customInfoWindow.
                return false;
            }
        });


        Log.d("Test", "Map ready complete");
    }
    private void startLocationRequests() {
        // Asks whether the device settings can satisfy mLocationRequest.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);

        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                Toast.makeText(MainActivity.this, "Location settings satisfied", Toast.LENGTH_SHORT).show();
                // All location settings are satisfied. The client can initialize
                // location requests here.
                mRequestingLocationUpdates = true;
                startLocationUpdates();

            }
        });

        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Only a resolvable failure shows a dialog, and its result returns through
                // onActivityResult with REQUEST_CHECK_SETTINGS. Other failures leave updates off.
                if (e instanceof ResolvableApiException) {
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult().
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        resolvable.startResolutionForResult(MainActivity.this, REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Ignore the error.
                    }
                }
            }
        });
    }
    private void requestPermissions() {
        // Asks only when neither fine nor coarse location is granted, and then asks for fine with
        // request code 1.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Code 1 matches requestPermissions above. A denial only shows a toast, and
        // startLocationUpdates and stopLocationUpdates catch the SecurityException that can follow.
        switch (requestCode) {
            case 1:
            {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission denied to read fine location", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    private void solvedate()
    {

        Calendar c = Calendar.getInstance();
        Date date = c.getTime();

        // English day names keep the switch below matching whatever the device language is.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.ENGLISH);

        String dayOfTheWeek = sdf.format(date.getTime());
        Log.d("date","day: "+dayOfTheWeek);
        // All seven English day names are covered, so currentday ends between 0 and 6.
        switch (dayOfTheWeek)
        {
            case "Monday":
                currentday=0;
                break;
            case "Tuesday":
                currentday=1;
                break;
            case "Wednesday":
                currentday=2;
                break;
            case "Thursday":
                currentday=3;
                break;
            case "Friday":
                currentday=4;
                break;
            case "Saturday":
                currentday=5;
                break;
            case "Sunday":
                currentday=6;
                break;
        }
    }

    protected void setupLocationRequest() {
        // In milliseconds: updates are wanted every 10 s but accepted as often as every 5 s.
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        try {
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback,null /* Looper */);
        } catch (SecurityException se)
        {
            // Not granted yet: onResume, which follows the permission dialog, asks again.
        }

    }

    @SuppressLint("MissingPermission")
    private void stopLocationUpdates() {
        try {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
            Log.d("test", "Location updates stopped");
        } catch (SecurityException se)
        {

        }
    }

    public void parsejson()
    {
        // Allows the blocking network call below on the main thread, where Android otherwise
        // throws NetworkOnMainThreadException.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        String js;
        URL url = null;
        HttpURLConnection conn = null;

        // Lines are joined with no separator, which JSON parsing does not need.
        StringBuffer response = new StringBuffer();
        String responseLine;
        int responseCode;

        try {
            // The system property jsonbin.base points at another server, e.g. the stand-in in stubs/.
            url = new URL(System.getProperty("jsonbin.base", "https://api.jsonbin.io") + "/b/5bfe51ad8d9b836588a0e384/latest");
        } catch (MalformedURLException e) {
            // Turns the checked exception into an unchecked one, which ends parsejson.
            throw new IllegalArgumentException("invalid url");
        }

        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(false);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
// получаем ответ
            responseCode = conn.getResponseCode();

            // A non-200 code is thrown into the catch below, so on failure response holds nothing
            // or only what was read before the error.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                while ((responseLine = in.readLine()) != null) {
                    response.append(responseLine);
                }
                in.close();
            } else {
                throw new IOException ("Post failed with error code " + responseCode);
            }

        } catch (Exception e) {
            // обрабатываем любые ошибки
            e.printStackTrace();
            Log.d("Test","failed");

        } finally {
            if (conn != null){
                conn.disconnect();
                Log.d("Test","finally");
            }
            // Runs after success or failure alike, so js is whatever response holds.
            js = response.toString();
            Log.d("Test",""+js);
        }

        Gson gson = new Gson();

        // JSON string to Java object
        Restaurants rest = gson.fromJson(js, Restaurants.class);
        // An empty js parses to null, and the map then stays without restaurants.
        if (rest == null) {
            return;
        }

        ArrayList<restaurant> list =rest.getRestaurants();
        Log.d("Test","koko: "+list.size());


        Iterator<restaurant> itr = list.iterator();
        // Appends after anything already in ravintolat, keeping viittaus indexes in step with the
        // list.
        while (itr.hasNext()) {
            restaurant r = itr.next();
            ravintolat.add( r);
            // The index the restaurant just got in ravintolat. A repeated name points at the later one.
            viittaus.put(r.getName(),ravintolat.size()-1);
        }
    }
    /**
     * Reads a whole text file with lines joined without separators; an open or read error
     * propagates as IOException.
     */
    public String readFile(String fileName) throws IOException
    {
        BufferedReader reader = new BufferedReader(new FileReader(fileName));
        String content = "";
        String line;

        while((line = reader.readLine()) != null)
        {
            content+= line;
        }
        reader.close();
        Log.d("luku","content "+content);
        return content;
    }

    private void setUpClusterer()
    {
        mClusterManager = new ClusterManager<MapItem>(this,mMap);
        // The manager reclusters each time the camera stops moving; onMapReady later replaces its
        // marker-click role.
        mMap.setOnCameraIdleListener(mClusterManager);
        mMap.setOnMarkerClickListener(mClusterManager);

        // Kept in a field so the cluster switch can change its minimum cluster size.
        clusterRenderer=new ClusterIconRendered<MapItem>(getApplicationContext(),mMap,mClusterManager);
        mClusterManager.setRenderer(clusterRenderer);

        mClusterManager.setAnimation(false);

        // Adds the items parsejson loaded; the switch calls addItems again after clearItems.
        addItems();
    }

    private void findNearests()
    {
        // Null marks no candidate yet, and the strict > keeps the first of equally near
        // restaurants.
        Double shortest=null;
       restaurant nearest=null;

        for(int i=0;i<ravintolat.size();i++)
        {
            double distance =  SphericalUtil.computeDistanceBetween(lastknownlocation,ravintolat.get(i).getLocation());
            if(shortest==null || shortest>distance)
            {
                shortest=distance;
                nearest=ravintolat.get(i);
            }
        }
        // Reached only when ravintolat is empty.
        if(nearest==null)
        {
            Toast.makeText(this, "No nearest restaurant found", Toast.LENGTH_SHORT).show();
        }
        else {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(nearest.getLocation(), 16));
        }

    }
    private void addItems()
    {
        for(int i = 0; i< ravintolat.size(); i++)
        {
            Log.d("Test",""+ravintolat.get(i).getName());

            // Pin drawable named from the company: company "Abc" gives "abc_pin". getIdentifier
            // yields 0 when no such drawable exists.
            String name =ravintolat.get(i).getCompany().toLowerCase()+"_pin";

            Context context = findViewById(R.id.Constraintlayout).getContext();

            int pinni = context.getResources().getIdentifier(name, "drawable", context.getPackageName());

            Log.d("Test","added");

            MapItem clustermarker = new MapItem( ravintolat.get(i).getLat(), ravintolat.get(i).getLng(), ravintolat.get(i).getName(), ravintolat.get(i).getCompany(),pinni);

            mClusterManager.addItem(clustermarker);
        }
    }

    /**
     * Opens a dialog with the restaurant image, its name and today's full menu, plus buttons to
     * navigate there or to close.
     */
    void showExtrainfo(final Marker marker)
    {
        final AlertDialog extrainfodialog= new AlertDialog.Builder(this).create();

        // Same drawable name that onMarkerClick stores in the tag.
        String name =marker.getSnippet().toLowerCase()+"_full";

        View rootView = LayoutInflater.from(this).inflate(R.layout.extrainfo_layout, null);
        Button navigate = (Button) rootView.findViewById(R.id.navigateButton);
        Button close = (Button) rootView.findViewById(R.id.closeButton);
        navigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the marker position to the Google Maps app as a navigation target. With
                // the package fixed, startActivity throws ActivityNotFoundException if that app is
                // absent, and a toast says so.
                LatLng location=marker.getPosition();
                // Create a Uri from an intent string. Use the result to create an Intent.
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + location.latitude + "," + location.longitude);

// Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
// Make the Intent explicit by setting the Google Maps package
                mapIntent.setPackage("com.google.android.apps.maps");

// Attempt to start an activity that can handle the Intent
                try {
                    startActivity(mapIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MainActivity.this, "Google Maps is not installed", Toast.LENGTH_SHORT).show();
                }


            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                extrainfodialog.dismiss();
            }
        });
        int imageId = getResources().getIdentifier(name,"drawable",this.getPackageName());
        ImageView infoimage= (ImageView) rootView.findViewById(R.id.infoimageView);

        TextView rname = (TextView) rootView.findViewById(R.id.restaurantname);

        TextView menuview = (TextView) rootView.findViewById(R.id.menutextView);

        infoimage.setImageResource(imageId);

        extrainfodialog.setView(rootView);

        //retrieving marker info using the tag:
        InfoWindowData infoWindowData = (InfoWindowData) marker.getTag();
        List<String> daysmenu =infoWindowData.getmenu();

        String menutext=null;

        // Lines ending in ':' start a section and get a blank line before them. ["Soups:", "Pea
        // soup", "Mains:"] gives "Soups: \nPea soup \n \nMains:". An empty line stays empty, and an
        // empty list leaves menutext null.
        for (int i=0; i<daysmenu.size();i++) {
            String choice = daysmenu.get(i);
            if (menutext == null) {
                menutext = choice;
            } else {
                if (choice.endsWith(":")) {
                    choice = " \n" + choice;
                }
                menutext = menutext + " \n" + choice;
            }

        }
        menuview.setText(menutext);
        rname.setText(marker.getTitle());
        extrainfodialog.show();
    }


}
