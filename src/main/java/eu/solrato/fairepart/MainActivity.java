/*
 * Entry screen; tapping its single image button opens the MenuButton menu. The listener is
 * attached only after setContentView, because findViewById searches the inflated layout.
 */
package eu.solrato.fairepart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

public class MainActivity extends AppCompatActivity {
    private ImageButton ouvrir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ouvrir=findViewById(R.id.btn_ouvrir);
        ouvrir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, MenuButton.class);
                startActivity(i);
            }
        });


    }

}
