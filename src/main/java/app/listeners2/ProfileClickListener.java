/*
 * Handles profile-related clicks using an int code and an untyped target, both fixed at
 * construction. Code 0 treats the target as a ProfileFragment: it tracks a feedback event and
 * opens a chooser for a feedback e-mail whose subject and body carry the app version, OS release
 * and device model. Any other code finishes a WebViewActivity.
 */
package app.listeners2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.device.ErrorCodes;
import app.deeplink2.ProfileAccountPresenter;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;
import de.teldetec.kleinanzeigen.ui.activity.WebViewActivity;

public final class ProfileClickListener implements View.OnClickListener {


    /**
     * Typed as Object because its class depends on action. Each branch casts it, so a mismatched
     * pair throws ClassCastException.
     */
    public final Object target;

    public final int action;

    public ProfileClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        final int action = this.action;
        Object target = this.target;
        switch(action) {
            case 0:


                ProfileFragment profileFragment = (ProfileFragment) target;
                ProfileAccountPresenter presenter = profileFragment.presenter;
                // The fragment must be attached, since this activity supplies every string and the
                // package lookup below.
                FragmentActivity activity = profileFragment.getActivity();
                presenter.tracker.trackEvent("Customer", "Send Feedback Initiation", "");
                Intent emailIntent = new Intent("android.intent.action.SEND");
                emailIntent.setType("text/html");
                // The body is the feedback text, three newlines, the version label followed by
                // Build.VERSION.RELEASE, one newline, then the device label followed by
                // Build.MODEL. Each concat result is appended to and turned back into a String
                // before the next concat.
                String feedbackBody = ErrorCodes.concat(ErrorCodes.concat(activity.getString(R.string.feedback_email_body), "\n\n\n")
                                .append(activity.getString(R.string.feedback_email_version)).append(Build.VERSION.RELEASE).toString(), "\n")
                        .append(activity.getString(R.string.feedback_email_device)).append(Build.MODEL).toString();
                String subject = activity.getString(R.string.feedback_email_subject);

                try {
                    // With subject S and version name N, the subject becomes "S (vN)".
                    subject = subject + " (v" + activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName + ")";
                }
                catch (PackageManager.NameNotFoundException name) {
                }
                // EXTRA_EMAIL expects an array of addresses; here it holds the single address from
                // feedback_email_to.
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getString(R.string.feedback_email_to)});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                emailIntent.putExtra(Intent.EXTRA_TEXT, feedbackBody);
                // The chooser lists the apps that accept the send intent, under the configured
                // title.
                Intent chooser = Intent.createChooser(emailIntent, activity.getString(R.string.feedback_email_chooser_title));
                activity.startActivity(chooser);

                break;

            default:
                ((WebViewActivity)target).finish();
        }
    }
}
