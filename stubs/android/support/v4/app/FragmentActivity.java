/* Stand-in for the Android support library's FragmentActivity (the registry does not serve the library whole). */
package android.support.v4.app;

import android.app.Activity;

/**
 * No getSupportFragmentManager here, unlike the library.
 */
public class FragmentActivity extends Activity {
}
