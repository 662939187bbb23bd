/*
 * Fetches a page over HTTP with redirect following switched off for the call, and emits the text
 * between the first "token=" and the next "&amp" in the response body. Each subscription to the
 * Observable from receive runs one blocking request on the subscribing thread. findToken then
 * pulls the value out of the body. The redirect flag lives on the injected client, so it is saved
 * before the request and restored in finally.
 */
package de.teldetec.kleinanzeigen.gallalin.domain;

import android.text.TextUtils;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.Observable;

public class ReceiveTokenUseCase {

    private final OkHttpClient okHttpClient;

    @Inject
    public ReceiveTokenUseCase(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    /**
     * A non-2xx reply is reported as an error. Since redirects are not followed here, a 3xx reply
     * also ends in onError.
     */
    public Observable<String> receive(String urlString) {
        return Observable.create(subscriber -> {
            // Remembers the client's current setting so the finally block can put it back whether
            // the call succeeds, fails or throws.
            final boolean followRedirectsTemp = okHttpClient.getFollowRedirects();
            okHttpClient.setFollowRedirects(false);

            Request request = new Request.Builder()
                    .url(urlString)
                    .build();

            try {
                Response response = okHttpClient.newCall(request).execute();
                if (response.isSuccessful()) {
                    // findToken can return null for an empty body or a body with no token, and
                    // that null is emitted as is.
                    subscriber.onNext(findToken(response.body().string()));
                } else if (!subscriber.isUnsubscribed()){
                    subscriber.onError(new Exception());
                }
            } catch (IOException ex) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(ex);
                }
            } finally {
                okHttpClient.setFollowRedirects(followRedirectsTemp);
            }
        });
    }

    /**
     * Returns null for null or empty input and when no "token=...&amp" span exists.
     */
    private String findToken(String input) {
        if (TextUtils.isEmpty(input)) {
            return null;
        }

        // The lazy group stops at the first "&amp" after the first "token=".
        Matcher matcher = Pattern.compile(Pattern.quote("token=") + "(.*?)" + Pattern.quote("&amp")).matcher(input);
        if(matcher.find()) {
            // Drops the 6 characters of "token=" and the 4 of "&amp": "x?token=ab1&amp;y" matches
            // "token=ab1&amp" (13 chars), and substring(6, 9) gives "ab1".
            return matcher.group().substring(6, matcher.group().length() - 4);
        } else {
            return null;
        }
    }
}
