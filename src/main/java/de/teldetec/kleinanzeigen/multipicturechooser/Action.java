/*
 * Holds an intent action string constant, namespaced to the app, for a multiple-pick request.
 */
package de.teldetec.kleinanzeigen.multipicturechooser;

public class Action {
	public static final String ACTION_MULTIPLE_PICK = "de.teldetec.kleinanzeigen.ACTION_MULTIPLE_PICK";
}
