/*
 * Shows the announcement layout; Back opens a new MenuButton screen rather than returning to the
 * previous activity.
 */
package eu.solrato.fairepart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class FairePart extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faire_part);
    }
    public void onBackPressed() {
        Intent i=new Intent(this,MenuButton.class);
        startActivity(i);
    }
}
