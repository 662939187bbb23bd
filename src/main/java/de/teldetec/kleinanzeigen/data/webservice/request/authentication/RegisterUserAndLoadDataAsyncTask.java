/*
 * Runs on a background thread after authentication and performs four network steps in fixed order:
 * push registration, observed ads into bookmarks, contact preferences, then account info into
 * PreferenceHelper. Each step catches its own RetrofitError, so one failing call does not stop the
 * later ones. The data calls take customer number, elm id and security key from authResult, while
 * push registration reads account data from prefHelper instead. When all steps are done,
 * onPostExecute posts a finished event carrying the caller's request tag through EventBus.
 */
package de.teldetec.kleinanzeigen.data.webservice.request.authentication;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallalin.data.entity.accountinfo.AccountInfoResponse;
import de.teldetec.kleinanzeigen.gallalin.data.entity.contacts.GetContactsResponse;
import de.teldetec.kleinanzeigen.gallalin.data.entity.mapper.ContactMapper;
import de.teldetec.kleinanzeigen.gallalin.domain.AccountData;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.adlist.AdListResponse;
import de.teldetec.kleinanzeigen.data.webservice.model.accountinfo.AccountInfoResultModel;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.AuthenticateResultModel;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.GetContactsResultModel;
import de.teldetec.kleinanzeigen.domain.accountinfo.AccountInfoTransformer;
import de.teldetec.kleinanzeigen.util.GcmRegistration;

import java.util.List;

import retrofit.RetrofitError;

import timber.log.Timber;

/**
 * Registers the user for push notifications and loads observed ads, contact preferences and
 * account info.
 */
public class RegisterUserAndLoadDataAsyncTask extends AsyncTask<Void, Void, Void> {

    private final PreferenceHelper prefHelper;
    private final SyncManager syncManager;
    private final Context appContext;
    private final TeldetecJsonApi jsonApi;

    /**
     * Echoed back unchanged in the finished event so subscribers can tell which request it
     * answers.
     */
    private String requestTag;
    private AuthenticateResultModel authResult;

    public RegisterUserAndLoadDataAsyncTask(PreferenceHelper prefHelper, SyncManager syncManager, Context appContext,
                                            TeldetecJsonApi jsonApi, String requestTag,
                                            AuthenticateResultModel authResult) {
        this.prefHelper = prefHelper;
        this.syncManager = syncManager;
        this.appContext = appContext;
        this.jsonApi = jsonApi;
        this.requestTag = requestTag;
        this.authResult = authResult;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Only RetrofitError is caught inside each step; any other runtime exception would leave
        // doInBackground and skip the remaining steps.
        registerUserForNotifications();
        getFavoriteAdsAndStoreThem();
        getContactDataAndStoreIt();
        getAccountInfoAndStoreIt();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Runs on the UI thread and is posted even when every step failed, so receiving it says
        // nothing about success.
        EventBus.getDefault().post(new RegisterUserAndLoadDataFinishedEvent(requestTag));
    }

//--------------------------------------------------------------------------------------------------
// Privates
//--------------------------------------------------------------------------------------------------

    /**
     * Registers this user for push notifications.
     */
    private void registerUserForNotifications() {
        GcmRegistration gcmRegistration = new GcmRegistration(appContext);
        String regId = gcmRegistration.getRegistrationId();
        // A new registration is requested only when no id is cached and Play Services are present;
        // registerSync blocks, which is acceptable on this background thread.
        if (TextUtils.isEmpty(regId) && gcmRegistration.isPlayServicesAvailable()) {
            regId = gcmRegistration.registerSync();
        }
        // If the id is still empty, the server call is skipped and the registered flag keeps its
        // previous value.
        if (!TextUtils.isEmpty(regId)) {
            registerUserForNotifications(regId);
        }
    }

    private void registerUserForNotifications(String regId) {
        AccountData accountData = prefHelper.getAccountData();
        try {
            if (jsonApi.messagingRegisterUser(regId, accountData.getCustomerNumber(),
                    accountData.getDeviceId()).isResultCodeOk()) {
                // The flag is set only on an OK result code; a non-OK reply or an error leaves it
                // unchanged.
                prefHelper.setUserIsRegistered(true);
            }
        } catch (RetrofitError re) {
            Timber.e("MessagingRegisterUser failed. Msg: %s", re.getMessage());
            // Keep going. Push notifications don't work but we still can use the app normally.
        }
    }

