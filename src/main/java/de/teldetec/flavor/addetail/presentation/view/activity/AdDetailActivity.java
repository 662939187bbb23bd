/*
 * Opens the ad detail screen, with all behaviour inherited from the base activity. The static
 * factory puts the ad number and a flag saying whether the screen came from a push into the
 * intent.
 */
package de.teldetec.flavor.addetail.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.teldetec.kleinanzeigen.addetail.presentation.view.activity.AbstractAdDetailActivity;

public class AdDetailActivity extends AbstractAdDetailActivity {

    /**
     * The extra keys are the ones AbstractAdDetailActivity reads in onCreate.
     */
    public static Intent createLaunchIntent(final Context context, final String adNumber, final boolean isComingFromPush) {
        Intent intent = new Intent(context, AdDetailActivity.class);
        intent.putExtra("AdDetailActivity.adnumber", adNumber);
        intent.putExtra("AdDetailActivity.isComingFromPush", isComingFromPush);
        return intent;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
