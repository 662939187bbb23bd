/*
 * Dialog button listener whose kind selects the target and the action: retrying the login dialog,
 * ticking the newsletter option on the privacy screen, or confirming a permission request. The
 * dialog and the button index are ignored.
 */
package loginflow;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import checks.ParamChecks;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PrivacyActivity;
import permissions.PermissionHelper;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {

            case 0:
                LoginDialogFragment owner = (LoginDialogFragment) this.target;
                ParamChecks.checkNotNull("this$0", owner);

                // Kind 0 rebuilds the dialog body with createView(false) and swaps it in only
                // while a dialog exists. It then restarts the login if a request is still pending;
                // without one it returns at once.
                View view = owner.createView(false);
                Dialog dialog1 = owner.dialog;
                if (dialog1 != null) {
                    dialog1.setContentView(view);
                }
                LoginSession.Request request = owner.pendingRequest;
                if (request != null) {
                    owner.startLogin(request);
                    break;
                }
                return;

            case 1:
                ((PrivacyActivity) ((PrivacyActivity) target).presenter.view).setNewsletterChecked(true);


                break;

            // Any kind other than 0 or 1 treats target as a PermissionHelper.
            default:

                PermissionHelper helper = (PermissionHelper) target;
                helper.onConfirm();

        }


    }
}
