/*
 * Shows a logout confirmation dialog and reports the user's choice through the default EventBus by
 * posting one of two nested event classes. The fragment itself listens to both buttons, so callers
 * subscribe to the events rather than passing a callback.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.R;

public class ConfirmLogoutDialog extends BaseDialogFragment implements DialogInterface.OnClickListener {

    public static final String TAG = "ConfirmLogoutDialog";

    public static ConfirmLogoutDialog newInstance() {
        return new ConfirmLogoutDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflated with no parent, and then only its message TextView is filled in.
        View messageView = getActivity().getLayoutInflater().inflate(R.layout.elvotec_dialog_content, null);
        ((TextView) messageView.findViewById(R.id.message)).setText(R.string.dialog_confirm_logout_message);

        builder.setTitle(R.string.dialog_confirm_logout_title)
                .setView(messageView)
                .setPositiveButton(R.string.dialog_confirm_logout_yes, this)
                .setNegativeButton(R.string.common_button_cancel, this);

        // Back press and outside touch cannot dismiss it, so it closes only through a button,
        // which posts an event.
        setCancelable(false);
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final EventBus eventBus = EventBus.getDefault();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            eventBus.post(new LogoutConfirmedEvent());
        } else {
            eventBus.post(new LogoutCancelledEvent());
        }
    }

    public static class LogoutConfirmedEvent {
    }

    public static class LogoutCancelledEvent {
    }

}
