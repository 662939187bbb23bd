/*
 * Shows a titled alert with a message from the fragment arguments and reports the user's choice as
 * an event on the default EventBus rather than through a callback. The positive button posts
 * FacebookErrorOkEvent and any other button posts FacebookErrorCancelEvent; subscribers tell them
 * apart by type alone, as neither event carries data.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.R;

public class FacebookErrorDialog extends BaseDialogFragment {

    private static final String MESSAGE_KEY = "messageKey";
    public static final String TAG = FacebookErrorDialog.class.getSimpleName();

    /**
     * Fragments are recreated by the framework through this no-argument constructor, which is why
     * the arguments, not constructor parameters, carry the message.
     */
    public FacebookErrorDialog() {
        //NEEDED!
    }

    public static FacebookErrorDialog newInstance(String message) {

        FacebookErrorDialog fragment = new FacebookErrorDialog();

        Bundle b = new Bundle();
        b.putString(MESSAGE_KEY, message);

        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            EventBus eventBus = EventBus.getDefault();
            switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                eventBus.post(new FacebookErrorOkEvent());
                break;

            default:
                eventBus.post(new FacebookErrorCancelEvent());
                break;
            }
        };

        builder.setTitle(R.string.facebook_dialog_header)
                .setMessage(getMessage())
                .setPositiveButton(R.string.facebook_dialog_button_ok, dialogClickListener)
                .setNegativeButton(R.string.facebook_dialog_button_cancel, dialogClickListener);

        // With cancel disabled, back and outside taps do not close the dialog, so it only ends
        // through one of the two buttons, each of which posts an event.
        setCancelable(false);
        return builder.create();
    }

    private String getMessage() {
        // Assumes newInstance set the arguments.
        return getArguments().getString(MESSAGE_KEY);
    }


    public static class FacebookErrorOkEvent {
        public FacebookErrorOkEvent() {

        }
    }

    public static class FacebookErrorCancelEvent {
        public FacebookErrorCancelEvent() {

        }
    }
}
