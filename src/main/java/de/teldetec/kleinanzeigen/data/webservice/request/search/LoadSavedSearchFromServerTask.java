/*
 * Loads one saved search by id in the background and delivers it through the default event bus.
 * doInBackground fills the event passed in with the fetched search, or with null on failure.
 * onPostExecute then posts that same event as sticky on the main thread, so subscribers that
 * register later still receive the latest one.
 */
package de.teldetec.kleinanzeigen.data.webservice.request.search;

import android.os.AsyncTask;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.search.SavedSearchSingleResponse;
import de.teldetec.kleinanzeigen.data.webservice.events.AbstractLoadSearchFinishedEvent;

import retrofit.RetrofitError;

import timber.log.Timber;

public class LoadSavedSearchFromServerTask extends AsyncTask<Void, Void, Void> {

  private String searchId;
  private AbstractLoadSearchFinishedEvent responseEvent;
  private TeldetecJsonApi teldetecJsonApi;

  public LoadSavedSearchFromServerTask(String searchId,
                                       AbstractLoadSearchFinishedEvent responseEvent,
                                       TeldetecJsonApi teldetecJsonApi) {

    this.searchId = searchId;
    this.responseEvent = responseEvent;
    this.teldetecJsonApi = teldetecJsonApi;
  }

  @Override
  protected Void doInBackground(Void... params) {

    responseEvent.setSavedSearch(getSavedSearchFromServer(searchId));
    return null;
  }

  @Override
  protected void onPostExecute(Void result) {

    EventBus.getDefault().postSticky(responseEvent);
  }

  /**
   * Returns the saved search from the server, or null if the id is not a number, the request
   * fails or the response is not valid.
   */
  private SavedSearchModel getSavedSearchFromServer(String searchId) {

    SavedSearchModel searchFromServer = null;
    try {
      // A non-numeric id throws here and is caught below, so no request is sent.
      long searchIdNumber = Long.parseLong(searchId);

      SavedSearchSingleResponse singleResponse =
          teldetecJsonApi.rememberSearchGetSingle(searchIdNumber);

      // Only a reply with an OK result code that also passes its validity check becomes a
      // SavedSearchModel; any other reply leaves null.
      if (singleResponse.isResultCodeOk() && singleResponse.isValid()) {
        searchFromServer = new SavedSearchModel(singleResponse.serviceResult.savedSearch);
      }
    } catch (NumberFormatException | RetrofitError ex) {
      Timber.e("Load search from server failed. Msg: " + ex.getMessage());
    }
    return searchFromServer;
  }
}
