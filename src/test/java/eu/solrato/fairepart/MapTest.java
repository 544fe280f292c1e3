/*
 * Opens PlanDeLocalisation from the programme screen and checks what it does with location
 * permissions, providers and its place spinner, as seen in the text the map fragment shows. That
 * text lists each marker, then the camera target and zoom, then a line when the user's position is
 * shown, so a whole map state compares as one string.
 */
package eu.solrato.fairepart;

import static eu.solrato.fairepart.Screens.back;
import static eu.solrato.fairepart.Screens.click;
import static eu.solrato.fairepart.Screens.menu;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
    /**
     * The two permissions the map requests together and the tests grant together.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** Opens the map from the programme's button number {@code button}, as a tap does. */
    private static ActivityController<PlanDeLocalisation> open(int button) throws Exception {
        Programme programme = click(menu(), R.id.pageProgramme, Programme.class);
        ((ViewGroup) programme.findViewById(R.id.progressBar).getParent()).getChildAt(button).performClick();
        // The started intent carries the place, and setup runs the map activity up to resumed.
        return Robolectric.buildActivity(PlanDeLocalisation.class, shadowOf(programme).getNextStartedActivity()).setup();
    }

    private static String map(PlanDeLocalisation plan) {
        // The map fragment's view is a TextView that holds the map's text.
        return ((TextView) plan.getFragmentManager().findFragmentById(R.id.map).getView()).getText().toString();
    }

    @Test
    public void withoutPermissionsAsksForThemAndLoadsNoMap() throws Exception {
        PlanDeLocalisation plan = open(0).get();
        assertArrayEquals(LOCATION, shadowOf(plan).getLastRequestedPermission().requestedPermissions);
        // Without permission nothing moves the camera, so it stays at (0, 0) with zoom 0.
        assertEquals("Caméra : (0.0, 0.0), zoom 0.0", map(plan));
        ((Spinner) plan.findViewById(R.id.sexeC)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing a place still changes nothing while permission is missing.
        assertEquals("Caméra : (0.0, 0.0), zoom 0.0", map(plan));
    }

    @Test
    public void oncePermittedListensToEnabledProvidersAndMarksThePlace() throws Exception {
        ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ActivityController<PlanDeLocalisation> controller = open(1);
        // Permissions are granted only after the first resume; the pause and resume that follow
        // give the activity a second pass with them in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        PlanDeLocalisation plan = controller.pause().resume().get();

        // Only enabled providers get a listener: GPS was enabled above and the network provider
        // disabled.
        assertEquals(1, locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        assertTrue(locations.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());
        // Button 1 marks the burial place with its title shown, centres there at zoom 15 and shows
        // the user's position.
        assertEquals("Marqueur (5.2035525, 10.1903513) : Lieu de l’enterrement et funérailles\n"
                + "Caméra : (5.2035525, 10.1903513), zoom 15.0\nMa position est affichée", map(plan));
        controller.pause();
        // Pausing must remove the GPS listener again.
        assertTrue(locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void choosingAPlaceInTheSpinnerMarksIt() throws Exception {
        // Granting before open lets the very first resume run with permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        PlanDeLocalisation plan = open(0).get();
        Spinner places = plan.findViewById(R.id.sexeC);
        places.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Spinner position 2 marks the same place as button 1 but zooms to 17; contains allows for
        // other lines in the text.
        assertTrue(map(plan).contains("Marqueur (5.2035525, 10.1903513) : Lieu de l’enterrement et funérailles\n"
                + "Caméra : (5.2035525, 10.1903513), zoom 17.0"));
        String before = map(plan);
        places.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 0 leaves the map text exactly as it was.
        assertEquals(before, map(plan));
        back(plan, Programme.class);
    }
}
