/* Stand-in for the Android support library's AppCompatActivity (the registry does not serve the library whole). */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * No getSupportActionBar here, unlike the library.
 */
public class AppCompatActivity extends FragmentActivity {
}
