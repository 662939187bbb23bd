/*
 * Declares a back-press hook that returns a boolean, which lets the caller know whether the press
 * was handled.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

public interface UiNavigation {

    boolean onBackPressed();
}
