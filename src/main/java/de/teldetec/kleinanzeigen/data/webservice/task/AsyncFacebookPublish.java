/*
 * Publishes an Open Graph action to the Facebook Graph API on a background thread and passes the
 * response to a FacebookAsyncCallback on the main thread. doInBackground turns its two string
 * params into a POST to "me/<action>" signed with the current access token, and onPostExecute
 * forwards the result to the callback given to the constructor.
 */
package de.teldetec.kleinanzeigen.data.webservice.task;

import android.os.AsyncTask;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Utility for fb publishing.
 */
public class AsyncFacebookPublish extends AsyncTask<String, Void, GraphResponse> {

    private FacebookAsyncCallback mCallback;

    public AsyncFacebookPublish(FacebookAsyncCallback callback) {
        mCallback = callback;
    }

    /**
     * Background operation. Posts an open graph action for the given product.
     *
     * @param params product to share and the action path below "me/".
     * @return {@link GraphResponse}
     */
    @Override protected GraphResponse doInBackground(String... params) {
        // The first param is the product value and the second the action path; fewer than two
        // aborts the task, and any extra params are ignored.
        if (params.length < 2) {
            throw new IllegalArgumentException("Missing params for FacebookPublish.");
        }

        final String objectType = params[0];
        final String objectUrl = "me/" + params[1];

        Bundle postParams = new Bundle();
        postParams.putString("product", objectType);
        postParams.putString("fb:explicitly_shared", "true");

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
        postParams.putString("start_time", dateFormat.format(new Date(System.currentTimeMillis())));
        // The long literal keeps the end time in range: four weeks is 2,419,200,000 ms, which is
        // above Integer.MAX_VALUE, so int arithmetic would overflow.
        postParams.putString("end_time", dateFormat.format(new Date(System.currentTimeMillis() + 4L * 7 * 24 * 60 * 60 * 1000)));

        final AccessToken accessToken = AccessToken.getCurrentAccessToken();
        GraphRequest request = new GraphRequest(accessToken, objectUrl, postParams, HttpMethod.POST);

        return request.executeAndWait();
    }

    @Override protected void onPostExecute(GraphResponse graphResponse) {
        super.onPostExecute(graphResponse);
        mCallback.onPostActionResponse(graphResponse);
    }

}
