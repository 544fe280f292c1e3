/*
 * Builds each screen from the very intent the app started. click and back fire a transition and
 * hand off to next, which checks the started class and opens it; menu chains launch with the open
 * button.
 */
package eu.solrato.fairepart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does and follows it from screen to screen. */
final class Screens {

    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    static Activity open(Intent intent) throws Exception {
        // The intent must name a component whose class is an Activity, or asSubclass throws.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks the view and opens the screen that the click started, which must be of the expected class. */
    static <T extends Activity> T click(Activity from, int id, Class<T> expected) throws Exception {
        from.findViewById(id).performClick();
        return next(from, expected);
    }

    static <T extends Activity> T back(Activity from, Class<T> expected) throws Exception {
        from.onBackPressed();
        return next(from, expected);
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        // Runs queued main-looper work first, in case the screen starts the next one from a posted
        // task.
        shadowOf(Looper.getMainLooper()).idle();
        // Removes the next started intent from the queue; it is null when nothing started, and the
        // next line then throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return expected.cast(open(intent));
    }

    static MenuButton menu() throws Exception {
        return click(launch(), R.id.btn_ouvrir, MenuButton.class);
    }
}
