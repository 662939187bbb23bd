/*
 * Stand-in for the Facebook Android SDK (facebook-core) GraphRequest. The Graph API is not rebuilt
 * here: every request is answered as the Graph API answers while its service is unavailable
 * (error code 2, a transient error).
 */
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

public final class GraphRequest {
    private GraphJSONObjectCallback callback;

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod) {
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        GraphRequest request = new GraphRequest(accessToken, "me", new Bundle(), HttpMethod.GET);
        request.callback = callback;
        return request;
    }

    public void setParameters(Bundle parameters) {
    }

    public GraphResponse executeAndWait() {
        return new GraphResponse(new FacebookRequestError(FacebookRequestError.Category.TRANSIENT, 2, -1,
                "(#2) Service temporarily unavailable"));
    }

    /** Runs the request on a background thread and hands its answer to the callback. */
    public GraphRequestAsyncTask executeAsync() {
        GraphRequestAsyncTask task = new GraphRequestAsyncTask(this);
        task.execute();
        return task;
    }

    void onCompleted(GraphResponse response) {
        if (callback != null) {
            callback.onCompleted(null, response);
        }
    }
}
