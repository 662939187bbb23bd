package de.teldetec.kleinanzeigen.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import de.teldetec.kleinanzeigen.R;

/**
 * Used for displaying various Error States of the Application
 */
public class ErrorDialog extends BaseDialogFragment {

    public static final String TAG = "ErrorDialog";

    /**
     * These fields are shared by all instances, so the latest newInstance call sets the message
     * and listener for every ErrorDialog.
     */
    private static DialogInterface mListener;
    private static String mMessage;
    public static ErrorDialog newInstance(String message, DialogInterface listener) {

        ErrorDialog fragment = new ErrorDialog();
        mMessage = message;
        mListener = listener;

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The dialog is not cancelable, so the OK button is the only way out.
        builder.setCancelable(false);

        if (mMessage != null) {
            builder.setMessage(mMessage);
        }

        builder.setPositiveButton(R.string.common_button_ok, (dialog, which) -> {
            dialog.cancel();

            if (mListener != null) {
                // The listener is told through cancel(), not through a click callback.
                mListener.cancel();
            }
        });

        return builder.create();
    }
}
