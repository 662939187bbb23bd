/*
 * Stand-in for the Facebook Android SDK (facebook-core) GraphResponse: the answer to a Graph
 * request, either its JSON object or its error.
 */
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {
    private final JSONObject jsonObject;
    private final FacebookRequestError error;

    GraphResponse(JSONObject jsonObject, FacebookRequestError error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    /**
     * Package-private here; public in the Facebook SDK.
     */
    JSONObject getJSONObject() {
        return jsonObject;
    }

    public FacebookRequestError getError() {
        return error;
    }
}
