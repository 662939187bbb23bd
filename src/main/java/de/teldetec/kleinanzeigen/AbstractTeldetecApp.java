/*
 * Application base that sets up process-wide services before any screen runs. attachBaseContext
 * installs MultiDex and builds the dependency component, injecting prefHelper so that onCreate can
 * read preferences. onCreate then initializes Firebase and installs the default EventBus. It
 * enables Facebook app events when the analytics privacy setting is on and starts three background
 * cleanups. It also clears the rate-chooser shown flag when the stored app version differs from
 * the installed one.
 */
package de.teldetec.kleinanzeigen;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import androidx.multidex.MultiDex;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.FirebaseApp;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.task.CleanUpDatabaseAsyncTask;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;
import de.teldetec.kleinanzeigen.util.imagehandling.ImageUtil;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Base class for Application.
 */
public abstract class AbstractTeldetecApp extends Application {

    public static final String ENVIRONMENT_DEV = "dev";
    public static final String LAENDLE_PKG_NAME = "at.laendleanzeiger.kleinanzeigen";
    public static final String TELDETEC_PKG_NAME = "de.teldetec.kleinanzeigen";
    public static final String EROTIC_PKG_NAME = "de.teldetec.erotic.kleinanzeigen";

    @Inject
    protected PreferenceHelper prefHelper;

    /**
     * Set once in onCreate; the null check keeps a repeated onCreate on this object from
     * installing a second default bus.
     */
    private EventBus eventBus;

    // region Application methods
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed before classes from secondary dex files are loaded, so it
        // precedes building the component.
        MultiDex.install(this);
        ComponentInstance.createInstance(this);
        // Injecting here rather than in onCreate ensures prefHelper is set before onCreate reads
        // it in initFacebook and resetRateChooserPreference.
        ComponentInstance.getComponent().inject(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        if (this.eventBus == null) {
            // installDefaultEventBus makes this the instance that EventBus.getDefault() returns
            // elsewhere, as in StartSurveyDialog; it throws if a default bus already exists, so it
            // must run before any getDefault() call. throwSubscriberException(true) rethrows
            // exceptions from subscribers instead of catching them.
            this.eventBus = EventBus.builder()
                    .throwSubscriberException(true)
                    .installDefaultEventBus();
        }
        initFacebook();
        // Clean
        new CleanUpDatabaseAsyncTask(getContentResolver()).execute();
        // These tasks share AsyncTask's default serial executor, so they run one after another off
        // the main thread while onCreate returns at once.
        new DeleteTempImagesTask().execute();
        new ClearCategoryCacheTask().execute();
        resetRateChooserPreference();
    }
    // endregion

    // region initialization
    private void initFacebook() {
        if (prefHelper.isPrivacyAnalyticsEnable()) {
            AppEventsLogger.activateApp(this);
        }
    }
    // endregion

    /**
     * Whenever the app version changes the app will reset the rate chooser shown preference so that
     * the dialog can be shown again.
     */
    private void resetRateChooserPreference() {
        // Example: stored version 41 and installed version 42 differ, so the flag is cleared; this
        // method does not store the new version itself.
        if (prefHelper.getAppVersion() != TeldetecHelper.getAppVersion(getApplicationContext())) {
            prefHelper.setRateChooserShown(false);
        }
    }

    // region AsyncTask
    /**
     * AsyncTask which removes temporarily stored images.
     */
    private class DeleteTempImagesTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            new ImageUtil(getApplicationContext()).deleteTempImages();
            return null;
        }
    }

    /**
     * AsyncTask which removes cached category files from storage on each app start.
     */
    private class ClearCategoryCacheTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // list() returns null when the directory cannot be read, which the check below
            // handles.
            String[] fileList = getFilesDir().list();
            if (fileList != null && fileList.length > 0) {
                for (String filename : fileList) {
                    // Only names with the category_ prefix are removed; category_cars is deleted
                    // while categories.json is kept, and the log line appears only when deleteFile
                    // succeeds.
                    if (filename.startsWith("category_")) {
                        if (deleteFile(filename)) {
                            Timber.d("Deleted cached category: " + filename);
                        }
                    }
                }
            }
            return null;
        }
    }
    // endregion
}
