/*
 * Walks the main navigation. The launch screen leads to the menu, and each menu button opens its
 * screen under the expected title, with Back returning to the menu. Each programme button shows
 * the progress bar and starts the map on a fixed place.
 */
package eu.solrato.fairepart;

import static eu.solrato.fairepart.Screens.back;
import static eu.solrato.fairepart.Screens.click;
import static eu.solrato.fairepart.Screens.launch;
import static eu.solrato.fairepart.Screens.menu;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void startScreenOpensTheMenuAndBackReturnsToIt() throws Exception {
        assertEquals(MainActivity.class, launch().getClass());
        back(menu(), MainActivity.class);
    }

    @Test
    public void eachMenuButtonOpensItsScreenUnderItsTitleAndBackReturnsToTheMenu() throws Exception {
        // buttons, screens and titles are matched by index, so an entry added to one needs
        // matching entries in the other two.
        int[] buttons = {R.id.pagescenedevie, R.id.pagebiographie, R.id.pageTemoignage, R.id.pageAssistance,
                R.id.pagefairepart, R.id.pageProgramme};
        Class<?>[] screens = {SceneDeVie.class, Biographie.class, temoignage.class, Assistance1.class,
                FairePart.class, Programme.class};
        String[] titles = {"Scènes de vie", "Biographie", "Témoignages", "Assistance", "Le faire-part", "Programme"};
        MenuButton menu = menu();
        for (int i = 0; i < buttons.length; i++) {
            // One menu can be reused because next consumes each started intent, leaving the menu's
            // queue empty for the following button.
            Activity screen = click(menu, buttons[i], screens[i].asSubclass(Activity.class));
            assertEquals(titles[i], screen.getTitle().toString());
            back(screen, MenuButton.class);
        }
    }

    @Test
    public void programmeButtonsShowTheProgressAndOpenTheMapOnTheirPlace() throws Exception {
        double[][] places = {{4.9523766, 9.9255995}, {5.2035525, 10.1903513}};
        String[] names = {"Domicile familial à Nkongsamba", "Lieu de l’enterrement et funérailles"};
        MenuButton menu = menu();
        for (int i = 0; i < places.length; i++) {
            // A fresh Programme is opened each round, so the progress bar starts GONE again.
            Programme programme = click(menu, R.id.pageProgramme, Programme.class);
            ProgressBar progress = programme.findViewById(R.id.progressBar);
            assertEquals(View.GONE, progress.getVisibility());
            ((ViewGroup) progress.getParent()).getChildAt(i).performClick();
            // Tapping a programme button makes the hidden progress bar visible as the map starts.
            assertEquals(View.VISIBLE, progress.getVisibility());
            Intent map = shadowOf(programme).getNextStartedActivity();
            assertEquals(PlanDeLocalisation.class.getName(), map.getComponent().getClassName());
            // A delta of 0 demands exact coordinates; a missing extra reads as 0 and fails, since
            // neither expected place is 0.
            assertEquals(places[i][0], map.getDoubleExtra("lat", 0), 0);
            assertEquals(places[i][1], map.getDoubleExtra("lg", 0), 0);
            assertEquals(names[i], map.getStringExtra("nom"));
        }
    }
}
