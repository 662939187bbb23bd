/*
 * Handles a request response for the x4.l_2 dialog held in target, and does nothing once dialog.L
 * is set. Error codes 1349174 and 1349172 lead to e0(). Code 1349152 passes the request state's s
 * to m4.a_2.a, then calls g0 with the stored request if there is one, or Z() otherwise. Code
 * 1349173 calls Z(), and any other error is handed to a0 as a q. A response without an error
 * supplies access_token, expires_in and data_access_expiration_time to b0.
 */
package app.async;

import cn.k_2;

import org.json.JSONException;
import org.json.JSONObject;

import app.async.d0_2;
import app.async.j0_2;
import app.async.q;
import app.async.t_2;

public final class GraphResponseHandler implements d0_2.b_2 {
    public final Object target;

    public GraphResponseHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public final void a(j0_2 response) {
        x4.l_2 dialog = (x4.l_2) this.target;
        int dialogState = x4.l_2.S;
        k_2.e("this$0", dialog);
        if (!dialog.L.get()) {
            t_2 error = response.c;
            if (error != null) {
                int errorCode = error.t;
                boolean codeMatched = true;
                if (errorCode != 1349174) {
                    if (errorCode != 1349172) {
                        codeMatched = false;
                    }
                }
                if (codeMatched) {
                    dialog.e0();
                } else if (errorCode == 1349152) {
                    x4.l_2.c_2 requestState = dialog.O;
                    if (requestState != null) {
                        m4.a_2 helper = m4.a_2.a;
                        m4.a_2.a(requestState.s);
                    }
                    x4.u_2.d_2 request = dialog.R;
                    if (request != null) {
                        dialog.g0(request);
                    } else {
                        dialog.Z();
                    }
                } else if (errorCode == 1349173) {
                    dialog.Z();
                } else {
                    q exception = error.z;
                    // An error without its own q gets a new one, so a0 never receives null here.
                    dialog.a0(exception == null ? new q() : exception);
                }
            } else {
                try {
                    JSONObject resultObject = response.b;
                    if (resultObject == null) {
                        // A null body becomes an empty object, so getString below throws
                        // JSONException and the failure reaches a0 through the catch block.
                        resultObject = new JSONObject();
                    }
                    String accessToken = resultObject.getString("access_token");
                    k_2.d("resultObject.getString(\"access_token\")", accessToken);
                    long expiresIn = resultObject.getLong("expires_in");
                    // optLong gives 0 when this field is absent, while the two fields above are
                    // required.
                    long dataAccessExpirationTime = resultObject.optLong("data_access_expiration_time");
                    dialog.b0(accessToken, expiresIn, dataAccessExpirationTime);
                } catch (JSONException e) {
                    dialog.a0(new q(e));
                }
            }
        }
    }
}
