/*
 * Uploads a MivevelDNA as one HTTP GET. The DNA's JSON is turned into a random key and an
 * encrypted payload, and both go into a query string built from the MivevelContext fields. The
 * request carries every cookie in the shared static MivevelScript.cookieMap, and Set-Cookie values
 * from the reply are written back into that map, so later uploads send them too. Only device
 * requests (requestType 0) parse the reply, cache its data object in shared preferences and reach
 * the completion handler. Each outcome is reported as a string-keyed map.
 */
package com.mivevel.recon;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the signal request URL, sends it as a GET, keeps cookies in MivevelScript.cookieMap and
 * reports device-request results.
 */
class NetworkHelper {

    private final String TAG = "network-helper";
    private MivevelScript.ScriptCompletionHandler scriptCompletionHandler;
    private GenericUtil genericUtil;
    private MivevelContext mivevelContext;

    private MivevelScript.WorkerScriptDebugHandler scriptDebugHandler;

    public NetworkHelper(MivevelContext mivevelContext, MivevelScript.ScriptCompletionHandler scriptCompletionHandler, MivevelScript.WorkerScriptDebugHandler scriptDebugHandler) {
        this.mivevelContext = mivevelContext;
        this.scriptCompletionHandler = scriptCompletionHandler;
        this.scriptDebugHandler = scriptDebugHandler;
        this.genericUtil = new GenericUtil(mivevelContext.getApplicationContext(), this.scriptDebugHandler);
    }

    /**
     * Percent-encodes with URLEncoder, which turns spaces into plus signs; if the charset lookup
     * fails, the input comes back unchanged rather than null.
     */
    private String encodeURIComponent(String original) {
        try {
            original = URLEncoder.encode(original, "UTF-8");
        } catch (UnsupportedEncodingException unsupportedEncodingException) {}
        return original;
    }

    /**
     * Reads with the platform default charset. readLine drops line terminators, so a multi-line
     * body is joined into one line, and a read error returns whatever was read before it.
     */
    private String convertInputStreamToString(InputStream inputStream) {

        String result = "";

        BufferedReader reader = null;
        try {

            reader = new BufferedReader(new InputStreamReader(inputStream));

            String line = "";
            while ((line = reader.readLine()) != null) {
                result += line;
            }
        } catch (Exception error) {
            Log.d(this.TAG, "Error while reading response: " + error.getLocalizedMessage());
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ioException) {}
        }

