package de.teldetec.kleinanzeigen.data.webservice.task;

import android.os.AsyncTask;
import android.os.Bundle;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import de.teldetec.kleinanzeigen.ServerConfiguration;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecAsyncCallback;
import api.result.ClickCountResult;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task for getting click counter for the ad.
 */
public class GetClickCounterAsyncTask extends AsyncTask<Void, Void, ClickCountResult> {

    public static final String PARAM_ADNO = "adno";
    public static final String PARAM_CATID = "catid";
    public static final String PARAM_ADSOURCE = "adsource";
    /**
     * Only values are URL-encoded. This name goes into the query with its brackets unencoded.
     */
    public static final String PARAM_CUSTOMTEXT = "label[]";
    public static final String PARAM_TYPE = "type";

    private static final String UTF_8 = "UTF-8";
    private static final String WS_COUNT_AD = "/services/count.php?";
    // The counter runs on the same server as the web service.
    private static final String BASE_URL_TELDETEC = ServerConfiguration.BASE_URL;
    private static final String BASE_URL_LAENDLE = "http://www.regional-ads.example";

    private TeldetecAsyncCallback<ClickCountResult> mCallback;
    private OkHttpClient okHttpClient;
    private final Bundle mParams;

    /**
     * public constructor.
     * <p>
     * Note: The okHttpClient is given as parameter and not injected.
     */
    public GetClickCounterAsyncTask(OkHttpClient okHttpClient, final Bundle params, TeldetecAsyncCallback<ClickCountResult> callback) {
        this.okHttpClient = okHttpClient;
        mCallback = callback;
        mParams = params;
        // we need the okhttp client to connect to our ws
    }

    @Override protected ClickCountResult doInBackground(Void... params) {
        ClickCountResult result = null;
        // Any exception, including runtime ones, ends as a null result, which onPostExecute
        // reports through handleError().
        try {
            result = getClickCountPostRequest(mParams);
        } catch (Exception e) {
            // errors are reported as a null result
        }
        return result;
    }

    @Override protected void onPostExecute(final ClickCountResult clickCountResult) {
        // A cancelled task never calls the callback, neither for success nor for error.
        if (!isCancelled()) {
            if (clickCountResult == null) {
                mCallback.handleError();
            } else {
                mCallback.deliverResult(clickCountResult);
            }
        }
        super.onPostExecute(clickCountResult);
    }

    /**
     * Send click count request as HTTP GET request to the count service with the given params.
     */
    private ClickCountResult getClickCountPostRequest(final Bundle params) {
        String baseUrl = BASE_URL_TELDETEC;
        String urlParams = buildParams(params);
        // Example: with only adno=123 in the bundle the URL ends
        // "/services/count.php?adno=123&catid=&adsource=&label[]=&type=". Missing keys are sent as
        // empty values.
        String fullUrl = baseUrl + WS_COUNT_AD + urlParams;

        Request request = new Request.Builder().url(fullUrl).build();

        try {
            Response response = okHttpClient.newCall(request).execute();
            ClickCountResult result = new ClickCountResult();
            // The body is parsed whatever the HTTP status. A non-JSON body, or one missing "value"
            // or "label", throws JSONException and yields null.
            JSONObject jObject = new JSONObject(response.body().string());
            result.value = jObject.getString("value");
            result.label = jObject.getString("label");
            return result;
        } catch (IOException e) {
            // just handle empty
        } catch (JSONException e) {
            // just handle empty
        }
        return null;
    }

    /**
     * @param params
     * @return url-encoded params
     */
    private String buildParams(final Bundle params) {
        // use URLEncoder:encode for security issues...
        String paramString = "";
        try {
            // URLEncoder uses form encoding, so a space becomes "+" and "&" or "=" in a value
            // becomes %26 or %3D.
            paramString = PARAM_ADNO + "=" + URLEncoder.encode(params.getString(PARAM_ADNO, ""), UTF_8) + "&"
                    + PARAM_CATID + "=" + URLEncoder.encode(params.getString(PARAM_CATID, ""), UTF_8) + "&"
                    + PARAM_ADSOURCE + "=" + URLEncoder.encode(params.getString(PARAM_ADSOURCE, ""), UTF_8) + "&"
                    + PARAM_CUSTOMTEXT + "=" + URLEncoder.encode(params.getString(PARAM_CUSTOMTEXT, ""), UTF_8) + "&"
                    + PARAM_TYPE + "=" + URLEncoder.encode(params.getString(PARAM_TYPE, ""), UTF_8);
        } catch (UnsupportedEncodingException e) {
            // just handle empty
        }
        // If encoding fails this stays "", leaving a URL that ends in "?".
        return paramString;
    }
}
