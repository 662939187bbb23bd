/*
 * Produces the account data for a session, logging in only when needed. It starts from the stored
 * auth info. If a customer number is already present, that info is returned unchanged. If not, it
 * takes one of two paths. The first logs in with the stored email and password. The second logs in
 * with stored Facebook profile fields. Either way the stored device id is sent, and the result is
 * mapped back to AccountData.
 */
package account2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.contacts2.PreferenceStore;
import app.handlers.FacebookLoginHandler;
import app.login.LoginResultHandler;
import app.mapping.FacebookAccountMapper;
import app.rx.ApiCall;
import app.rx.ValueCall;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class LoginUseCase {

    public final PreferenceStore settings;
    public final TeldetecJsonApi api;

    public LoginUseCase(PreferenceStore settings, TeldetecJsonApi api) {
        this.settings = settings;
        this.api = api;
    }


    public final ApiCall<AccountData> login() {
        // The stored info is dereferenced right away, so getCustomerAuthInfo must not return null.
        final AccountData accountData = this.settings.getCustomerAuthInfo();
        // A known customer number needs no login
        if (!TextUtils.isEmpty(accountData.customerNumber)) {
            return new ValueCall<AccountData>(accountData);
        }

        // The device id is taken from the stored info, and both login paths send it.
        final String deviceId = accountData.deviceId;
        if (this.settings.isTeldetecLoggedIn()) {
            final String lastEmail = this.settings.getContactLastEmail();
            // A missing remotePassword becomes "" and is still sent to the server.
            final String password = this.settings.getPreferences().getString("remotePassword", "");

            // LoginResultHandler gets this use case. ResultMapper kind 0 then builds a new
            // AccountData from the returned cusNo while keeping the stored elmId, security key and
            // device id.
            return this.api.gallaLinAuthenticate(lastEmail, password, deviceId).flatMap(new LoginResultHandler(1, this)).map(new ResultMapper(0, accountData));
        } else {
            // Otherwise log in with the stored Facebook data
            final SharedPreferences sharedPreferences = this.settings.getPreferences();

            // Each missing preference falls back to "", so the request is sent even with
            // incomplete Facebook data.
            return this.api.facebookLogin(sharedPreferences.getString("facebookFirstName", ""),
                    sharedPreferences.getString("facebookLastName", ""),
                    sharedPreferences.getString("contactLastEmail", ""),
                    sharedPreferences.getString("facebookId", ""),
                    deviceId).flatMap(new FacebookLoginHandler(3, this)).map(new FacebookAccountMapper(accountData));
        }

    }
}
