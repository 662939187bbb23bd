/*
 * Copies the token fields of response.d into the refreshResult passed at construction; a null body
 * leaves that object unchanged.
 */
package app.async;

import cn.k_2;

import org.json.JSONObject;

import app.async.d0_2;
import app.async.g_2;
import app.async.j0_2;

public final class RefreshResultHandler implements d0_2.b_2 {
    public final g_2.d_2 refreshResult;

    public RefreshResultHandler(g_2.d_2 refreshResult) {
        this.refreshResult = refreshResult;
    }

    @Override
    public final void a(j0_2 response) {
        g_2.d_2 refreshResult = this.refreshResult;
        k_2.e("$refreshResult", refreshResult);
        JSONObject graphObject = response.d;
        if (graphObject != null) {
            refreshResult.a = graphObject.optString("access_token");
            // optInt and optLong give 0 for missing fields and optString gives an empty
            // access_token, while graph_domain defaults to null.
            refreshResult.b = graphObject.optInt("expires_at");
            refreshResult.c = graphObject.optInt("expires_in");
            refreshResult.d = graphObject.optLong("data_access_expiration_time");
            refreshResult.e = graphObject.optString("graph_domain", null);
        }
    }
}
