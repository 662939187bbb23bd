package app.dialog2;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

/**
 * Non-cancelable spinner progress dialog with an optional message.
 */
public class ProgressDialogFragment extends DialogFragment
{

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        // disable percentage progress bar
        dialog.setIndeterminate(true);
        // disable dismiss via primary back navigation button
        dialog.setCancelable(false);
        // set spinner progress bar
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Arguments must be set. A missing or empty message leaves a spinner with no text.
        String message = getArguments().getString("SpinnerProgressDialog.message");
        if (!TextUtils.isEmpty(message)) dialog.setMessage(message);
        // DialogFragment applies its own cancelable flag to the dialog, so this call is the one
        // that keeps the dialog open on back presses.
        setCancelable(false);
        return dialog;
    }
}
