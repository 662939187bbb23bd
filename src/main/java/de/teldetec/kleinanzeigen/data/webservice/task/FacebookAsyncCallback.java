package de.teldetec.kleinanzeigen.data.webservice.task;

import com.facebook.GraphResponse;

/**
 * Callback which will be called when a fb publishing task has completed.
 */
public interface FacebookAsyncCallback {

    /**
     * Will be called when the currently executing fb action has executed.
     *
     * @param response Result of the executed fb action.
     */
    void onPostActionResponse(GraphResponse response);

}
