/*
 * Runs a category load off the main thread. doInBackground builds a CategoryCache keyed by the
 * list mode, picks an event object by request type, and fills it with the loaded envelope or the
 * request error; onPostExecute then hands that event on. The list mode is checked in the
 * constructor, but the request type only when the task runs, so a bad type fails on the background
 * thread.
 */
package app.category2;

import android.content.Context;
import android.os.AsyncTask;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.ui.activity.CategoryActivity;

import retrofit.RetrofitError;

import api.errors.ApiException;
import api.result.ResultHolder;

import app.category.CategoryEnvelope;

public final class CategoryListTask extends AsyncTask<Void, Void, Void> {

	public final Context context;
	public final String listMode;
	public final TeldetecJsonApi api;
	public final String categoryId;
	public final int requestType;
	/**
	 * Assigned in doInBackground and null until the task has run.
	 */
	public ResultHolder<CategoryEnvelope> callback;

	public CategoryListTask(TeldetecJsonApi api, Context context, String categoryId, int requestType, String listMode){
		this.api = api;
		this.context = context;
		this.categoryId = categoryId;
		this.requestType = requestType;
		this.listMode = listMode;
		// Only "insert" and "search" are accepted; any other value, null included, throws at
		// construction.
		if ("insert".equals(listMode)) {
			//nothing to do
		} else if ("search".equals(listMode)) {
			//nothing to do
		} else {
			throw new IllegalArgumentException("Unknown list mode: " + listMode +
					". Please use either LIST_MODE_INSERT or LIST_MODE_SEARCH.");
		}
	}

	@Override public final Void doInBackground(Void... params) {
		// The list mode doubles as the cache prefix, so insert and search lists keep separate
		// files, e.g. category_insert_42 and category_search_42.
		CategoryCache cache = new CategoryCache(api, listMode);

		// create the event for the given request type
		if (requestType == 1) {
			callback = new CategoryActivity.CategoryPageEvent();
		} else if (requestType == 2) {
			callback = new CategoryActivity.CategoryTreeEvent();
		} else {
			throw new IllegalArgumentException("Unknown request type: " + requestType);
		}

		try {

			// Only ApiException is caught here; an empty categoryId throws
			// IllegalArgumentException out of the task.
			CategoryEnvelope categories = cache.loadCategories(context, categoryId);
			callback.result = categories;

		} catch (ApiException e) {
			// Relies on CategoryCache keeping a RetrofitError as the cause of the ApiException.
			callback.error((RetrofitError)e.getCause());
		}

		return null;
	}

	/**
	 * Runs on the UI thread after doInBackground returns, so callback has been set by then.
	 */
	@Override public final void onPostExecute(Void result) {
		qd.b_2.b().g(callback);
	}
}
