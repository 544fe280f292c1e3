/*
 * Drives the contribution flow in Robolectric from the menu through the contributor form
 * (Assistance1) to the deposit form (Assistance2), checking each validation message in the order
 * the forms raise them. The helpers chain: deposit fills the contributor, choose picks the
 * recipient and moves on, and send submits a deposit and waits for the reply dialog. Payment tests
 * start PaymentServer, whose paid flag decides success, and read the JSON it last received.
 */
package eu.solrato.fairepart;

import static eu.solrato.fairepart.Screens.click;
import static eu.solrato.fairepart.Screens.menu;
import static eu.solrato.fairepart.Screens.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import payment.PaymentServer;

@RunWith(RobolectricTestRunner.class)
public class ContributionTest {
    /**
     * Recipient texts for spinner positions 1 and 2, which the deposit screen shows and sends on
     * as destinataire; position 0 is left blank so the indexes line up.
     */
    private static final String[] CHOICES = {"", "à Mme DUPONT MARTIN Claire, Epse DURAND Paul Henri",
            "au Budget Général Famille LEROY JACQUES"};
    /**
     * Contributor fields in the order the form checks them; CONTRIBUTOR holds the matching values
     * by index.
     */
    private static final int[] FIELDS = {R.id.nomuser, R.id.Adresseuser, R.id.numerouser, R.id.emailuser};
    private static final String FAILED = "La transaction a échouée. Bien vouloir essayer plus tard.";
    private static final String[] CONTRIBUTOR = {"Jean Dupont", "Douala", "237690000000", "jean@example.org"};

    @After
    public void unpaid() {
        // Resets the flag before stopping so the next test starts unpaid; stop does nothing when
        // no server was started.
        PaymentServer.setPaid(false);
        PaymentServer.stop();
    }

    private static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Fills the contributor's form, chooses whom to assist and goes on to the deposit form. */
    private static Assistance2 deposit(int choice) throws Exception {
        Assistance1 contributor = click(menu(), R.id.pageAssistance, Assistance1.class);
        for (int i = 0; i < FIELDS.length; i++) {
            fill(contributor, FIELDS[i], CONTRIBUTOR[i]);
        }
        return choose(contributor, choice);
    }

    private static Assistance2 choose(Assistance1 contributor, int choice) throws Exception {
        ((Spinner) contributor.findViewById(R.id.dest)).setSelection(choice);
        // Idling delivers the spinner's pending selection before Next is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        return click(contributor, R.id.btn_suivant, Assistance2.class);
    }

