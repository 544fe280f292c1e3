/*
 * Shows a Google map centred on one of two fixed places, with a titled marker, and lets a spinner
 * switch between them. onCreate reads the target coordinates and title from the launching intent's
 * extras, falling back to the spinner's first place, and wires the spinner. Each onResume checks
 * location permissions, registers for location updates and then loads the map, while onPause stops
 * the updates. The map object arrives asynchronously in loadMap, so chercher ignores spinner
 * choices made before it exists. Pressing back opens Programme.
 */
package eu.solrato.fairepart;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class PlanDeLocalisation extends FragmentActivity
        implements LocationListener, OnItemSelectedListener {

    private final static String TAG = "PlanDeLocalisation";
    private static final int PERM_CALL_ID = 1234;
    private MapFragment mapFragment;
    private Spinner lieux;
    private GoogleMap googleMap;
    private LocationManager lm;
    private ArrayAdapter<String> adapter;
    private int Myposition = 0;
    /**
     * Coordinates and marker title of the place shown when the map loads; set once in onCreate.
     */
    private double lat1, lg1;
    private String nom;
    /**
     * Limits the permission request to once per activity instance, because onResume runs again
     * after the permission dialog closes and would otherwise ask again each time.
     */
    private boolean permissionsDemandees = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_de_localisation);
        // Récuperer une référence de la MapFragment dans le layout
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        lieux = findViewById(R.id.sexeC);
        //L'activité obtient l'intent de démarrage puis on récupère les données extra
        Bundle extras = getIntent().getExtras();
        //On vérifie si les données extra sont à null
        if (extras != null) {
            //On récupère les valeurs extra et on les stocke à l'intérieur des variables de l'activité.
            lat1 = extras.getDouble("lat");
            lg1 = extras.getDouble("lg");
            nom = extras.getString("nom");
        } else {
            //Dans le cas ou les extra étaient à null on initialise les variables par défaut
            lat1 = 4.9523766;
            lg1 = 9.9255995;
            nom = "Domicile familial à Nkongsamba";
        }
        //On crée un tableau de String
        String[] s = {"Choisir un autre lieu", "Domicile familial à Nkongsamba", "Lieu de l’enterrement et funérailles"};
        //On déclare un adpater que l'on spécialise pour Strings
        adapter = new ArrayAdapter<String>(PlanDeLocalisation.this, android.R.layout.simple_spinner_dropdown_item, s);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        lieux.setAdapter(adapter);
        // The spinner reports its initial selection, index 0, once laid out; that is the prompt
        // entry, so nothing moves on start.
        lieux.setOnItemSelectedListener(this);
    }


    @Override
    protected void onResume() {
        //Check permissions
        super.onResume();
        // Runs on every resume, so location updates and the map callback are set up again after
        // each pause.
        checkPermissions();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // lm stays null until checkPermissions finds a granted permission, so before then there
        // are no updates to remove.
        if (lm != null) {
            lm.removeUpdates(this);
        }
    }


    /**
     * If permissions needed, ask for them once
     * Otherwise loadMap()
     */
    private void checkPermissions() {

        // Asks only when neither fine nor coarse location is granted; either one alone leads to
        // the else branch.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //Ask for permission
            if (!permissionsDemandees) {
                permissionsDemandees = true;
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        PERM_CALL_ID
                );
            }
        } else {
            // Each enabled provider is registered with a 1000 ms minimum interval and 0 m minimum
            // distance, all delivering to this activity's onLocationChanged.
            lm =(LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
            }

            if (lm.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)){
                lm.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 1000, 0, this);
            }

            if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
                lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, this);
            }

            //Launch load Map
            loadMap();
        }
    }


    /**
     * loadMap loads the map (GoogleMap)
     * Calls getMapAsync on the map fragment with a Callback
     * the following code will be executed once the Callback triggers onMapReady
     */
    private void loadMap() {
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap gMap) {

                googleMap = gMap;

                // The camera is then recentred on the place and animated to absolute zoom 15,
                // which replaces the relative zoomBy(13) step.
                googleMap.moveCamera(CameraUpdateFactory.zoomBy(13));

                // setMyLocationEnabled needs a location permission; loadMap is only reached from
                // the granted branch of checkPermissions.
                googleMap.setMyLocationEnabled(true);
                // showInfoWindow opens the title bubble immediately instead of waiting for a tap
                // on the marker.
                googleMap.addMarker(new MarkerOptions().position(new LatLng(lat1, lg1)).title(nom)).showInfoWindow();
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat1, lg1)));
                googleMap.animateCamera(CameraUpdateFactory.zoomTo(15));
            }
        });
    }


    /**
     * EVENTS de GPS
     */
    @Override
    public void onLocationChanged(Location location) {
        location.getLatitude();
        location.getLongitude();
    }


    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }


    //Quand l'utilisateur fait un choix dans le spinner
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


        // The choice is recognised by the item's text rather than its index, so this prompt string
        // must match the first array entry built in onCreate.
        String item = parent.getItemAtPosition(position).toString();
        if(!item.equals("Choisir un autre lieu")){
            Myposition = 1;
            chercher(item);
        }

    }









    //Place un marqueur sur le lieu choisi et centre la carte dessus
    public void chercher(String lieux) {
        // Choices made before onMapReady has set googleMap are dropped rather than queued.
        if (googleMap == null) {
            return;
        }

        // Any text other than these two place names matches neither branch and leaves the map
        // unchanged.
        if(lieux.equals("Domicile familial à Nkongsamba")){
            LatLng latLng = new LatLng(4.9523766, 9.9255995);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng)
                    .title(lieux)
                    .infoWindowAnchor(0.5f, 0.5f);
            googleMap.addMarker(markerOptions).showInfoWindow();

            // Zoom 17 is closer than the 15 used for the place shown on load.
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(17));
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        }else if(lieux.equals("Lieu de l’enterrement et funérailles")){
            LatLng latLng = new LatLng(5.2035525, 10.1903513);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng)
                    .title(lieux)
                    .infoWindowAnchor(0.5f, 0.5f);
            googleMap.addMarker(markerOptions).showInfoWindow();
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(17));
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        }
    }






    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity is not finished and stays on the
        // back stack under the new Programme screen.
        Intent intent = new Intent(PlanDeLocalisation.this, Programme.class);
        startActivity(intent);

    }
}
