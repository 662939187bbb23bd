/*
 * On a background thread, deletes saved ad rows that have no ad number through the content
 * resolver. On completion, on the main thread, it drops the resolver and passes a new b_2 to
 * qd.b_2.b().g.
 */
package app.task;

import android.content.ContentResolver;
import android.os.AsyncTask;

import com.google.android.gms.internal.ads.b_2;

import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;

public final class AdCleanupTask extends AsyncTask<Void, Void, Void> {
    public ContentResolver resolver;

    public AdCleanupTask(ContentResolver contentResolver) {
        this.resolver = contentResolver;
    }

    @Override
    public final Void doInBackground(Void... params) {
        // Remove entries that carry no ad number
        this.resolver.delete(TeldetecProvider.savedAdsUri, "adnumber is null", null);
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        Void obj = result;
        super.onPostExecute(obj);
        // Clearing the field lets the resolver be released; an AsyncTask runs only once, so the
        // task never needs it again.
        this.resolver = null;
        qd.b_2.b().g(new b_2());
    }
}
