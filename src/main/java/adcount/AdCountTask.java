/*
 * Fetches a click count for an ad in the background and hands it to a listener on the main thread.
 * AsyncTask runs doInBackground, which calls fetchCount with the Bundle given at construction.
 * fetchCount builds a query string from five Bundle keys, sends it with the stored client and
 * reads "value" and "label" from the JSON body. onPostExecute passes on a non-null result unless
 * the task was cancelled.
 */
package adcount;

import android.os.AsyncTask;
import android.os.Bundle;

import api.result.ClickCountResult;

import app.result.TypedMarker;

import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.DescriptionCallback;

import hd.d_2;
import hd.r_2;
import hd.t_2;
import hd.v_2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdCountTask extends AsyncTask<Void, Void, ClickCountResult> {

    public final r_2 httpClient;
    public final TypedMarker<ClickCountResult> listener;
    public final Bundle args;

    /**
     * The DescriptionCallback is stored under its TypedMarker type, and onPostExecute casts it
     * back; the cast holds because this constructor is the only place the final field is set.
     */
    public AdCountTask(r_2 client, Bundle bundle, DescriptionCallback listener) {
        this.httpClient = client;
        this.listener = listener;
        this.args = bundle;
    }

    public final ClickCountResult fetchCount(Bundle args) {
        StringBuilder urlBuilder = new StringBuilder("http://www.classifieds.example/services/count.php?");
        String parameters = "";
        try {
            // Each value is URL-encoded as UTF-8 and a missing key becomes an empty value, in the
            // fixed order adno, catid, adsource, label[], type; for example adno "12 3" gives
            // "adno=12+3".
            parameters = "adno=" + URLEncoder.encode(args.getString("adno", ""), "UTF-8") + "&catid="
                    + URLEncoder.encode(args.getString("catid", ""), "UTF-8") + "&adsource="
                    + URLEncoder.encode(args.getString("adsource", ""), "UTF-8") + "&label[]="
                    + URLEncoder.encode(args.getString("label[]", ""), "UTF-8") + "&type="
                    + URLEncoder.encode(args.getString("type", ""), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Parameters are left out if they cannot be encoded
        }
        // If encoding fails, parameters stays empty and the request goes to the base URL ending in
        // '?'.
        String urlString = urlBuilder.append(parameters).toString();
        t_2.a_2 requestBuilder = new t_2.a_2();
        requestBuilder.e(urlString);
        t_2 request = requestBuilder.a();

        try {
            v_2 response = new d_2(httpClient, request).a();

            ClickCountResult clickCountResult = new ClickCountResult();
            // A missing "value" or "label" key throws JSONException, which, like an IOException,
            // makes fetchCount return null instead of a partly filled result.
            JSONObject object = new JSONObject(response.g.k());
            clickCountResult.value = object.getString("value");
            clickCountResult.label = object.getString("label");

            return clickCountResult;
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    @Override
    public ClickCountResult doInBackground(Void[] voids) {
        ClickCountResult result = null;

        // Any other exception from fetchCount is also caught here, so callers get null for every
        // kind of failure.
        try {
            result = fetchCount(args);
        } catch (Exception e) {
        }

        return result;
    }

    @Override
    public void onPostExecute(ClickCountResult result) {
        // onPostExecute runs on the main thread; the isCancelled check keeps a cancelled task from
        // calling the listener.
        if (!this.isCancelled()) {
            TypedMarker<ClickCountResult> listener = this.listener;
            // A failed request is not reported to the listener
            if (result != null) {
                ((DescriptionCallback) listener).onCountFetched(result);
            }
        }

        super.onPostExecute(result);
    }

}
