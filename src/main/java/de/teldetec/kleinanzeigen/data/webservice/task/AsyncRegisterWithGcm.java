package de.teldetec.kleinanzeigen.data.webservice.task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.events.GcmRegistrationResponseEvent;

import java.io.IOException;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Retrieve registration from Google and persist it.
 * <p>
 * The process will be executed asynchronously.
 */
public class AsyncRegisterWithGcm extends AsyncTask<Void, Void, String> {

    /**
     * Context.
     */
    private Context mContext;

    /**
     * GCM Registration ID.
     */
    private String mRegId;

    /**
     * Tag for identifying the request.
     */
    private String mRequestTag;

    @Inject PreferenceHelper prefHelper;

    public AsyncRegisterWithGcm(Context context, String requestTag) {
        // prefHelper must be injected before register() runs in the background.
        ComponentInstance.getComponent().inject(this);
        mContext = context;
        mRequestTag = requestTag;
    }

    @Override
    protected String doInBackground(Void... params) {
        String msg = "";
        try {
            msg = register();
        } catch (IOException ex) {
            msg = ex.getMessage();
            // Retry once after a short delay if the service is unavailable.
            if ("SERVICE_NOT_AVAILABLE".equals(msg)) {
                // Only "SERVICE_NOT_AVAILABLE" gets the single retry. Any other IOException is
                // reported at once.
                Timber.e("GCM registration failed with message: %s. Performing one retry after a 2 seconds delay.", msg);
                try {
                    Thread.sleep(2 * 1000);
                    msg = register();
                } catch (IOException e) {
                    // If the retry also fails, the reported text is the first failure's message,
                    // not the retry's.
                    msg = "GCM registration error: " + msg;
                } catch (InterruptedException e) {
                    Timber.d("GCM registration interrupted during retry.");
                    msg = "";
                }
            } else {
                msg = "GCM registration error: " + msg;
            }
        }
        return msg;
    }

    @Override
    protected void onPostExecute(String msg) {
        super.onPostExecute(msg);
        // The outcome is read from the text. Failure strings are prefixed "GCM registration error:
        // ", and only a message containing "error" is treated as a failure.
        if (msg.contains("error")) {
            Timber.e(msg);
            // Only fire the response event if the task hasn't already been cancelled.
            if (!isCancelled()) {
                // On failure the event carries a null registration ID.
                GcmRegistrationResponseEvent event = new GcmRegistrationResponseEvent(mRequestTag, null);
                EventBus.getDefault().post(event);
            }
        } else {
            Timber.i(msg);
            // Only fire the response event if the task hasn't already been cancelled.
            if (!isCancelled()) {
                GcmRegistrationResponseEvent event = new GcmRegistrationResponseEvent(mRequestTag, mRegId);
                EventBus.getDefault().post(event);
            }
        }
        // Drops the context reference once the result is delivered, so the finished task does not
        // keep it alive.
        mContext = null;
    }

    /**
     * @return success message.
     * @throws IOException if the registration fails.
     */
    private String register() throws IOException {
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(mContext);
        // Blocking network call; it is only reached from doInBackground. mRegId is set here before
        // it is persisted.
        mRegId = gcm.register(mContext.getString(R.string.google_api_project_number));

        // Persist registration ID and app version.
        prefHelper.setGcmRegistrationData(mRegId, getAppVersion(mContext));

        return "Device registered with GCM, registration ID=" + mRegId;
    }

    /**
     * @param context
     * @return Application's version code from the {@code PackageManager}.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
}