    /**
     * Loads the favorite ads and persists them as bookmarked ads.
     */
    private void getFavoriteAdsAndStoreThem() {
        try {
            // The device id comes from prefHelper, while customer number and security key come
            // from authResult.
            AdListResponse response =
                    jsonApi.getObservedAds(authResult.getCusNo(), authResult.getSecurityKey(),
                            prefHelper.getDeviceId(), 20, 0);
            if (response.hasResults()) {
                List<AdResult> listAdResults = response.getAdResultSet().getListAdResult();

                // Init the values like thumbnail url etc.
                response.getAdResultSet().initValuesForListUsage();
                // getDimension returns a float pixel value and the cast truncates it, so 120.75
                // becomes 120.
                int thumbSize = (int) appContext.getResources().getDimension(R.dimen.explore_list_image_width);
                for (AdResult adResult : listAdResults) {
                    adResult.setListThumbnailUrl(thumbSize);
                }

                // Delete followed by save replaces the stored bookmarks as a whole; this happens
                // only when results exist, so an empty response keeps the old bookmarks.
                syncManager.deleteBookmarkedAds();
                syncManager.saveBookmarkedAds(listAdResults);
            }
        } catch (RetrofitError re) {
            Timber.e("GetObservedAds failed. Msg: %s", re.getMessage());
        }
    }

    /**
     * Load contact preferences and store them in the {@link PreferenceHelper}.
     */
    private void getContactDataAndStoreIt() {
        try {
            GetContactsResponse getContactsResponse = jsonApi.gallaLinGetContacts(authResult.getElmId(), authResult.getSecurityKey());
            if (getContactsResponse.isResultCodeOk()) {
                ContactMapper mapper = new ContactMapper();
                GetContactsResultModel contactsResult = mapper.transform(getContactsResponse);
                // The current time is stored with the preferences to record when they were
                // fetched.
                prefHelper.setContactPreferences(contactsResult.getContactItems(), System.currentTimeMillis());
            }
        } catch (RetrofitError re) {
            Timber.e("GallaLinGetContacts failed. Msg: %s", re.getMessage());
        }
    }

    /**
     * Load account info and store required data in the {@link PreferenceHelper}.
     */
    private void getAccountInfoAndStoreIt() {
        try {
            AccountInfoResponse accountInfoResponse = jsonApi.gallaLinAccountInfo(authResult.getElmId(), authResult.getSecurityKey());
            if (accountInfoResponse.isResultCodeOk()) {
                AccountInfoTransformer transformer = new AccountInfoTransformer();
                AccountInfoResultModel accountInfoResult = transformer.transform(accountInfoResponse);
                // Only the text after the last space is kept: "Credits Premium" becomes "Premium";
                // with no space, lastIndexOf gives -1, the start index is 0, and the whole label
                // is stored.
                String lastAccountName = accountInfoResult.getCreditLabel();
                if (!TextUtils.isEmpty(lastAccountName)) {
                    prefHelper.setAccountInfoCreditName(
                            lastAccountName.substring(lastAccountName.lastIndexOf(" ") + 1));
                }
                // Stored on every OK response, even when the label was empty and the name was left
                // untouched.
                prefHelper.setAccountInfoCreditAvailable(accountInfoResult.isCreditsUser());
            }
        } catch (RetrofitError re) {
            Timber.e("gallaLinAccountInfo failed. Msg: %s", re.getMessage());
        }
    }

//--------------------------------------------------------------------------------------------------
// Events send by this task
//--------------------------------------------------------------------------------------------------

    public static class RegisterUserAndLoadDataFinishedEvent {

        /**
         * Public mutable field read directly by event subscribers.
         */
        public String requestTag;

        public RegisterUserAndLoadDataFinishedEvent(String requestTag) {
            this.requestTag = requestTag;
        }
    }

}
