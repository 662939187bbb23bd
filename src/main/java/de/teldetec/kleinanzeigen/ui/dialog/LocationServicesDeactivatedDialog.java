/*
 * Tells the user that location services are off and offers two choices: open the settings or go on
 * to a detail search. The dialog does not act on either choice itself. onAttach requires the
 * hosting context to implement LocationServicesDeactivatedDialogListener, and each button forwards
 * the click and the dialog to that listener. The dialog is not cancelable, so the user leaves it
 * through one of the buttons.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;

import de.teldetec.kleinanzeigen.R;

public class LocationServicesDeactivatedDialog extends BaseDialogFragment {

    public static final String TAG = "LocationServicesDeactivatedDialog";

    /**
     * Set in onAttach, so it is present before onCreateDialog builds the buttons that call it.
     */
    private LocationServicesDeactivatedDialogListener mListener;

    public interface LocationServicesDeactivatedDialogListener {
        void onLocationServicesDeactivatedDialogNegativeClick(DialogInterface dialog);

        void onLocationServicesDeactivatedDialogPositiveClick(DialogInterface dialog);
    }

    public static LocationServicesDeactivatedDialog newInstance() {
        return new LocationServicesDeactivatedDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails here, with a ClassCastException
            // naming the context, rather than later on a button click.
            mListener = (LocationServicesDeactivatedDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement LocationServicesDeactivatedDialogListener");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dialog_location_services_deactivated_title)
                .setMessage(R.string.dialog_location_services_deactivated_text_explore)
                .setPositiveButton(R.string.dialog_location_services_deactivated_btn_settings,
                        (dialog, which) -> mListener.onLocationServicesDeactivatedDialogPositiveClick(dialog))
                .setNegativeButton(R.string.dialog_location_services_deactivated_btn_detail_search,
                        (dialog, which) -> mListener.onLocationServicesDeactivatedDialogNegativeClick(dialog));

        // Blocks cancelling by the back key or by an outside touch, so one of the two listener
        // callbacks handles the user's choice.
        setCancelable(false);
        return builder.create();
    }
}
