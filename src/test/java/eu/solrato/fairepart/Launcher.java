/*
 * Builds the launch activity through Screens.launch and prints its title. It then walks the
 * visible view tree down from the content view, printing one line per view.
 */
package eu.solrato.fairepart;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app in Robolectric as a device would and prints its first screen: mvn -q test -Dtest=Launcher */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Activity screen = Screens.launch();
        System.out.println("Écran : " + screen.getTitle());
        print(screen.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        // Buttons and EditTexts are TextViews, so their text is printed; other views fall back to
        // their content description, and a null value leaves the quotes off.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        System.out.println(indent + view.getClass().getSimpleName() + id + (text == null ? "" : " « " + text + " »"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level deeper adds two spaces of indent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
