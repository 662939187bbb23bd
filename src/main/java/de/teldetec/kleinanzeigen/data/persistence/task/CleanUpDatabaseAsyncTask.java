/*
 * Deletes every saved ad that has no ad number, off the main thread, then announces completion by
 * posting a DatabaseCleanedUpEvent on the EventBus. The delete runs in doInBackground and the
 * event is posted in onPostExecute, so subscribers only hear of it once the rows are gone.
 */
package de.teldetec.kleinanzeigen.data.persistence.task;

import android.content.ContentResolver;
import android.os.AsyncTask;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;
import de.teldetec.kleinanzeigen.data.persistence.events.DatabaseCleanedUpEvent;
import de.teldetec.kleinanzeigen.data.persistence.model.metadata.SavedAdTableMetaData;

public class CleanUpDatabaseAsyncTask extends AsyncTask<Void, Void, Void>
{

    private ContentResolver mContentResolver;

    public CleanUpDatabaseAsyncTask(ContentResolver contentResolver)
    {
        mContentResolver = contentResolver;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        // Löscht alle Ads ohne Anzeigennummer
        mContentResolver.delete(TeldetecProvider.CONTENT_URI_SAVED_ADS, SavedAdTableMetaData.ADNUMBER + " is null", null);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid)
    {
        super.onPostExecute(aVoid);
        // Drops the resolver reference once the work is done. This is consistent with AsyncTask
        // allowing only one execute per instance.
        mContentResolver = null;
        EventBus.getDefault().post(new DatabaseCleanedUpEvent());
    }

}
