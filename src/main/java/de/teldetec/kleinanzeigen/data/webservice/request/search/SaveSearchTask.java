/*
 * Sends a list of saved searches to the web API on a background thread and reports the outcome as
 * a sticky SaveSearchTaskFinishedEvent. doInBackground reads the account data from preferences and
 * executes a RememberSearchSaveRequest. A JSONException or RetrofitError is caught and stored in
 * the event in place of the response. onPostExecute posts the event on the main thread with the
 * caller's request tag, so a subscriber can tell which request finished.
 */
package de.teldetec.kleinanzeigen.data.webservice.request.search;

import android.os.AsyncTask;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.gallalin.domain.AccountData;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.search.SaveSearchResponse;

import java.util.List;

import org.json.JSONException;

import retrofit.RetrofitError;

public class SaveSearchTask extends AsyncTask<Void, Void, SaveSearchTask.SaveSearchTaskFinishedEvent> {
	public static final String TAG = "SaveSearchTask";
	/**
	 * Copied into the result event, so each posted event names the request it answers.
	 */
	private String requestTag;
	private List<SavedSearchModel> searches;
	private TeldetecJsonApi api;
	private PreferenceHelper prefHelper;

	public SaveSearchTask(String requestTag, List<SavedSearchModel> searches, TeldetecJsonApi api, PreferenceHelper prefHelper) {
		this.requestTag = requestTag;
		this.searches = searches;
		this.api = api;
		this.prefHelper = prefHelper;
	}

	@Override
	protected SaveSearchTaskFinishedEvent doInBackground(Void... params) {
		RememberSearchSaveRequest request = new RememberSearchSaveRequest(api);
		AccountData accountData = prefHelper.getAccountData();
		SaveSearchTaskFinishedEvent event;
		try {
			SaveSearchResponse jsonResponse = request.execute(accountData, searches);
			event = new SaveSearchTaskFinishedEvent(requestTag, jsonResponse);
		} catch (JSONException | RetrofitError e) {
			event = new SaveSearchTaskFinishedEvent(requestTag, e);
		}
		return event;
	}

	@Override
	protected void onPostExecute(SaveSearchTaskFinishedEvent event) {
		EventBus.getDefault().postSticky(event);
	}

	/**
	 * Event with either the response or the exception
	 */
	public static class SaveSearchTaskFinishedEvent {

		/**
		 * Left null when the event was built from an exception.
		 */
		private SaveSearchResponse saveSearchResponse;
		private String tag;
		/**
		 * Left null when the event was built from a response, so checking it tells a subscriber
		 * which getter holds the outcome.
		 */
		private Exception exception;

		/**
		 * Package-private, so code outside this package cannot create these events.
		 */
		SaveSearchTaskFinishedEvent(String tag, SaveSearchResponse jsonResponse) {
			this.tag = tag;
			this.saveSearchResponse = jsonResponse;
		}

		SaveSearchTaskFinishedEvent(String tag, Exception exception) {
			this.tag = tag;
			this.exception = exception;
		}

		public SaveSearchResponse getSaveSearchResponse() {
			return saveSearchResponse;
		}

		public String getTag() {
			return tag;
		}

		public Exception getException() {
			return exception;
		}
	}
}
