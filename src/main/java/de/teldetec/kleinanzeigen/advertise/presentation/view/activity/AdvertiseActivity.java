/*
 * Hosts AdvertiseFragment to insert a new ad or edit an existing one. The user must be logged in
 * first, otherwise the activity starts login and waits for a UserStateNotStickyEvent on the
 * EventBus. Images shared from other apps through SEND or SEND_MULTIPLE are passed to the
 * fragment. The sharedImage flag then decides whether closing or finishing rebuilds a back stack
 * to the main screen or to MyAdsActivity. When the fragment reports it is ready, the outcome is
 * forwarded to MyAdsActivity as intent extras.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import de.greenrobot.event.EventBus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.event.UserStateNotStickyEvent;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyAdsActivity;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

import java.util.ArrayList;

import javax.inject.Inject;

public class AdvertiseActivity extends AppCompatActivity implements AdvertiseFragment.AdvertiseListener {
    public static final int DEFAULT_CODE = 0;
    @Inject
    Analytics analytics;
    @Inject
    PreferenceHelper prefHelper;
    public boolean awaitingLogin;
    /**
     * Either "Edit Ad" or "Insert Ad". It is the screen name given to analytics and the source
     * name passed to the fragment.
     */
    public String mode;
    /**
     * Set by getSharedImages and not saved across recreation, so after a rotation it is false
     * again.
     */
    public boolean sharedImage;
    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;

    @Override
    public final void onAdvertiseDismissed() {
        finish();
    }

    @Override
    public final void onBackPressed() {
        // A share can start this activity as the only one in its task, and then finishing would
        // leave nothing behind it, so the main screen is opened first.
        if (this.sharedImage && isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentInstance.getComponent().inject(this);
        setContentView(R.layout.activity_fragment_toolbar_white);
        ButterKnife.bind(this);
        // The title is a format string filled with the app name.
        this.toolbar.setTitle(getString(R.string.title_advertise_format, new Object[]{getString(R.string.app_name)}));
        ToolbarHelper.setNavigationIcon(this.toolbar, R.drawable.ic_close);
        this.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // The edit-ad extra is read with a default of false, so an intent without it counts as an
        // insert.
        this.mode = getIntent().getBooleanExtra("AdvertiseActivity.editAd", false) ? "Edit Ad" : "Insert Ad";
        this.awaitingLogin = false;
        // Only on first creation. On recreation awaitingLogin stays false, so a later login event
        // is ignored.
        if (savedInstanceState == null) {
            if (this.prefHelper.isUserLoggedIn()) {
                showAdvertiseFragment(getSharedImages());
            } else {
                this.awaitingLogin = true;
                startActivity(LoginActivity.createIntent(this, 4, null));
            }
        }
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(UserStateNotStickyEvent userState) {
        // Acts only while waiting for login. A login shows the form; any other state shows
        // an error, closes and opens the main screen.
        if (this.awaitingLogin) {
            if (userState.isLogin()) {
                showAdvertiseFragment(getSharedImages());
                return;
            }
            Toast.makeText(this, R.string.advertise_share_error, Toast.LENGTH_LONG).show();
            // Finishes before opening the main screen, which replaces this activity rather than
            // stacking on it.
            finish();
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Tracks the screen on every resume, not just on creation.
        this.analytics.trackScreen(this, this.mode);
    }

    /**
     * Resets sharedImage and sets it only for an image/ MIME type with SEND or SEND_MULTIPLE, even
     * when the stream extra is missing. For example, SEND with image/jpeg and one URI returns a
     * one-element list; SEND_MULTIPLE with image/png returns the list as given; SEND with
     * text/plain returns null and leaves the flag false.
     */
    public final ArrayList<Uri> getSharedImages() {
        this.sharedImage = false;
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        if ("android.intent.action.SEND".equals(action)) {
            if (type != null && type.startsWith("image/")) {
                this.sharedImage = true;
                Uri imageUri = intent.getParcelableExtra("android.intent.extra.STREAM");
                if (imageUri == null) {
                    return null;
                }
                ArrayList<Uri> arrayList = new ArrayList<>(1);
                arrayList.add(imageUri);
                return arrayList;
            }
            return null;
        } else if (!"android.intent.action.SEND_MULTIPLE".equals(action) || type == null || !type.startsWith("image/")) {
            return null;
        } else {
            this.sharedImage = true;
            ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra("android.intent.extra.STREAM");
            if (imageUris == null) {
                return null;
            }
            return imageUris;
        }
    }

    public final void showAdvertiseFragment(ArrayList<Uri> arrayList) {
        // With an ad-number extra the fragment edits that ad, and any shared images are ignored.
        // Otherwise it gets the images, which may be null.
        if (getIntent().hasExtra("AdvertiseActivity.adNumber")) {
            String adNumber = getIntent().getStringExtra("AdvertiseActivity.adNumber");
            String sourceName = this.mode;
            Fragment fragment = new AdvertiseFragment();
            Bundle args = new Bundle();
            args.putString(AdvertiseFragment.ARG_AD_NUMBER, adNumber);
            args.putString(AdvertiseFragment.ARG_SOURCE_NAME, sourceName);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment, "AdvertiseFragment")
                    .commitAllowingStateLoss();
            return;
        }
        String newSourceName = this.mode;
        Fragment newFragment = new AdvertiseFragment();
        Bundle newArgs = new Bundle();
        newArgs.putString(AdvertiseFragment.ARG_SOURCE_NAME, newSourceName);
        newArgs.putParcelableArrayList(AdvertiseFragment.ARG_IMAGES, arrayList);
        newFragment.setArguments(newArgs);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, newFragment, "AdvertiseFragment")
                .commitAllowingStateLoss();
    }

    @Override
    public final void onAdvertiseReady(boolean error, boolean isNewUser, boolean isNewAd, AdResult publishedAd, UpsellModel upsell) {
        // SINGLE_TOP makes an existing MyAdsActivity on top receive the intent instead of a new
        // instance being created. The upsell extra is added only when an upsell model is present.
        Intent advertiseIntent = new Intent(this, MyAdsActivity.class);
        advertiseIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        advertiseIntent.putExtra(MyAdsActivity.EXTRA_IS_LIMIT_ERROR, error);
        advertiseIntent.putExtra(MyAdsActivity.EXTRA_IS_NEW_USER, isNewUser);
        advertiseIntent.putExtra(MyAdsActivity.EXTRA_IS_NEW_AD, isNewAd);
        advertiseIntent.putExtra(MyAdsActivity.EXTRA_PUBLISHED_AD, publishedAd);
        advertiseIntent.putExtra(MyAdsActivity.EXTRA_COMES_FROM_INSERT, true);
        if (upsell != null) {
            advertiseIntent.putExtra(MyAdsActivity.EXTRA_UPSELL, upsell);
        }
        finish();
        // A normal launch just starts MyAdsActivity. When started from a share as the task root,
        // the parent stack of MyAdsActivity is built first, so pressing back goes to its parents
        // instead of leaving the app.
        if (!this.sharedImage || !isTaskRoot()) {
            startActivity(advertiseIntent);
            return;
        }
        TaskStackBuilder.create(this)
                .addParentStack(MyAdsActivity.class)
                .addNextIntent(advertiseIntent)
                .startActivities();
    }
}