        return result;
    }

    /**
     * Create the url string comprising of parameters in the query string.
     * <p>
     * c: customerId
     * e: event type
     * uc: userCookie
     * si: session id
     * s: encrypted signal string
     * sc: customer cookie (generated at the backend)
     *
     * @return String url string
     */
    private String getRequestUrl(String key, String base64Key, int clientType, int requestType) {

        // Parameter order follows the fields read from mivevelContext. Optional parameters are
        // added only when non-empty.
        StringBuilder urlBuilder = new StringBuilder(this.mivevelContext.getBaseUrl());
        urlBuilder.append("?c=" + this.encodeURIComponent(this.mivevelContext.getCustomerId()));
        urlBuilder.append("&ec=" + this.encodeURIComponent(key));
        urlBuilder.append("&cl=" + clientType);
        urlBuilder.append("&r=" + requestType);
        urlBuilder.append("&v=" + 1.614F);
        urlBuilder.append("&st=" + this.mivevelContext.startTimestamp);
        // tt is the number of milliseconds since the context's start timestamp, e.g.
        // startTimestamp 1,000 and a current time of 4,500 give tt=3500.
        long tt = (new Date()).getTime() - this.mivevelContext.startTimestamp;
        urlBuilder.append("&tt=" + tt);
        if (!TextUtils.isEmpty(this.mivevelContext.getSessionId())) {
            urlBuilder.append("&si=" + this.mivevelContext.getSessionId());
        }
        if (!TextUtils.isEmpty(this.mivevelContext.getEventTypes())) {
            urlBuilder.append("&e=" + this.encodeURIComponent(this.mivevelContext.getEventTypes()));
        }
        if (!TextUtils.isEmpty(this.mivevelContext.simSessionCookie)) {
            urlBuilder.append("&sc=" + this.mivevelContext.simSessionCookie);
        }

        if (!TextUtils.isEmpty(this.mivevelContext.simCookie)) {
            urlBuilder.append("&uc=" + this.mivevelContext.simCookie);
        }

        // The s parameter is always appended last. si, e, sc and uc above are skipped when null or
        // empty, since TextUtils.isEmpty treats both alike.
        urlBuilder.append("&s=" + this.encodeURIComponent(base64Key));

        return urlBuilder.toString();
    }

    /**
     * Only device requests (requestType 0) reach the handler. For any other request type, success
     * and error maps are built and then dropped here, and a null handler is skipped.
     */
    private void notifyCompletionHandler(MivevelScript.ScriptCompletionHandler scriptCompletionHandler, Map<String, Object> response, int requestType) {

        if (scriptCompletionHandler != null && requestType == 0) {
            scriptCompletionHandler.onComplete(response);
        }
    }


    private void cacheDeviceResponse(String sessionId, JSONObject response, int cookieTtl) {
        /**
         * Stores the response received from the device request.
         */
        if(response == null) {
            return;
        }

        try {
            String deviceId = (String) response.get("device_id");
            // An empty device_id returns before anything is written to shared preferences.
            if (TextUtils.isEmpty(deviceId)) {
                return;
            }

            // Adds the session id under s and an absolute expiry time under e before the object is
            // serialised.
            response.put("s", sessionId);
            // The expiry is now plus cookieTtl minutes in milliseconds; the default of 30 adds 30
            // * 60 * 1000 = 1,800,000 ms.
            long ttl = new Date().getTime() + (cookieTtl * 60 * 1000);
            response.put("e", ttl);
        } catch (JSONException jsonException) {}
        // The whole object, including the added s and e members, is stored as one JSON string
        // under the key _sim_cr.
        genericUtil.setStringInSharedPref("_sim_cr", response.toString());
    }

    protected void upload(MivevelDNA dna, int clientType, int requestType, String referer) {

        HttpURLConnection httpConnection = null;
        InputStream inputStream = null;
        Map<String, Object> response = new HashMap<>();

        try {

            // The DNA is serialised once. A null or empty result stops the upload before any key
            // is generated or any connection is opened.
            JSONObject jsonObject = dna.createJSONObject(false);

            if (jsonObject == null || jsonObject.length() == 0) {
                // do not upload as data is empty
                response.put("error", MivevelScript.Error.RUNTIME_ERROR.toString());
                response.put("error_description", "empty signals. upload was skipped.");
                scriptDebugHandler.scriptDebugMessage("network-helper upload empty dna. skipping upload.");
                notifyCompletionHandler(this.scriptCompletionHandler, response, requestType);
                return;
            }

            // generate random key
            String key = CryptoUtil.generateRandonKey(16);
            String base64Key = CryptoUtil.getEncryptedKeyAndSignals(key, jsonObject.toString());
            String urlString = this.getRequestUrl(key, base64Key, clientType, requestType);
            URL url = new URL(urlString);

            scriptDebugHandler.scriptDebugMessage("network-helper upload urlString " + url.toString());
            httpConnection = (HttpURLConnection) url.openConnection();
            httpConnection.setRequestMethod("GET");
            httpConnection.setDoInput(true);
            httpConnection.setUseCaches(false);
            httpConnection.setRequestProperty("Accept", "text/json");
            httpConnection.setRequestProperty("Content-Type", "application/json");
            httpConnection.setRequestProperty("Referer", referer);
            // The connect timeout is 10,000 ms.
            httpConnection.setConnectTimeout(10000);

            List<String> cookies = new ArrayList<>();
            // Each stored cookie becomes name=value, and the pairs are joined with semicolons in
            // the map's iteration order, e.g. entries a=1 and b=2 give "a=1;b=2". With an empty
            // map, no Cookie header is set.
            for (Map.Entry<String, String> e : MivevelScript.cookieMap.entrySet()) {
                String value = e.getValue();
                String key1 = e.getKey();
                cookies.add(key1 + "=" + value);
            }

            if (cookies.size() > 0) {
                httpConnection.setRequestProperty("Cookie", TextUtils.join(";", cookies));
            }

            // check for cookies
            int cookieTtl = 30;
            // getHeaderFields sends the request, so every request property must be set before this
            // line. The response code and body read below come from the same exchange.
            Map<String, List<String>> headerFields = httpConnection.getHeaderFields();
            if (headerFields != null) {
                List<String> setCookieHeader = headerFields.get("Set-Cookie");
                if (setCookieHeader != null) {
                    String setCookie;
                    Iterator iterator = setCookieHeader.iterator();
                    while (iterator.hasNext()) {
                        try {
                            setCookie = (String) iterator.next();
                            // Only the first cookie parsed from each Set-Cookie line is kept, and
                            // a later cookie with the same name overwrites the stored value. Lines
                            // that fail to parse are skipped.
                            HttpCookie httpCookie = HttpCookie.parse(setCookie).get(0);
                            MivevelScript.cookieMap.put(httpCookie.getName(), httpCookie.getValue());
                        } catch (Exception exception) {
                            // ignored
                        }
                    }
                }

                // check for cookie ttl custom header
                List<String> clientPHeader = headerFields.get("X-Sim-Client-P");
                if (clientPHeader != null && clientPHeader.size() > 0) {
                    try {
                        // X-Sim-Client-P sets the cache lifetime in minutes only when its first
                        // value is an integer, e.g. "60" gives 60 minutes; any other value keeps
                        // 30.
                        cookieTtl = Integer.parseInt(clientPHeader.get(0));
                    } catch (NumberFormatException nfe) {
                        // ignored
                    }
                }
            }

            int response2 = httpConnection.getResponseCode();

            scriptDebugHandler.scriptDebugMessage("network-helper HTTP GET Response Code: " + response2 + " Response Msg: " + httpConnection.getResponseMessage());
            // Only HTTP 200 reads a body. Any other code becomes a SERVICE_UNAVAILABLE map that
            // carries the numeric code.
            if (response2 == 200) {

                inputStream = httpConnection.getInputStream();
                String inputStreamString = this.convertInputStreamToString(inputStream);

                // For request types other than 0, the body is read and then discarded.
                if (requestType == 0) {

                    // handle response for the device request
                    try {
                        // The reply must be a JSON object whose data member is itself an object.
                        // Each member of data is copied into the response map, so a reply without
                        // data reaches the handler as an empty map.
                        JSONObject responseJSONObject = new JSONObject(inputStreamString);
                        if(responseJSONObject.has("data")) {
                            JSONObject dataJSONObject = responseJSONObject.getJSONObject("data");
                            if(dataJSONObject != null) {
                                Iterator<String> keys = dataJSONObject.keys();
                                while(keys.hasNext()) {
                                    String key1 = keys.next();
                                    response.put(key1, dataJSONObject.get(key1));
                                }
                            }

                            // cache the response
                            this.cacheDeviceResponse(this.mivevelContext.getSessionId(), dataJSONObject, cookieTtl);
                        }
                    } catch (JSONException jsonException) {
                        Log.d(this.TAG, "Error while parsing response json: " + jsonException.getLocalizedMessage());

                    }
                    // The handler is called even after a parse failure, with whatever members were
                    // copied before the exception.
                    this.notifyCompletionHandler(this.scriptCompletionHandler, response, requestType);
                }
            } else {
                response.put("error", MivevelScript.Error.SERVICE_UNAVAILABLE.toString());
                response.put("error_description", "HTTP response code " + String.valueOf(response2));
                this.notifyCompletionHandler(this.scriptCompletionHandler, response, requestType);
            }

        } catch (MalformedURLException malformedURLException) {
            // Both exception paths report RUNTIME_ERROR with the exception text appended to the
            // description. The non-200 path uses SERVICE_UNAVAILABLE instead.
            scriptDebugHandler.scriptDebugMessage("network-helper MalformedURLException, Aborting request.");
            response.put("error", MivevelScript.Error.RUNTIME_ERROR.toString());
            response.put("error_description", "MalformedURLException, Aborted request." + malformedURLException.getLocalizedMessage());
            this.notifyCompletionHandler(this.scriptCompletionHandler, response, requestType);

        } catch (IOException ioException) {
            scriptDebugHandler.scriptDebugMessage("network-helper IOException, Aborting request.");
            response.put("error", MivevelScript.Error.RUNTIME_ERROR.toString());
            response.put("error_description", "IOException, Aborted request." + ioException.getLocalizedMessage());
            this.notifyCompletionHandler(this.scriptCompletionHandler, response, requestType);

        } finally {

            // The stream is closed first, and disconnect sits in a nested finally, so the
            // connection is released even if closing the stream throws.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception ex) {} finally {

                try {
                    if (httpConnection != null) {
                        httpConnection.disconnect();
                    }
                } catch (Exception ex) {}
            }
        }
    }
}
