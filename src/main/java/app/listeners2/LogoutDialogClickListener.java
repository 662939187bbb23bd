/*
 * Logs the user out when the dialog button is pressed, working through the presenter of the owning
 * ProfileFragment. Facebook login is checked first, then the app's own login. Whichever one is set
 * has its session flags and user data cleared in SharedPreferences, and its saved ads deleted
 * through the content resolver. When neither is set, nothing happens. After a logout, a
 * StateCounter is handed on, and if a push registration id is stored, a messaging registration
 * call is made with the device id.
 */
package app.listeners2;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import account2.AccountData;
import app.contacts2.PreferenceStore;
import facebook.FacebookLoginPresenter;
import app.sheet.ProfileController;
import app.storage2.AdRepository;
import app.deeplink2.AdvertiserCheckCallback;
import model.holder.StateCounter;

import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;

import rx.schedulers.Schedulers;

import loginflow.a0_2;

import app.async.o0_2;

public final class LogoutDialogClickListener implements DialogInterface.OnClickListener {

    public final ProfileFragment fragment;

    public LogoutDialogClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        final ProfileFragment profileFragment = this.fragment;
        ProfileController controller = profileFragment.presenter;

        // When the Facebook flag is true, the own-login branch below is skipped entirely, even if
        // that flag is also set.
        if (controller.preferenceStore.getPreferences().getBoolean("facebookLoggedIn", false)) {
            final FacebookLoginPresenter facebookLoginPresenter = controller.facebookLoginPresenter;
            SharedPreferences.Editor e = facebookLoginPresenter.sessionStorage.getPreferences().edit();
            e.putBoolean("facebookLoggedIn", false);
            e.putString("facebookId", "");
            e.putString("facebookFirstName", "");
            e.putString("facebookLastName", "");
            PreferenceStore.clearUserData(e);
            e.apply();
            AdRepository repository = facebookLoginPresenter.userStorage;
            Uri uri = TeldetecProvider.savedAdsUri;
            // A null selection and null arguments put no filter on the delete sent to the provider
            // for savedAdsUri.
            repository.resolver.delete(uri, null, null);

            final a0_2 service = facebookLoginPresenter.sdkInstance;
            y3.g_2.f.a().c(null, true);
            y3.i_2.b_2.a(null);
            o0_2.d.a().a(null, true);


            SharedPreferences.Editor pref = service.c.edit();
            // Express login is turned off separately from the session flags cleared above.
            pref.putBoolean("express_login_allowed", false);
            pref.apply();
        } else {
            // Reached only when the Facebook flag is false; the own-login flag and remotePassword
            // are reset with the same editor that clearUserData receives.
            if (controller.preferenceStore.isTeldetecLoggedIn()) {
                SharedPreferences.Editor edit = controller.preferenceStore.getPreferences().edit();
                edit.putBoolean("teldetecLoggedIn", false);
                edit.putString("remotePassword", "");
                PreferenceStore.clearUserData(edit);
                edit.apply();
                AdRepository adRepository = controller.adRepository;
                Uri uri = TeldetecProvider.savedAdsUri;
                adRepository.resolver.delete(uri, null, null);
            } else {
                // Neither login is active, so the method returns before the StateCounter and
                // messaging steps below.
                return;
            }
        }
        // The StateCounter built with 1 is handed on only after one of the two logout branches has
        // run.
        qd.b_2.b().g(new StateCounter(1));
        final String string = controller.preferenceStore.getPreferences().getString("gcmRegistrationId", "");
        // A missing registration id reads as the empty default, and TextUtils.isEmpty also covers
        // null. In either case the messaging call is skipped.
        if (!TextUtils.isEmpty(string)) {
            final AccountData customerAuthInfo = controller.preferenceStore.getCustomerAuthInfo();
            // The device id comes from the stored customer auth info. The returned call chain is
            // given Schedulers.io() and an AdvertiserCheckCallback that holds the controller.
            controller.api.messagingRegisterUserAsync(string, "", customerAuthInfo.deviceId).j(Schedulers.io()).h(new AdvertiserCheckCallback(controller));
        }
    }
}
