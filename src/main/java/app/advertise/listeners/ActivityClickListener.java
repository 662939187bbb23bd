package app.advertise.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.ui.activity.AboutTeldetecActivity;
import de.teldetec.kleinanzeigen.ui.activity.CommonWebViewActivity;

/**
 * Two click actions, chosen by kind: 0 closes an AdvertiseActivity, and any other value opens the
 * terms page from an AboutTeldetecActivity.
 */
public final class ActivityClickListener implements View.OnClickListener {

    public final AppCompatActivity target;
    public final int kind;

    public ActivityClickListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0: {
                // For kind 0 the target must be an AdvertiseActivity, or this cast throws
                // ClassCastException.
                AdvertiseActivity activity = (AdvertiseActivity) target;

                // Return to the main screen when this activity is the only one in its task
                if (activity.sharedImage && activity.isTaskRoot()) AbstractMainActivity.start(activity);
                // The activity finishes whether or not the main screen was started first.
                activity.finish();
                break;
            }
            default: {
                AboutTeldetecActivity activity = (AboutTeldetecActivity) target;
                Intent intentTermsOfService = new Intent(activity, CommonWebViewActivity.class);
                // CommonWebViewActivity reads this flag under exactly this key.
                intentTermsOfService.putExtra("CommonWebViewActivity.terms", true);
                activity.startActivity(intentTermsOfService);
                break;
            }
        }
    }
}
