/*
 * Shows the static pendingMessage in an alert that can't be cancelled. Its OK button, through
 * CancelClickListener, cancels this dialog and any pendingDialog.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import de.teldetec.kleinanzeigen.R;

/**
 * Non-cancelable dialog showing {@link #pendingMessage} with an OK button.
 */
public class MessageDialog extends ApiFragment {


    public static String pendingMessage;
    /**
     * A second dialog that CancelClickListener also cancels when OK is tapped. It stays null
     * unless a caller sets it.
     */
    public static DialogInterface pendingDialog;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        AlertDialog.Builder b = builder.setCancelable(false);
        String message = MessageDialog.pendingMessage;
        // With no pending message, the alert shows only the OK button.
        if (message != null) {
            b = b.setMessage(message);
        }
        b.setPositiveButton(R.string.common_button_ok, new CancelClickListener());

        return b.create();
    }

}
