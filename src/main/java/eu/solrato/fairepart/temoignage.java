/*
 * Shows a static screen from its layout; pressing back starts MenuButton instead of finishing this
 * activity.
 */
package eu.solrato.fairepart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class temoignage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temoignage);
    }

    @Override
    public void onBackPressed() {
        // Without a super call, this screen stays on the back stack beneath MenuButton.
        Intent intent = new Intent(temoignage.this, MenuButton.class);
        startActivity(intent);
    }
}