    private static AlertDialog send(Assistance2 deposit, int mode) throws Exception {
        fill(deposit, R.id.numerodepot, "237670000000");
        fill(deposit, R.id.montantDepot, "5000");
        deposit.findViewById(mode).performClick();
        deposit.findViewById(R.id.valider).performClick();
        // Polls up to 500 times, idling the main looper and sleeping 10 ms each round, which gives
        // the reply about five seconds of sleep to arrive.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
            // ProgressDialog is itself an AlertDialog, so the waiting dialog has to be skipped to
            // reach the answer.
            if (answer != null && !(answer instanceof ProgressDialog)) {
                return answer;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no answer from the payment server");
    }

    @Test
    public void contributorFormChecksEachFieldThenKeepsTheContributor() throws Exception {
        Assistance1 form = click(menu(), R.id.pageAssistance, Assistance1.class);
        String[] errors = {"entrer votre nom svp!!!", "Entrez votre Adresse svp!!!",
                "Entrez votre numéro de téléphone svp!!!", "Entrez une adresse mail"};
        // Each click stops at the first empty field. Filling field i after its error lets the next
        // click reach field i+1: name, address, phone, then email.
        for (int i = 0; i < FIELDS.length; i++) {
            form.findViewById(R.id.btn_suivant).performClick();
            assertEquals(errors[i], ((EditText) form.findViewById(FIELDS[i])).getError().toString());
            fill(form, FIELDS[i], CONTRIBUTOR[i]);
        }
        form.findViewById(R.id.btn_suivant).performClick();
        assertEquals("Vous n'avez pas choisi la personne que vous assistez", ShadowToast.getTextOfLatestToast());
        // With every field filled but no recipient chosen, only a toast appears and no activity
        // starts.
        assertNull(shadowOf(form).getNextStartedActivity());

        assertEquals(CHOICES[2], choose(form, 2).getIntent().getStringExtra("destinataire"));
        // Clicking Next also stored the contributor in Utils.newAssistant, which is read back here
        // field by field.
        assertArrayEquals(CONTRIBUTOR, new String[]{Utils.newAssistant.getNom(), Utils.newAssistant.getAdresse(),
                Utils.newAssistant.getNumero(), Utils.newAssistant.getEmail()});
    }

    @Test
    public void depositFormChecksNumberAmountAndModeThenNeedsTheNetworkAndTheServer() throws Exception {
        Assistance2 deposit = deposit(1);
        assertEquals(CHOICES[1], ((TextView) deposit.findViewById(R.id.desti)).getText().toString());
        EditText number = deposit.findViewById(R.id.numerodepot);
        // The prefix is checked before the length. "7" is too short but still gets the 237
        // message, while 23769000000 starts correctly yet has 11 digits instead of 12.
        String[][] numbers = {{"", "Entrez votre numero de téléphone pour effectuer le depot!!!"},
                {"337690000000", "Votre numero doit commencer par 237"}, {"7", "Votre numero doit commencer par 237"}, {"23769000000", "Vérifiez le nombre de chiffre"}};
        for (String[] wrong : numbers) {
            number.setText(wrong[0]);
            deposit.findViewById(R.id.valider).performClick();
            assertEquals(wrong[1], number.getError().toString());
        }
        number.setText("237670000000");
        deposit.findViewById(R.id.valider).performClick();
        assertEquals("Entrez le montant que vous souhaitez envoyer!!!",
                ((EditText) deposit.findViewById(R.id.montantDepot)).getError().toString());
        fill(deposit, R.id.montantDepot, "5000");
        deposit.findViewById(R.id.valider).performClick();
        assertEquals("Choisir un moyen de transaction svp!!!", ShadowToast.getTextOfLatestToast());

        // With the default network inactive, a toast appears and no dialog opens.
        shadowOf((ConnectivityManager) deposit.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        deposit.findViewById(R.id.MobileMoney).performClick();
        deposit.findViewById(R.id.valider).performClick();
        assertEquals("Vérifiez votre connection internet !", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf((ConnectivityManager) deposit.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(true);
        // No PaymentServer is started in this test, and the app still shows the failure message.
        assertEquals(FAILED, shadowOf(send(deposit, R.id.MobileMoney)).getMessage().toString());
    }

    @Test
    public void md5KeepsTheLeadingZeroOfEachByte() {
        // The expected digest holds bytes 0x00, 0x04 and 0x09, so writing any byte without its
        // leading zero would give fewer than 32 hex characters.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5.md5(""));
    }

    @Test
    public void unpaidDepositReachesTheServerAndShowsTheFailure() throws Exception {
        PaymentServer.start();
        // The server is left unpaid, so it answers FAILED even when the signature matches.
        AlertDialog answer = send(deposit(1), R.id.OrangeMoney);
        assertEquals(FAILED, shadowOf(answer).getMessage().toString());
        JSONObject request = PaymentServer.lastRequest();
        // Spinner position 1 is expected to go out as destinataire 1, and Orange Money as mode 1.
        assertEquals("1", request.getString("destinataire"));
        assertEquals("1", request.getString("mode"));
    }

    @Test
    public void paidDepositIsConfirmedAndOkReturnsToTheMenu() throws Exception {
        PaymentServer.start();
        PaymentServer.setPaid(true);
        Assistance2 deposit = deposit(2);
        AlertDialog answer = send(deposit, R.id.MobileMoney);
        assertEquals("Nous vous confirmons la réception de votre contribution et vous en remercions. ",
                shadowOf(answer).getMessage().toString());
        JSONObject request = PaymentServer.lastRequest();
        // Here position 2 goes out as destinataire 0, and Mobile Money as mode 0.
        assertEquals("0", request.getString("destinataire"));
        assertEquals("0", request.getString("mode"));
        // Ok on the confirmation must start the menu and finish the deposit screen.
        answer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(deposit, MenuButton.class);
        assertTrue(deposit.isFinishing());
    }
}
