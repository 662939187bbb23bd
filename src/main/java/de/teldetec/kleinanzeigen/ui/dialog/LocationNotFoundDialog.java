/*
 * Shows a dialog with a message chosen by the caller and a single button that calls back into the
 * host activity. newInstance stores the message's string resource id in the fragment arguments,
 * and onCreateDialog reads it back. onAttach casts the host to the listener interface, so a host
 * that doesn't implement it fails on attach.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import de.teldetec.kleinanzeigen.R;

public class LocationNotFoundDialog extends BaseDialogFragment {

    public static final String TAG = "LocationNotFoundDialog";

    private static final String TEXT_RES_ID_KEY = "textResId";

    private LocationNotFoundDialogListener mListener;

    /**
     * textResId must be a string resource id, since it is passed to setMessage.
     */
    public static LocationNotFoundDialog newInstance(int textResId) {
        LocationNotFoundDialog dialog = new LocationNotFoundDialog();

        Bundle args = new Bundle();
        args.putInt(TEXT_RES_ID_KEY, textResId);

        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Verify that the host activity implements the callback interface
        try {
            // Keep the host as listener so we can send events to it
            mListener = (LocationNotFoundDialogListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement LocationNotFoundDialogListener");
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.dialog_location_not_found_title)
                .setMessage(getTextResId())
                .setPositiveButton(R.string.dialog_location_not_found_btn_detail_search,
                        (dialog, id) -> mListener.onLocationNotFoundDialogPositiveClick(dialog));

        // Without the listener being called there is no other way to close it, as cancel by back
        // or outside touch is disabled.
        setCancelable(false);
        return builder.create();
    }

    /**
     * Reads the id that newInstance put into the arguments.
     */
    private int getTextResId() {
        return getArguments().getInt(TEXT_RES_ID_KEY);
    }

    /**
     * The host activity implements this to learn when the positive button is pressed.
     */
    public interface LocationNotFoundDialogListener {
        void onLocationNotFoundDialogPositiveClick(DialogInterface dialog);
    }

}
