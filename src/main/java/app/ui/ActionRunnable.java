/*
 * Runnable whose kind picks the action on target. Kind 0 opens an e-mail chooser from a
 * MainActivity to report a payment error, and 1 refreshes a GalleryActivity's album. Any other
 * kind forwards acceptance to a TermsFragment's presenter.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.GalleryActivity;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.TermsFragment;

public final class ActionRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        int n = this.kind;
        switch (n) {
            default: {
                ((TermsFragment)target).presenter.onAccept();
                break;
            }
            case 1: {
                GalleryActivity.refreshAlbum((GalleryActivity)target);
                break;
            }
            case 0: {
                Context context = (MainActivity)target;
                // lets the user pick an e-mail app to report a payment problem
                String[] recipients = new String[]{context.getString(R.string.login_base_dialog_email_address)};
                String subject = context.getString(R.string.billing_error_payment_subject);
                // SENDTO with bare mailto: data limits the chooser to apps that handle mailto,
                // while the address and subject travel as extras. The EMAIL extra must be a String
                // array, even for one recipient.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse((String)"mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", recipients);
                intent.putExtra("android.intent.extra.SUBJECT", subject);
                // The chooser makes the user pick an app each time, even if one is set as the
                // default.
                context.startActivity(Intent.createChooser((Intent)intent, (CharSequence)context.getString(R.string.send_email_dialog_chooser)));
                break;
            }
        }
    }

}
