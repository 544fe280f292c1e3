/*
 * Shows the biography layout; Back opens a new MenuButton screen instead of returning to the
 * previous activity.
 */
package eu.solrato.fairepart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Biographie extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biographie);
    }
    public void onBackPressed() {
        Intent i=new Intent(this,MenuButton.class);
        startActivity(i);
    }
}
