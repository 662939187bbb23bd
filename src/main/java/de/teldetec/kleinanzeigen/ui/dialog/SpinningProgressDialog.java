/*
 * Shows an indeterminate spinner with an optional message passed through the arguments bundle.
 * Both the ProgressDialog and the fragment are made non-cancelable, so neither back press nor
 * outside taps close it; the caller must dismiss it explicitly.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

public class SpinningProgressDialog extends DialogFragment {

    /**
     * A fixed string that differs from the class's simple name.
     */
    public static final String TAG = "SpinnerProgressDialog";
    private static final String MESSAGE = TAG + ".message";

    public static SpinningProgressDialog newInstance(String message) {
        SpinningProgressDialog progressDialog = new SpinningProgressDialog();
        Bundle arguments = new Bundle();
        arguments.putString(MESSAGE, message);
        progressDialog.setArguments(arguments);
        return progressDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        String message = getArguments().getString(MESSAGE);

        // A null or empty message leaves the spinner without text.
        if (!TextUtils.isEmpty(message)) {
            progressDialog.setMessage(message);
        }

        // DialogFragment applies its own cancelable flag to the dialog it shows, so this call is
        // what keeps the spinner non-cancelable.
        setCancelable(false);
        return progressDialog;
    }
}
