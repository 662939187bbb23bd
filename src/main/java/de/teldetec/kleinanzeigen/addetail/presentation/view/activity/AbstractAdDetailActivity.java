/*
 * Reads the ad number and three origin flags from the launching intent and passes them, under the
 * fragment's key names, to a new AdDetailFragment placed in fragment_container. If the ad number
 * is absent, it shows an error dialog instead. Injection runs first, so prefHelper is set before
 * onResume uses it, and the fragment is added only on a fresh start. Between onCreate and
 * onDestroy the activity is registered on the default EventBus, where a NoAdEvent leads to the
 * same error dialog. Every resume zeroes the stored badge count and clears the launcher badge.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.activity;

import de.greenrobot.event.EventBus;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.flavor.addetail.presentation.view.fragment.AdDetailFragment;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.util.ui.BadgeHelper;
import de.teldetec.kleinanzeigen.util.ui.WindowState;

import app.detail.listeners.AdDetailFinishListener;

import javax.inject.Inject;

/**
 * Hosts one AdDetailFragment for a single ad. The status bar height it reports is always 0, so the
 * fragment measures it itself.
 */
public abstract class AbstractAdDetailActivity extends AppCompatActivity implements WindowState.IStatusBarHeightSource {

    @BindView(R.id.fragment_container)
    View contentContainer;

    @Inject
    PreferenceHelper prefHelper;

    @Override
    public final int getStatusBarHeight() {
        return 0;
    }

    public final void showErrorDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.unknown_error))
                .setMessage(getString(R.string.ad_cannot_be_loaded))
                .setPositiveButton(R.string.common_button_ok, new AdDetailFinishListener(this))
                .create().show();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentInstance.getComponent().inject(this);
        setContentView(R.layout.activity_fragment);
        // Must follow setContentView, because the binding looks up fragment_container in the
        // layout and fails if it is not there yet.
        ButterKnife.bind(this);
        WindowState.setStatusBarTransparent(getWindow());
        // On recreation the fragment manager restores the earlier fragment itself, so adding one
        // here again would stack a second copy.
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras();
            // A missing extras bundle and a bundle without the ad number both end here, and no
            // fragment is added.
            if (args == null || !args.containsKey("AdDetailActivity.adnumber")) {
                showErrorDialog();
            } else {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // starts a fragment transaction on the support fragment manager
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                String adNumber = args.getString("AdDetailActivity.adnumber");
                // getBoolean yields false for an absent key, so any flag the intent leaves out
                // counts as false.
                boolean comingFromMyAds = args.getBoolean("AdDetailActivity.isComingFromMyAds");
                boolean comingFromPush = args.getBoolean("AdDetailActivity.isComingFromPush");
                boolean comingFromInbox = args.getBoolean("AdDetailActivity.isComingFromInbox");
                Bundle fragmentArgs = new Bundle();
                // Only these four values are copied, each moved from the activity key prefix to
                // the fragment key prefix.
                fragmentArgs.putString("AbstractAdDetailFragment.adnumber", adNumber);
                fragmentArgs.putBoolean("AbstractAdDetailFragment.isComingFromMyAds", comingFromMyAds);
                fragmentArgs.putBoolean("AbstractAdDetailFragment.isComingFromPush", comingFromPush);
                fragmentArgs.putBoolean("AbstractAdDetailFragment.isComingFromInbox", comingFromInbox);
                Fragment fragment = new AdDetailFragment();
                fragment.setArguments(fragmentArgs);
                transaction.add(R.id.fragment_container, fragment, "AdDetailFragment");
                transaction.commit();
            }
        }
        // Paired with unregister in onDestroy, so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus finds this method by its name and runs it on the main thread, which showing the
     * dialog requires.
     */
    public void onEventMainThread(AbstractAdDetailFragment.NoAdEvent event) {
        showErrorDialog();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reset to 0 on every resume, not only on first start.
        // The app icon badge is cleared.
        prefHelper.setBadgeCount(0L);
        BadgeHelper.clearBadge(this);
    }

}
