/*
 * Handles the result of connecting to the install referrer service. On an OK response it reads the
 * referrer string, posts it to the main thread, closes the service connection, and stores the
 * string under "installReferrerURL". AnalyticsTracker later reads that key as its campaign URL.
 * Other response codes and disconnects do nothing.
 */
package app.tracking2;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import c7.Collectors;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import le.ReferrerStore;

import t2.ReferrerServiceClient;

public final class InstallReferrerListener implements InstallReferrerStateListener {

    public final InstallReferrerClient client;
    public final InstallReferrerCallback callback;

    public InstallReferrerListener(InstallReferrerClient irClient, InstallReferrerCallback callback) {
        this.client = irClient;
        this.callback = callback;
    }

    @SuppressLint("SwitchIntDef")
    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                final ReferrerDetails response;
                try {
                    // On a RemoteException the method returns before closing the connection or
                    // storing anything.
                    response = client.a();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return;
                }

                final String referrerUrl = response
                        .a.getString("install_referrer");

                // Runs asynchronously on the main thread after this method has returned.
                new Handler(Looper.getMainLooper())
                        .post(new androidx.activity.b_2(1, referrerUrl));

                // Close the connection to the referrer service.
                ReferrerServiceClient serviceClient = (ReferrerServiceClient) this.client;
                // The cast requires the client to be a ReferrerServiceClient, otherwise a
                // ClassCastException is thrown; the state is set before unbinding.
                serviceClient.state = 3;
                // Unbinds only when a connection is held, then clears it so a second close does
                // not unbind again.
                if (serviceClient.serviceConnection != null) {
                    Collectors.log("Unbinding from service.");
                    serviceClient.context.unbindService(serviceClient.serviceConnection);
                    serviceClient.serviceConnection = null;
                }
                serviceClient.service = null;

                // The callback must be a ReferrerStore or the cast throws; apply() writes the
                // preference asynchronously.
                if (callback != null) {
                    ((ReferrerStore) callback).host.preferences.getPreferences().edit()
                            .putString("installReferrerURL", referrerUrl).apply();
                }

                break;
            // For non-OK codes nothing is stored and the connection is not closed here.
            default:
                break;
        }
    }


    @Override
    public final void onInstallReferrerServiceDisconnected() {
        // Nothing to do when the service disconnects.
    }
}
