/*
 * Supplies the user's account data from stored preferences and, when the customer number is
 * missing but a user is logged in, fetches it by logging in to the web service again. On a
 * successful fetch the customer number is written back to preferences before a new AccountData is
 * built, so later calls find the record complete and skip the network. The Facebook and Teldetec
 * login flags decide both whether a fetch happens and which login route it uses.
 */
package de.teldetec.kleinanzeigen.gallalin.domain;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.FacebookUserData;

import javax.inject.Inject;

import rx.Observable;

import timber.log.Timber;

public class GetAccountDataUseCase {

    private final PreferenceHelper preferenceHelper;
    private final TeldetecJsonApi webService;

    @Inject
    public GetAccountDataUseCase(PreferenceHelper preferenceHelper, TeldetecJsonApi webService) {
        this.preferenceHelper = preferenceHelper;
        this.webService = webService;
    }

    /**
     * Reads only the general logged-in flag; getAccountData checks the Facebook and Teldetec flags
     * separately instead.
     */
    public boolean isLoggedIn() {
        return preferenceHelper.isUserLoggedIn();
    }

    /**
     * Returns the user account data. If the account data is incomplete, it will try to obtain account data and store it to the shared preferences.
     *
     * @return User's account data
     */
    public Observable<AccountData> getAccountData() {
        // Preferences are read when this method is called, not on subscription, so the stream
        // reflects the stored state at call time.
        AccountData accountData = preferenceHelper.getAccountData();
        // A null customer number and an empty one both count as incomplete.
        boolean isAccountDataComplete = accountData.getCustomerNumber() != null && !accountData.getCustomerNumber().isEmpty();
        // Logged out means neither the Facebook nor the Teldetec login flag is set.
        boolean isLoggedOut = !(preferenceHelper.getFacebookLoggedIn()) && !preferenceHelper.getTeldetecLoggedIn();

        // There are three outcomes: a complete record is returned as stored whatever the login
        // state, an incomplete record with a login is fetched, and an incomplete record while
        // logged out is returned unchanged after a warning.
        if (!isAccountDataComplete && !isLoggedOut) {
            String deviceId = accountData.getDeviceId();
            AccountData finalAccountData = accountData;

            // A Teldetec login wins when both flags are set. The Facebook path is used only when the
            // Teldetec flag is off.
            if (preferenceHelper.getTeldetecLoggedIn()) {
                return getAccountDataForTeldetec(finalAccountData, deviceId);
            } else {
                return getAccountDataForFacebook(finalAccountData, deviceId);
            }
        } else if (isLoggedOut && !isAccountDataComplete) {
            Timber.w("User not logged in. Customer number cannot be retrieved. Returning incomplete account data.");
        }

        return Observable.just(accountData);
    }

    /**
     * Logs in again with the stored Facebook profile and the device id; only isValid() is checked
     * on the reply.
     */
    private Observable<AccountData> getAccountDataForFacebook(AccountData finalAccountData, String deviceId) {
        FacebookUserData facebookUserData = preferenceHelper.getFacebookUserData();
        return webService.facebookLogin(facebookUserData.getFirstName(), facebookUserData.getLastName(), facebookUserData.getEmail(), facebookUserData.getFacebookId(), deviceId)
                .flatMap(response -> {
                    if (response.isValid()) {
                        // The customer number is stored only on a valid reply, so a failed fetch
                        // writes nothing here and the next call tries again.
                        preferenceHelper.setCustomerNumber(response.serviceResult.loginResult.cusNo);
                        return Observable.just(response);
                    } else {
                        return Observable.error(new ApiException(response));
                    }
                })
                .map(response -> new AccountData(
                                response.serviceResult.loginResult.cusNo,
                                finalAccountData.getElmId(),
                                finalAccountData.getSecurityKey(),
                                finalAccountData.getDeviceId()
                        )
                );
    }

    /**
     * Re-authenticates with the stored last contact email and remote password; the customer number
     * comes from authenticateResult rather than loginResult.
     */
    private Observable<AccountData> getAccountDataForTeldetec(AccountData finalAccountData, String deviceId) {
        String lastContactEmail = preferenceHelper.getLastContactEmail();
        String remotePassword = preferenceHelper.getRemotePassword();

        return webService.gallaLinAuthenticate(lastContactEmail, remotePassword, deviceId)
                .flatMap(response -> {
                    // The Teldetec path also requires an OK result code and valid data, which is
                    // stricter than the Facebook path.
                    if (response.isValid() && response.isResultCodeOk() && response.isDataValid()) {
                        preferenceHelper.setCustomerNumber(response.serviceResult.authenticateResult.cusNo);
                        return Observable.just(response);
                    } else {
                        return Observable.error(new ApiException(response));
                    }
                })
                .map(response -> new AccountData(
                                response.serviceResult.authenticateResult.cusNo,
                                finalAccountData.getElmId(),
                                finalAccountData.getSecurityKey(),
                                finalAccountData.getDeviceId()
                        )
                );
    }
}
