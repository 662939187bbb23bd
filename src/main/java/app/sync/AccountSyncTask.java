/*
 * Background sync that runs five steps in order on a worker thread. It makes sure a push token is
 * stored, fetching one through Firebase Messaging when the gcmRegistrationId preference is empty.
 * It then registers that token with the backend, replaces the cached favourite ads with the
 * observed ads, saves the contact list and stores credit info in preferences. The PreferenceStore
 * is the state shared across the steps, and each network call catches its own RetrofitError so
 * later steps still run. Afterwards onPostExecute passes the label on in a PushRegistrationEvent.
 */
package app.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

import app.account.CreditInfo;
import app.account.ServiceResponse;
import app.ads.AdResult;
import app.api.contacts.GetContactsResponse;
import app.contacts.map.ContactItemMapper;
import app.contacts2.PreferenceStore;
import app.model.ParcelableFlagItem;
import app.model2.UserAccount;
import app.storage2.AdRepository;
import app.util.AppUtils;
import account2.AccountData;
import service.searchresult.AdSearchResult;

import app.messaging.internal.s;

import w7.j_2;
import w7.k_2;
import w7.m_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import retrofit.RetrofitError;

public final class AccountSyncTask extends AsyncTask<Void, Void, Void> {

    public final PreferenceStore session;
    public final AdRepository adsCache;
    public final Context context;
    public final TeldetecJsonApi api;
    public final String label;
    /**
     * Supplies elmId, customerNumber and securityKey for the ads, contacts and account calls. Push
     * registration uses the stored customer auth info instead.
     */
    public final UserAccount credentials;

    public AccountSyncTask(PreferenceStore preferenceStore, AdRepository adRepository, Context context, TeldetecJsonApi teldetecJsonApi, String label, UserAccount userAccount) {
        session = preferenceStore;
        adsCache = adRepository;
        this.context = context;
        api = teldetecJsonApi;
        this.label = label;
        credentials = userAccount;
    }

    @Override
    public final Void doInBackground(Void... params)
    {
        UserAccount userAccount = credentials;
        // A one-element array, so the token can be assigned inside the isEmpty check and
        // overwritten later by a fetched token. The empty-string default counts as no token.
        String[] token = new String[1];
        PreferenceStore session = this.session;
        boolean empty = TextUtils.isEmpty(token[0] = session.getPreferences().getString("gcmRegistrationId", ""));
        // fetch a new push token when none is stored yet
        if (empty) {
            com.google.firebase.messaging.a_2 tokenStore = FirebaseMessaging.n;
            FirebaseMessaging instance;
            synchronized (FirebaseMessaging.class) {
                instance = FirebaseMessaging.getInstance(a9.d_2.c());
            }
            ca.a_2 instanceId = instance.b;
            j_2 task;
            if (instanceId != null) {
                task = instanceId.b();
            } else {
                k_2 completionSource = new k_2<>();
                s fetchToken = new s(instance, completionSource);
                instance.h.execute(fetchToken);
                task = completionSource.a;
            }
            // The token and the current app version code are saved together only when the task
            // check passes, so a failed fetch leaves the preference empty for the next run.
            // InterruptedException and ExecutionException are swallowed, which leaves the token
            // empty and skips registration.
            try {
                m_2.a(task);
                if (task.o()) {
                    String newToken = token[0] = (String) task.k();
                    int versionCode = AppUtils.getVersionCode(context);
                    SharedPreferences.Editor editor = session.getPreferences().edit();
                    editor.putString("gcmRegistrationId", newToken);
                    editor.putInt("appVersion", versionCode);
                    editor.apply();
                }
            } catch (InterruptedException | ExecutionException interruptedException) {
            }
        }
        // Runs for a stored or a freshly fetched token alike. The registered flag is set only on a
        // success reply, and a RetrofitError leaves it unchanged.
        if (!TextUtils.isEmpty(token[0])) {
            String registrationId = token[0];
            AccountData accountData = session.getCustomerAuthInfo();
            try {
                if (api.messagingRegisterUser(registrationId, accountData.customerNumber, accountData.deviceId).isSuccess()) {
                    session.setUserRegistered(true);
                }
            } catch (RetrofitError retrofitError) {
                retrofitError.getMessage();
            }
        }
        try {
            AdSearchResult observedAds = api.getObservedAds(userAccount.elmId, userAccount.securityKey, session.getDeviceId(), 20, 0);
            if (observedAds.hasAds()) {
                ArrayList<AdResult> ads = observedAds.getAdResultSet().getItems();
                // getDimension returns pixels as a float and the cast drops the fraction, so
                // 120.75 becomes 120.
                int n = (int)context.getResources().getDimension(R.dimen.explore_list_image_width);
                for (AdResult adResult : ads) {
                    adResult.setThumbnailWidth(n);
                }
                // replace the stored favourites with the observed ads
                Uri uri = TeldetecProvider.ADS_URI;
                // Deleting every favourite row first means ads no longer observed drop out of the
                // cache instead of sitting beside the new set. With no ads returned, the old
                // favourites stay.
                adsCache.contentResolver.delete(uri, "favourite = 1", null);
                adsCache.replaceAdsToResultSet(ads);
            }
        } catch (RetrofitError retrofitError) {
            retrofitError.getMessage();
        }
        try {
            GetContactsResponse contactsResponse = api.gallaLinGetContacts(userAccount.customerNumber, userAccount.securityKey);
            if (contactsResponse.isSuccess()) {
                List<ContactItemModel> contacts = new ContactItemMapper().toContactModelList(contactsResponse).contacts;
                session.saveContacts(System.currentTimeMillis(), contacts);
            }
        } catch (RetrofitError retrofitError) {
            retrofitError.getMessage();
        }
        try {
            ServiceResponse accountResponse = api.gallaLinAccountInfo(userAccount.customerNumber, userAccount.securityKey);
            if (accountResponse.isSuccess()) {
                ParcelableFlagItem item = new ParcelableFlagItem();
                CreditInfo accountInfo = accountResponse.serviceResult.accountInfo;
                item.enabled = accountInfo.isCreditsUser;
                String creditLabel = accountInfo.creditLabel;
                item.label = creditLabel;
                // For example, a label "Balance in points" saves "points". A label without a space
                // gives lastIndexOf -1, so the whole label is saved. An empty or null label keeps
                // the old stored name.
                if (!TextUtils.isEmpty(creditLabel)) {
                    // the credit name is the last word of the label
                    String creditName = creditLabel.substring(creditLabel.lastIndexOf(" ") + 1);
                    session.getPreferences().edit().putString("accountInfoCreditName", creditName).apply();
                }
                // The availability flag is written on every successful response, even when the
                // label is empty.
                boolean enabled = item.enabled;
                session.getPreferences().edit().putBoolean("accountInfoCreditAvailable", enabled).apply();
            }
        } catch (RetrofitError retrofitError) {
            retrofitError.getMessage();
        }
        return null;
    }

    /**
     * Runs on the main thread once doInBackground returns. Since RetrofitErrors are caught inside
     * it, a failed network step still reaches this point.
     */
    @Override
    public final void onPostExecute(Void result)
    {
        qd.b_2.b().g(new PushRegistrationEvent(label));
    }

    public static final class PushRegistrationEvent {
        public final String text;

        public PushRegistrationEvent(String text) {
            this.text = text;
        }

    }

}
