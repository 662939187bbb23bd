/*
 * Works as a transient launcher screen. On creation it injects a LauncherPresenter, binds itself
 * as the view and passes the launching intent to the presenter, which then calls one of the
 * LauncherView methods. Each open method packs a boolean marker key plus optional extras into a
 * Bundle and forwards it to MainActivity without animation. The store and browser starts hand off
 * to other apps. startBrowser and startStoreDetails fall back to MainActivity when no app can
 * handle the intent.
 */
package de.teldetec.kleinanzeigen.launcher.presentation.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.launcher.presentation.presenter.LauncherPresenter;
import de.teldetec.kleinanzeigen.launcher.presentation.view.LauncherView;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

import javax.inject.Inject;

import timber.log.Timber;

public class SplashActivity extends AppCompatActivity implements LauncherView{

    @Inject
    LauncherPresenter presenter;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A relaunch from the recents screen replays the original intent, so its deep link is
        // ignored and the main screen opens instead. The method returns before injection, so
        // presenter stays null on this path.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            Timber.i("DLNK. Start from history. Skip processing deep linking");
            startMainActivity(null);
            finish();
            return;
        }

        // This must run before bindView, because the presenter field is null until the component
        // fills it.
        ComponentInstance.getComponent().inject(this);
        presenter.bindView(this);

        presenter.processIntent(getResources(), getIntent());
    }

    @Override
    public void closeSplash() {
        // Only this activity is finished here; no navigation is started.
        finish();
    }

    @Override
    public void openBase() {
        startMainActivity(null);
    }

    @Override
    public void openNewEditor() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("new_editor", true);

        startMainActivity(bundle);
    }

    @Override
    public void openInboxConversation(@NonNull final String conversationId) {
        Bundle bundle = new Bundle();
        // Both inbox methods set dl_inbox. The presence of a conversation id is what separates one
        // conversation from the unread list.
        bundle.putBoolean("dl_inbox", true);
        bundle.putString("dl_inbox_conversation_id", conversationId);

        startMainActivity(bundle);
    }

    @Override
    public void openInboxUnread() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dl_inbox", true);

        startMainActivity(bundle);
    }

    @Override
    public void openSearch(
            @Nullable final String keyword,
            @Nullable final String category,
            @Nullable final Integer radius,
            @Nullable final GeoInformationItemModel geoInformationModel) {

        Bundle bundle = new Bundle();

        bundle.putBoolean("dl_search", true);
        // These two keys are always written, even with a null value. Radius and location are added
        // only when they are non-null, because putInt takes a primitive and unboxing a null
        // Integer would throw a NullPointerException.
        bundle.putString("dl_search_keyword", keyword);
        bundle.putString("dl_search_category_id", category);

        if (radius != null) {
            bundle.putInt("dl_search_radius", radius);
        }

        if (geoInformationModel != null) {
            bundle.putParcelable("dl_search_location", geoInformationModel);
        }

        startMainActivity(bundle);
    }

    @Override
    public void openEmailConfirm(@NonNull final String token) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("dl_email_confirm", true);
        bundle.putString("dl_email_confirm_token", token);

        startMainActivity(bundle);
    }


    /**
     * A null bundle means a plain launch with no extras. setFlags replaces any flags already on
     * the intent.
     */
    private void startMainActivity(final Bundle bundle) {
        Intent intent = new Intent(this, MainActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        startActivity(intent);
        // Together with FLAG_ACTIVITY_NO_ANIMATION, this suppresses the transition on both sides,
        // so the splash hands off without a visible switch.
        overridePendingTransition(0, 0);
    }

    @Override
    public void startBrowser(@NonNull final String uri) {
        // Uri.parse does not validate the string. A URI that no app can handle shows up as
        // ActivityNotFoundException.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));

        Timber.w("DLNK. Start browser. Uri: %s", uri);

        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {

            /*Possible an error with handling deep linking extern. Open the Main Activity for continue user work.*/
            startMainActivity(null);
        }
    }

    @Override
    public void startStoreDetails() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));

        // Pinning the Play Store package keeps other handlers of the web URL out. If the Play
        // Store app is missing, the catch below opens the main screen instead.
        intent.setPackage("com.android.vending");

        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startMainActivity(null);
        }
    }

    @Override
    public void startStoreBeta() {
        // No package is pinned and no exception is caught, so any app that handles this web URL
        // may open it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/apps/testing/" + getPackageName()));

        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        startActivity(intent);
    }
}
