/*
 * Holds one contributor's details as plain strings. Name, address, email and phone number can be
 * set and read back; amount, deposit number and choice have setters only.
 */
package eu.solrato.fairepart;

public class assistance {
    /**
     * Every field stays null until its setter runs, and the setters store the value without any
     * check.
     */
    private String nom, adresse, email, numero, montant, numeroDepot, choix;

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getAdresse() {
        return adresse;
    }

    public void setAdresse(String adresse) {
        this.adresse = adresse;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public void setMontant(String montant) {
        this.montant = montant;
    }

    public void setNumeroDepot(String numeroDepot) {
        this.numeroDepot = numeroDepot;
    }

    public void setChoix(String choix) {
        this.choix = choix;
    }
}
