/*
 * Main menu. Six buttons each start one screen with a new Intent: SceneDeVie, Biographie,
 * temoignage, Assistance1, FairePart and Programme. The menu itself is not finished, and Back from
 * here starts MainActivity again. Biographie, FairePart and Assistance1 in turn open a new menu on
 * Back.
 */
package eu.solrato.fairepart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class MenuButton extends AppCompatActivity {
    /**
     * The field temoignage shares its name with an activity class; the class literal on the
     * temoignage listener's line still names the class, since a class literal can only denote a
     * type.
     */
    private Button scenedevie, biographie, temoignage, assistance, fairepart, programme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The buttons are looked up after the layout is set, as findViewById returns views only
        // from the inflated content.
        setContentView(R.layout.activity_menu_button);
        biographie = findViewById(R.id.pagebiographie);
        temoignage = findViewById(R.id.pageTemoignage);
        scenedevie = findViewById(R.id.pagescenedevie);
        assistance = findViewById(R.id.pageAssistance);
        fairepart = findViewById(R.id.pagefairepart);
        programme = findViewById(R.id.pageProgramme);

        scenedevie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each listener creates a fresh Intent, so repeated taps can stack several copies
                // of the target screen.
                Intent i = new Intent(MenuButton.this, SceneDeVie.class);
                startActivity(i);

            }
        });
        biographie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MenuButton.this, Biographie.class);
                startActivity(i);

            }
        });
        temoignage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MenuButton.this, temoignage.class);
                startActivity(i);

            }
        });
        assistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entry point of the two-step contribution flow; Assistance1 fills
                // Utils.newAssistant before Assistance2 reads it.
                Intent i = new Intent(MenuButton.this, Assistance1.class);
                startActivity(i);

            }
        });
        fairepart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MenuButton.this, FairePart.class);
                startActivity(i);

            }
        });
        programme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MenuButton.this, Programme.class);
                startActivity(i);

            }
        });


    }

    /**
     * Back starts MainActivity as a new activity instead of closing the menu.
     */
    public void onBackPressed() {
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
    }
}
