/* Stand-in for the Facebook Android SDK (facebook-core) GraphRequestAsyncTask. */
package com.facebook;

import android.os.AsyncTask;

/**
 * Runs one request; the SDK's task runs a batch.
 */
public class GraphRequestAsyncTask extends AsyncTask<Void, Void, GraphResponse> {
    private final GraphRequest request;

    GraphRequestAsyncTask(GraphRequest request) {
        this.request = request;
    }

    @Override
    protected GraphResponse doInBackground(Void... params) {
        return request.executeAndWait();
    }

    @Override
    protected void onPostExecute(GraphResponse response) {
        request.onCompleted(response);
    }
}
