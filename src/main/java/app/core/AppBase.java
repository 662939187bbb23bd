/*
 * Sets up the process in two stages. attachBaseContext runs the dex installation branch, creates
 * the shared ComponentHolder and takes the preference store from it. onCreate then builds a
 * default config when none exists, starts three background tasks and resets the rating flag after
 * a version change. Android calls attachBaseContext before onCreate, so preferences is already set
 * when onCreate reads it. The two inner tasks delete files from the app's files directory by name
 * prefix.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.util.Log;

import app.contacts2.PreferenceStore;
import app.media.MediaImageHelper;
import app.task.AdCleanupTask;
import app.util.AppUtils;

import java.io.File;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public abstract class AppBase extends Application {

    public PreferenceStore preferences;
    public qd.b_2 config;

    @Override
    public final void attachBaseContext (final Context base)
    {
        super.attachBaseContext(base);

        // MultiDex installieren, sofern die VM das nicht selbst unterstuetzt
        Log.i("MultiDex", "Installing application");
        // When j1.a_2.b is true, only a message is logged. Otherwise the install call gets the APK
        // source and data directories. Any failure other than a missing ApplicationInfo aborts
        // startup with a RuntimeException.
        if (j1.a_2.b) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                }
                catch (final RuntimeException e) {
                    Log.w("MultiDex", "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.", e);
                    applicationInfo = null;
                }

                if (applicationInfo == null) {
                    Log.i("MultiDex", "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                } else {
                    j1.a_2.b(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
                    Log.i("MultiDex", "install done");
                }
            }
            catch (final Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
        }

        // Locking on the class stops two callers from each building a ComponentHolder. The first
        // caller creates it and later ones reuse it, so the component graph exists once per
        // process.
        synchronized (ComponentHolder.class) {
            if (ComponentHolder.instance == null) {
                ComponentHolder.instance = new ComponentHolder(this);
            }
        }

        preferences = ComponentHolder.instance.component.preferencesProvider.get();
    }

    /**
     * Empty hook for subclasses. It runs before the config check in onCreate, so an override that
     * assigns config skips building the default instance.
     */
    public void initComponents ()
    {
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        initComponents();

        // A null config is set to a newly built default instance. That creation throws if
        // a default already exists, so this branch may succeed only once per process.
        if (config == null) {
            final qd.c_2 builder = new qd.c_2();
            builder.a = true;
            final qd.b_2 instance;
            synchronized (qd.b_2.class) {
                if (qd.b_2.p != null) {
                    throw new qd.d_2("Default instance already exists. It may be only set once before it's used the first time to ensure consistent behavior.");
                }
                qd.b_2.p = new qd.b_2(builder);
                instance = qd.b_2.p;
            }
            this.config = instance;
        }

        new AdCleanupTask(getContentResolver()).execute(new Void[0]);

        // Task, um temporaerer Image-Dateien zu loeschen, die aelter als drei Stunden sind
        new TempImageCleaner().execute();

        // Task, um alle im Fileverzeichnis der App vorhandenen Kategoriedateien zu loeschen
        new CategoryCacheCleaner().execute();

        // A missing appVersion key reads as Integer.MIN_VALUE, which no valid version code equals,
        // so a fresh install also resets the flag via setRateInPlayStore(false). A stored 41
        // against a current 42 resets it as well.
        if (preferences.getPreferences().getInt("appVersion", Integer.MIN_VALUE) != AppUtils.getVersionCode(getApplicationContext())) {
            preferences.setRateInPlayStore(false);
        }
    }

    /**
     * AsyncTask zum Bereinigen alter Kategoriecaches
     */
    public final class CategoryCacheCleaner extends AsyncTask<Void, Void, Void> {
        // fields
        private final Context context = AppBase.this;

        @Override
        public final Void doInBackground(final Void... params)
        {
            // list() returns null when the directory cannot be read, hence the null check. Every
            // file whose name starts with category_ is deleted, whatever its age.
            final String[] fNames = context.getFilesDir().list();
            if (fNames != null && fNames.length > 0) {

                for (final String fName : fNames) {
                    if (fName.startsWith("category_")) {
                        context.deleteFile(fName);
                    }
                }

            }

            return null;
        }
    }

    /**
     * AsyncTask zum Bereinigen temporaerer Bilddateien
     */
    public final class TempImageCleaner extends AsyncTask<Void, Void, Void> {
        // fields
        private final Context context = AppBase.this.getApplicationContext();

        @Override
        public final Void doInBackground(final Void... params)
        {
            // Only names starting with tmpimg_ are checked. The timestamp is the text between the
            // first underscore and the first dot, so tmpimg_X.jpg yields X.
            final String[] fNames = context.getFilesDir().list();
            if (fNames != null && fNames.length > 0) {

                for (final String fName : fNames) {
                    if (fName.startsWith("tmpimg_")) {
                        // Timestampinformationen extrahieren
                        final String timestamp = fName.substring(fName.indexOf("_") + 1, fName.indexOf("."));
                        boolean deleteFile = false;

                        try {
                            // A file stamped 09:00 and checked at 12:30 has a cutoff of 09:30, so
                            // it is deleted; a file stamped 10:00 is kept.
                            final Date timestampDate = MediaImageHelper.timestampFormat.parse(timestamp);
                            // jetzt das aktuelle Datum abrufen
                            final Calendar calendar = Calendar.getInstance();
                            // drei Stunden abziehen
                            calendar.add(Calendar.HOUR_OF_DAY, -3);
                            // liegt das Erstelldatum der Datei vor dem neuen Datum, dann loeschen
                            deleteFile = timestampDate.before(calendar.getTime());
                        }
                        catch (final ParseException ignored) {}

                        // deleteFile stays false when the timestamp cannot be parsed, so files
                        // with an unreadable stamp are never removed here.
                        if (deleteFile) {
                            context.deleteFile(fName);
                        }
                    }
                }

            }

            return null;
        }
    }
}
