/*
 * Keeps the GCM registration id: it reads the stored id from PreferenceHelper and treats it as
 * unusable when the app versionCode stored with it differs from the current one. It can register
 * again either asynchronously through AsyncRegisterWithGcm or synchronously with one retry,
 * storing the new id together with the current versionCode. prefHelper is injected in the
 * constructor, and both register paths throw when Play Services are unavailable.
 */
package de.teldetec.kleinanzeigen.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.task.AsyncRegisterWithGcm;

import java.io.IOException;

import javax.inject.Inject;

import timber.log.Timber;

public class GcmRegistration {

    /**
     * Set in the constructor by the component's inject call; every method that reads preferences
     * relies on it.
     */
    @Inject PreferenceHelper prefHelper;

    private Context appContext;

    public GcmRegistration(Context appContext) {
        this.appContext = appContext;
        ComponentInstance.getComponent().inject(this);
    }

    /**
     * Gets the stored registration ID for application on GCM service.
     * If none is stored or the app version has changed, empty string is returned.
     *
     * @return Registration ID, or empty String if there is no usable registration ID.
     */
    public String getRegistrationId() {
        // An empty id means no registration has been stored.
        String registrationId = prefHelper.getGcmRegistrationId();
        if (registrationId.isEmpty()) {
            Timber.d("Registration not found.");
            return "";
        }

        // For example, an id stored with version 41 while the app is now 42 returns "", which
        // tells the caller to register again.
        int registeredVersion = prefHelper.getAppVersion();
        int currentVersion = getAppVersion();
        if (registeredVersion != currentVersion) {
            Timber.d("App version changed.");
            return "";
        }

        return registrationId;
    }

    /**
     * Asynchronously registers application on GCM service.
     *
     * @param senderId GCM sender id
     * @return the started registration task
     */
    public AsyncTask<Void, Void, String> register(String senderId) {
        // Throws instead of returning null, so callers should check isPlayServicesAvailable first.
        if (!isPlayServicesAvailable()) {
            throw new IllegalStateException("Play Services not installed, GCM registration cannot work.");
        }

        // execute() starts the task and returns it, so the caller can track or cancel it.
        return new AsyncRegisterWithGcm(appContext, senderId).execute();
    }

    /**
     * Checks whether Google Play service is available.
     *
     * @return <code>true</code> if Play Services exists
     */
    public boolean isPlayServicesAvailable() {
        // Only SUCCESS counts; any other status, such as an update being required, is reported as
        // unavailable.
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(appContext) == ConnectionResult.SUCCESS;
    }

    /**
     * Blocks on the network, so it must not run on the main thread. It returns null when both
     * attempts fail or the retry wait is interrupted.
     */
    public String registerSync() {
        if (!isPlayServicesAvailable()) {
            throw new IllegalStateException("Play Services not installed, GCM registration cannot work.");
        }

        String registrationId = null;
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(appContext);
        // Unlike register(senderId), the sender id here comes from a string resource.
        String senderId = appContext.getString(R.string.google_api_project_number);

        try {
            registrationId = registerAndStore(gcm, senderId);
        } catch (IOException e) {
            Timber.e("GCM registration failed. Message: %s. Performing one retry after a %d seconds delay.",
                    e.getMessage(), 2);

            try {
                // Waits 2000 ms, the two seconds named in the log message, before the single
                // retry.
                Thread.sleep(2000);
                registrationId = registerAndStore(gcm, senderId);
            } catch (IOException e2) {
                Timber.e("GCM registration failed twice. Message: %s", e.getMessage());
            } catch (InterruptedException e2)  {
                Timber.d("GCM registration interrupted during retry.");
            }
        }

        return registrationId;
    }

    /**
     * Stores the id together with the current versionCode, so getRegistrationId can later tell
     * that the app has been updated.
     */
    private String registerAndStore(GoogleCloudMessaging gcm, String senderId) throws IOException {
        String registrationId = gcm.register(senderId);
        int appVersion = getAppVersion();

        prefHelper.setGcmRegistrationData(registrationId, appVersion);

        return registrationId;
    }

    /**
     * Reads the versionCode of this app's own package; a NameNotFoundException is turned into an
     * unchecked RuntimeException.
     */
    private int getAppVersion() {
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
}
