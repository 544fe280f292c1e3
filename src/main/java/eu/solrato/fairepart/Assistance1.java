/*
 * Collects the helper's name, address, phone and email, plus a recipient picked from a spinner. It
 * then stores the four fields on the shared Utils.newAssistant object and opens Assistance2,
 * passing the recipient label as the "destinataire" extra. A click checks the fields in order and
 * stops at the first empty one, marking it with an error. Only after all four are filled does it
 * check that the spinner has left its placeholder entry. The static block loads the native library
 * through JniCall once, when the class is initialised.
 */
package eu.solrato.fairepart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import eu.solrato.fairepart.jni.JniCall;

public class Assistance1 extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    private EditText nom, Adresse, tel, mail;
    private Button suivant;
    private Context c;
    private Spinner destinataires;
    private ArrayAdapter<String> adapter;
    private String destinataire;
    static {
        JniCall.Load();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistance1);
        // The starting value must equal choix[0] exactly, because the click handler compares
        // against this text to detect that no real recipient was picked.
        destinataire = "choisir la personne à assister";
        c=this;
        suivant=findViewById(R.id.btn_suivant);
        nom = findViewById(R.id.nomuser);
        Adresse = findViewById(R.id.Adresseuser);
        tel = findViewById(R.id.numerouser);
        mail = findViewById(R.id.emailuser);
        destinataires=findViewById(R.id.dest);
        // Index 0 is the placeholder. Assistance2 turns the other two labels into a recipient code
        // by comparing their exact text, ignoring case, so renaming a label here needs the same
        // change there.
        String[] choix = {"choisir la personne à assister", "à Mme DUPONT MARTIN Claire, Epse DURAND Paul Henri", "au Budget Général Famille LEROY JACQUES"};
        adapter=new ArrayAdapter<>(c,android.R.layout.simple_spinner_dropdown_item,choix);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        destinataires.setAdapter(adapter);
        destinataires.setOnItemSelectedListener(this);


        suivant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each check must pass before the next runs, so a click marks only one empty field
                // at a time.
                if(nom.getText().toString() == "" || nom.getText().toString().equals(""))
                {
                    nom.setError("entrer votre nom svp!!!");
                }
                else
                if(Adresse.getText().toString() == "" || Adresse.getText().toString().equals(""))
                {
                    Adresse.setError("Entrez votre Adresse svp!!!");
                }
                else
                if(tel.getText().toString() == "" || tel.getText().toString().equals(""))
                {
                    tel.setError("Entrez votre numéro de téléphone svp!!!");
                }
                else
                if(mail.getText().toString() == "" || mail.getText().toString().equals(""))
                {
                    mail.setError("Entrez une adresse mail");
                }
                else {

                    // Reached only when all four fields are non-empty; the selected label is what
                    // goes to Assistance2.
                    if (destinataire.equals("choisir la personne à assister")) {
                        Toast.makeText(c, "Vous n'avez pas choisi la personne que vous assistez", Toast.LENGTH_SHORT).show();
                    } else {
                        // Must run before startActivity, since Assistance2 reads these four values
                        // from Utils.newAssistant in its onCreate.
                        inserer(nom.getText().toString(), Adresse.getText().toString(), tel.getText().toString(), mail.getText().toString());
                        Intent i = new Intent(Assistance1.this, Assistance2.class);
                        i.putExtra("destinataire", destinataire);
                        startActivity(i);
                    }
                }


            }
        });
    }
    /**
     * Writes its arguments onto the shared Utils.newAssistant object rather than returning them;
     * Assistance2 later reads them back from there.
     */
    public void inserer(String nom, String adresse, String numero, String email)
    {
        Utils.newAssistant.setNom(nom);
        Utils.newAssistant.setAdresse(adresse);
        Utils.newAssistant.setEmail(email);
        Utils.newAssistant.setNumero(numero);

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Keeps the displayed label text of the chosen row, not its index; that text is both
        // checked and forwarded.
        destinataire = adapterView.getItemAtPosition(i).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Back opens a new MenuButton screen instead of returning to the previous activity.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, MenuButton.class);
        startActivity(i);
    }

}
