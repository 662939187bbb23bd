/*
 * Stand-in for the Facebook Android SDK (facebook-core) GraphRequest. The Graph API is not rebuilt
 * here. The "me" request answers, as the Graph API does, the requested fields that the token's user
 * has and granted (email needs the permission "email", the other fields "public_profile"); without
 * an active token it fails with the Graph error 2500. Every other request is answered as the Graph
 * API answers while its service is unavailable (error code 2, a transient error).
 */
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {
    private final AccessToken accessToken;
    private final String graphPath;
    private Bundle parameters;
    private GraphJSONObjectCallback callback;

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    /**
     * The HTTP method is not kept: every request is answered the same whatever its method.
     */
    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        GraphRequest request = new GraphRequest(accessToken, "me", new Bundle(), HttpMethod.GET);
        request.callback = callback;
        return request;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public GraphResponse executeAndWait() {
        if (!"me".equals(graphPath)) {
            return new GraphResponse(null, new FacebookRequestError(FacebookRequestError.Category.TRANSIENT, 2, -1,
                    "(#2) Service temporarily unavailable"));
        }
        if (accessToken == null || accessToken.isExpired()) {
            return new GraphResponse(null, new FacebookRequestError(FacebookRequestError.Category.OTHER, 2500, -1,
                    "An active access token must be used to query information about the current user."));
        }
        JSONObject me = new JSONObject();
        // With no fields asked only id is answered, where the Graph API answers id and name for
        // me.
        for (String field : parameters.getString("fields", "id").split(",")) {
            String name = field.trim();
            String value = accessToken.getUser().getString(name);
            String permission = name.equals("email") ? "email" : "public_profile";
            if (value != null && accessToken.getPermissions().contains(permission)) {
                try {
                    me.put(name, value);
                } catch (JSONException e) {
                    throw new FacebookException(e.getMessage());
                }
            }
        }
        return new GraphResponse(me, null);
    }

    /** Runs the request on a background thread and hands its answer to the callback. */
    public GraphRequestAsyncTask executeAsync() {
        GraphRequestAsyncTask task = new GraphRequestAsyncTask(this);
        task.execute();
        return task;
    }

    void onCompleted(GraphResponse response) {
        if (callback != null) {
            callback.onCompleted(response.getJSONObject(), response);
        }
    }
}
