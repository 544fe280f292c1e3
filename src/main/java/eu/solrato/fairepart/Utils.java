/*
 * Holds one shared assistance instance, created during Utils' static initialisation.
 */
package eu.solrato.fairepart;

public class Utils {

    public static assistance newAssistant = new assistance();

}
