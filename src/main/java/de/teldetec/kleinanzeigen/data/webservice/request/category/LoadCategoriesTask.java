package de.teldetec.kleinanzeigen.data.webservice.request.category;

import android.content.Context;
import android.os.AsyncTask;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponseEvent;
import de.teldetec.kleinanzeigen.data.webservice.entity.category.CategoryResponse;
import de.teldetec.kleinanzeigen.data.webservice.request.exception.GetCategoriesFailedException;
import de.teldetec.kleinanzeigen.ui.activity.CategoryActivity;

import retrofit.RetrofitError;

/**
 * Load the categories in the background. The response is posted as an event, either
 * {@link CategoryActivity.GetCategoriesResponseEvent} or
 * {@link CategoryActivity.GetSubCategoriesResponseEvent}, depending on the {@link #requestType}
 * passed to the constructor.
 */
public class LoadCategoriesTask extends AsyncTask<Void, Void, Void> {

    /**
     * Signals that this webservice request should get all sub categories directly.
     */
    public static final int REQUEST_TYPE_GET_SUB_CATEGORIES = 2;
    /**
     * Signals that this webservice request should get all categories.
     */
    public static final int REQUEST_TYPE_GET_CATEGORIES = 1;

    /**
     * Category loading for ad insertion.
     */
    public static final String LIST_MODE_INSERT = "insert";
    /**
     * Category loading for ad search.
     */
    public static final String LIST_MODE_SEARCH = "search";

    private TeldetecJsonApi api;
    private Context appContext;
    private int requestType;
    private String categoryId;
    private AbstractJsonApiResponseEvent<CategoryResponse> responseEvent;
    private String listMode;

    /**
     * Create a new task to load categories.
     *
     * @param api         Retrofit API
     * @param appContext  App context
     * @param categoryId  The ID to load categories for.
     * @param requestType signals if the categories or the sub categories are loaded (see
     *                    {@link #REQUEST_TYPE_GET_CATEGORIES} and
     *                    {@link #REQUEST_TYPE_GET_SUB_CATEGORIES})
     * @param mode        signals if insertion or search categories are loaded (see
     *                    {@link #LIST_MODE_INSERT} and {@link #LIST_MODE_SEARCH}).
     */
    public LoadCategoriesTask(TeldetecJsonApi api, Context appContext, String categoryId, int requestType, String mode) {
        this.api = api;
        this.appContext = appContext;
        this.categoryId = categoryId;
        this.requestType = requestType;
        this.listMode = mode;
        // An invalid mode, including null, is rejected here, so the task can never run with it.
        // The request type, in contrast, is only checked in doInBackground.
        if (!LIST_MODE_INSERT.equals(mode) && !LIST_MODE_SEARCH.equals(mode)) {
            throw new IllegalArgumentException(
                    "Unknown list mode: " + mode + ". Please use either LIST_MODE_INSERT or LIST_MODE_SEARCH.");
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        GetCategoriesRequest service = new GetCategoriesRequest(api, listMode);
        switch (requestType) {
            case REQUEST_TYPE_GET_CATEGORIES:
                responseEvent = new CategoryActivity.GetCategoriesResponseEvent();
                break;
            case REQUEST_TYPE_GET_SUB_CATEGORIES:
                responseEvent = new CategoryActivity.GetSubCategoriesResponseEvent();
                break;
            default:
                // This throws on the background thread, so no event is posted for an unknown
                // request type.
                throw new IllegalArgumentException("Unknown request type: " + requestType);
        }
        // A failed request does not throw. The error is put on the event instead, so subscribers
        // still receive an event.
        try {
            CategoryResponse response = service.execute(appContext, categoryId);
            responseEvent.setResponse(response);
        } catch (GetCategoriesFailedException e) {
            // This cast relies on GetCategoriesRequest always wrapping a RetrofitError as the
            // cause.
            responseEvent.setRetrofitError((RetrofitError) e.getCause());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Runs on the main thread and posts the event carrying either the response or the error.
        EventBus.getDefault().post(responseEvent);
    }
}
