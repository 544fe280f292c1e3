/*
 * Displays a static screen from its layout and, on back, starts MenuButton instead of finishing.
 */
package eu.solrato.fairepart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SceneDeVie extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_de_vie);


    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity remains on the back stack.
        Intent intent = new Intent(SceneDeVie.this, MenuButton.class);
        startActivity(intent);
    }
}
