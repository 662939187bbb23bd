/*
 * Shows an alert with an optional message and one OK button; the message travels in the fragment
 * arguments while the DialogInterface passed to newInstance is kept only in a field.
 */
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

    private static final String ARG_MESSAGE = "message";

    /**
     * These fields belong to each instance; the message is also kept in the fragment arguments.
     */
    private DialogInterface mListener;
    private String mMessage;
    public static ErrorDialog newInstance(String message, DialogInterface listener) {

        ErrorDialog fragment = new ErrorDialog();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        fragment.mListener = listener;

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);

        // A missing argument bundle or message leaves the dialog without message text instead of
        // failing.
        mMessage = getArguments() != null ? getArguments().getString(ARG_MESSAGE) : null;
        if (mMessage != null) {
            builder.setMessage(mMessage);
        }

        builder.setPositiveButton(R.string.common_button_ok, (dialog, which) -> {
            // OK first cancels this dialog and then, if one was given, cancels the passed
            // DialogInterface as well.
            dialog.cancel();

            if (mListener != null) {
                mListener.cancel();
            }
        });

        return builder.create();
    }
}
