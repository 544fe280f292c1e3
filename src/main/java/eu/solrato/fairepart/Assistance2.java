/*
 * Completes a contribution: it takes a deposit phone number, an amount and a payment mode from two
 * radio buttons, then sends them with the helper data that Assistance1 left in Utils.newAssistant.
 * The recipient label from the "destinataire" extra becomes the code recepteur, "1" or "0". After
 * validation and a connectivity check, the appel task builds a JSON body and posts it with
 * HttpDataHandler. The body's keys come from a ';'-separated string returned by
 * JniCall.getCall("log"), plus an MD5 of all values joined with a key from JniCall. The reply's
 * "message" is split on ';' and its second field decides between a success dialog and a failure
 * dialog.
 */
package eu.solrato.fairepart;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import eu.solrato.fairepart.jni.JniCall;

import org.json.JSONException;
import org.json.JSONObject;

public class Assistance2 extends AppCompatActivity implements AdapterView.OnItemSelectedListener{
    private Button valider;
    private EditText numero,montant;
    private RadioGroup groupechoix;
    private RadioButton momo,om;
    private TextView desti,success,failed;
    /**
     * nom, tel, addresse and email are a copy of Utils.newAssistant taken in onCreate; they feed
     * both the JSON body and the hash input.
     */
    private String nom,tel,addresse,email,recepteur,val="";
    private  Context c;
    private String choixmode;
    /**
     * Ids given to showDialog and resolved in onCreateDialog: DIALOG_ALERT is the thank-you
     * dialog, DIALOG_ALERT2 the failure dialog.
     */
    private static final int DIALOG_ALERT=10;
    private static final int DIALOG_ALERT2=11;
    private ConnectionDetector cd;
    static {
        JniCall.Load();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistance2);
        c =this;
        valider=findViewById(R.id.valider);
        numero=findViewById(R.id.numerodepot);
        montant=findViewById(R.id.montantDepot);
        groupechoix=findViewById(R.id.choixtransaction);
        momo=findViewById(R.id.MobileMoney);
        om=findViewById(R.id.OrangeMoney);
        desti = findViewById(R.id.desti);
        success=findViewById(R.id.success);
        failed=findViewById(R.id.failed);
        // Default payment mode; each valid click overwrites it from the radio buttons before
        // anything is sent.
        choixmode="0";
        cd = new ConnectionDetector(c);
        // These reads only hold useful data if Assistance1.inserer ran earlier in the same
        // process.
        nom=Utils.newAssistant.getNom();
        tel=Utils.newAssistant.getNumero();
        addresse=Utils.newAssistant.getAdresse();
        email=Utils.newAssistant.getEmail();
        Bundle b = getIntent().getExtras();
        if (b != null) {
            String destination=b.getString("destinataire");
            desti.setText(destination);
            // Matches the two Assistance1 labels ignoring case; any other label leaves recepteur
            // null.
            if (destination.equalsIgnoreCase("à Mme DUPONT MARTIN Claire, Epse DURAND Paul Henri"))
            {
                recepteur="1";
            }
            else
            if (destination.equalsIgnoreCase("au Budget Général Famille LEROY JACQUES")) {

                recepteur="0";
            }

        }
        valider.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String telephone;
                // Clears both result labels on each click, before any check.
                success.setVisibility(View.GONE);
                failed.setVisibility(View.GONE);
                telephone=numero.getText().toString();
                // the part before the first '7' must be "23", i.e. the number starts with 237
                String[] indextel=telephone.split("7", -1);
                if (numero.getText().toString()=="" || numero.getText().toString().equals("") )
                {
                    numero.setError("Entrez votre numero de téléphone pour effectuer le depot!!!");
                }
                else
                if(!indextel[0].equals("23"))
                {
                    numero.setError("Votre numero doit commencer par 237");
                }else
                if(telephone.length()<12)
                {
                    numero.setError("Vérifiez le nombre de chiffre");
                }
                else
                if (montant.getText().toString()=="" || montant.getText().toString().equals("") )
                {
                    montant.setError("Entrez le montant que vous souhaitez envoyer!!!");
                }
                else
                if(om.isChecked() || momo.isChecked())
                {
                    // Mobile money maps to "0" and Orange money to "1"; both radio buttons sit in
                    // one RadioGroup, so only one can be checked.
                    if(momo.isChecked())
                    {
                        choixmode="0";
                    }
                    else
                    {
                        if(om.isChecked())
                        {
                            choixmode="1";
                        }
                    }
                    // inserer always returns true; it copies amount, deposit number and mode onto
                    // Utils.newAssistant. The request itself reads these values from the fields,
                    // not from Utils.
                    if (inserer(montant.getText().toString(),numero.getText().toString(),choixmode))
                    {
                            // The task starts only when ConnectionDetector finds a connected
                            // network; its "" argument is ignored by doInBackground.
                            if (cd.isConnectingToInternet()) {
                                new appel().execute("");
                            }
                            else
                            {
                                Toast.makeText(c, "Vérifiez votre connection internet !", Toast.LENGTH_SHORT).show();
                            }

                    }
                    else
                    {
                        Toast.makeText(c,"Une erreur c'est produite recommencez SVP!!!",Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(c,"Choisir un moyen de transaction svp!!!",Toast.LENGTH_SHORT).show();
                }



            }
        });

    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        adapterView.getItemAtPosition(i).toString();
    }

    /**
     * Stores the deposit values on the shared Utils.newAssistant object and returns true
     * unconditionally.
     */
    public Boolean inserer(String montant,String numero,String choix)
    {
        Utils.newAssistant.setMontant(montant);
        Utils.newAssistant.setNumeroDepot(numero);
        Utils.newAssistant.setChoix(choix);

        return true;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * The key string must split into at least nine parts. Otherwise value[8] throws,
     * doInBackground returns null, and the failure dialog appears. The hash covers the eight
     * values in the same order as the JSON entries, with the key appended, so reordering the
     * concatenation changes the digest.
     */
    private JSONObject newjson() throws JSONException {
        String cleapi = JniCall.getSecretKey();
        String words = JniCall.getCall("log");
        String[] value = words.split(";");
        String valeurbrute = nom + addresse + tel + email + montant.getText().toString() + numero.getText().toString() + choixmode + recepteur + cleapi;
        JSONObject jsonupd = new JSONObject();
        jsonupd.put(value[0], nom);
        jsonupd.put(value[1], addresse);
        jsonupd.put(value[2], tel);
        jsonupd.put(value[3], email);
        jsonupd.put(value[4], montant.getText().toString());
        jsonupd.put(value[5], numero.getText().toString());
        jsonupd.put(value[6], choixmode);
        jsonupd.put(value[7], recepteur);
        // md52 yields the digest as 32 lowercase hex characters.
        jsonupd.put(value[8], MD5.md52(valeurbrute));
        return jsonupd;
    }
    /**
     * Returns the same concatenation that newjson hashes, unhashed; it is passed as the third
     * argument to getHTTPData.
     */
    private String valeurhache() {
        String cleapi = JniCall.getSecretKey();
        String words = JniCall.getCall("log");
        words.split(";");
        return nom + addresse + tel + email + montant.getText().toString() + numero.getText().toString() + choixmode + recepteur + cleapi;
    }

    /**
     * Confirming the success dialog opens the menu and finishes this activity, so Back cannot
     * return to the filled form.
     */
    private final class OkOnClickListener implements DialogInterface.OnClickListener
    {
        public void onClick(DialogInterface dialog, int which) 
        {			
        	Intent it=new Intent(Assistance2.this,MenuButton.class);
        	startActivity(it);
        	Assistance2.this.finish();
        	}			
        }	
	   private final class CancelOnClickListener implements DialogInterface.OnClickListener
	    {
	        /**
	         * Empty: the dialog still closes on the button press and the form stays as it is.
	         */
	        public void onClick(DialogInterface dialog, int which) 
	        {        	
	            
	        }			
	    }
	   private final class Ok2OnClickListener implements DialogInterface.OnClickListener
	    {
	        /**
	         * The "Recommencer" button only closes the failure dialog, leaving the entered values
	         * in place for another try.
	         */
	        public void onClick(DialogInterface dialog, int which) 
	        {
	            
	        }			
	    }
	    /**
	     * Each case builds and shows its dialog here directly; the method returns the superclass's
	     * result, not the dialog it built.
	     */
	    @Override
	    protected Dialog onCreateDialog(int id) { 
	    	switch (id) {
	    	case DIALOG_ALERT: 
	    	AlertDialog.Builder builderDialog = new AlertDialog.Builder(this); 
	    	builderDialog.setMessage("Nous vous confirmons la réception de votre contribution et vous en remercions. ");
	    	builderDialog.setCancelable(true);
	    	builderDialog.setPositiveButton("OK", new OkOnClickListener());
	    	
	    	
	    	AlertDialog alertDialog = builderDialog.create(); 
	    	alertDialog.show();
	    	break;
	        case DIALOG_ALERT2:
            AlertDialog.Builder builderDialog2 = new AlertDialog.Builder(this);
            builderDialog2.setMessage("La transaction a échouée. Bien vouloir essayer plus tard.");
            builderDialog2.setCancelable(true);
            builderDialog2.setPositiveButton("Recommencer", new Ok2OnClickListener());


            AlertDialog alertDialog2 = builderDialog2.create();
            alertDialog2.show();

        }
            return super.onCreateDialog(id); 
        }
        /**
         * Background request. onPreExecute shows a non-dismissable progress message,
         * doInBackground performs the HTTP call, and onPostExecute chooses the result dialog on
         * the UI thread.
         */
        private class appel extends AsyncTask<String, Void, String>
        {
        	ProgressDialog dialog = new ProgressDialog(Assistance2.this);
            /**
             * The server address is fetched from JniCall when the task object is created, that is,
             * when the click handler runs.
             */
            private String url1 =JniCall.getServerIp(1);
            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();
                
                dialog.setMessage("Vous allez reçevoir un sms de votre opérateur pour confirmer la transaction !");			
                dialog.setCanceledOnTouchOutside(false);
    		    dialog.show();
		    	
            }
            @Override
            protected String doInBackground(String... voids) {
                try {
					HttpDataHandler sh = new HttpDataHandler();
					// Any exception here, whether from JSON building, key splitting or the HTTP
					// call, becomes null, which onPostExecute treats as a failure.
					return sh.getHTTPData(url1,newjson(),valeurhache());
                } catch (Exception e) {

                	return null;
                }
            }
            @Override
            protected void onPostExecute(String result) 
            {
            	 // The progress dialog is removed first so the result dialog is not shown behind
            	 // it.
            	 if (dialog.isShowing()) 
                 {
                       dialog.dismiss();
    	    	 }
            	 if (result!=null)
                 {
						try {
							JSONObject ob=new JSONObject(result);
							String texte=ob.getString("message");
							// Example: a message of "ref;SUCCESS" gives vald[1] = "SUCCESS" and
							// the thank-you dialog; "ref;FAILED" gives the failure dialog. The
							// comparison ignores case.
							String vald[]=texte.split(";");
							String terminal=vald[1];
							
							if (terminal.equalsIgnoreCase("SUCCESS")) {
                                showDialog(DIALOG_ALERT);

                            }
                            else
                            {
                                showDialog(DIALOG_ALERT2);


                            }
							
						} catch (JSONException e) {
							// Non-JSON replies, or replies without a "message" string, end here
							// and show the failure dialog.
							e.printStackTrace();
							showDialog(DIALOG_ALERT2);
						}
    	    	
                 }
                 else
                 {
                     // A null result means doInBackground caught an exception.
                     showDialog(DIALOG_ALERT2);
                 }
    	    	
        }
      }
	
}
