/*
 * Subclass of StartupMessageDialog that declares no members of its own.
 */
package app.survey;

import app.dialog2.StartupMessageDialog;

public class SimpleDialogBase extends StartupMessageDialog {
}
