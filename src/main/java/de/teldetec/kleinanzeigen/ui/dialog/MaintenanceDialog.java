/*
 * Shows an alert with a fixed title and a message passed to newInstance, which keeps it in the
 * fragment arguments for onCreateDialog. It can't be cancelled, and the OK listener does nothing,
 * so pressing OK only closes it.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import de.teldetec.kleinanzeigen.R;

public class MaintenanceDialog extends BaseDialogFragment {

    private static final String MESSAGE_KEY = "message";

    public static final String TAG = "MaintenanceDialog";

    public static MaintenanceDialog newInstance(String message) {
        MaintenanceDialog dialog = new MaintenanceDialog();

        Bundle args = new Bundle();
        args.putString(MESSAGE_KEY, message);

        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.maintenance_alert_title)
                .setMessage(getMessage())
                .setPositiveButton(R.string.common_button_ok, (dialog, which) -> {});

        setCancelable(false);
        return builder.create();
    }

    private String getMessage() {
        // Returns the string stored under MESSAGE_KEY by newInstance.
        return getArguments().getString(MESSAGE_KEY);
    }

}
