/*
 * Shows the programme screen whose two handlers open PlanDeLocalisation on one of two fixed
 * places, passing coordinates and title as the lat, lg and nom extras that activity reads. The
 * progress bar is shown while the map activity starts and hidden again in onResume. Pressing back
 * opens MenuButton.
 */
package eu.solrato.fairepart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;

public class Programme extends AppCompatActivity {

    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_programme);

        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Hides the bar shown by plan or plan1 once the user returns from the map.
        progressBar.setVisibility(View.GONE);
    }

    public void plan(View view) {

        progressBar.setVisibility(View.VISIBLE);

        Intent intent = new Intent(Programme.this, PlanDeLocalisation.class);
        // Keys must match the extras read in PlanDeLocalisation.onCreate, and the values must be
        // doubles for its getDouble calls.
        intent.putExtra("lat", 4.9523766);
        intent.putExtra("lg", 9.9255995);
        intent.putExtra("nom", "Domicile familial à Nkongsamba");
        startActivity(intent);

    }

    public void plan1(View view) {

        progressBar.setVisibility(View.VISIBLE);

        Intent intent = new Intent(Programme.this, PlanDeLocalisation.class);
        intent.putExtra("lat", 5.2035525);
        intent.putExtra("lg", 10.1903513);
        intent.putExtra("nom", "Lieu de l’enterrement et funérailles");
        startActivity(intent);
    }





    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Programme.this, MenuButton.class);
        startActivity(intent);
    }
}
