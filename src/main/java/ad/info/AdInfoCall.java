/*
 * Wraps one ad-info lookup as a callable: call() requests info for adKey in HTML format and hands
 * the request's c() a MultiCallback that carries the holder.
 */
package ad.info;

import functions.d_2;

import app.messaging.internal.MultiCallback;

public final class AdInfoCall implements d_2 {

    public final AdInfoApi holder;
    public final String adKey;
    public final String format = "html";

    public AdInfoCall(final AdInfoApi holder, final String adKey) {
        this.holder = holder;
        this.adKey = adKey;
    }

    @Override
    public Object call() {
        return holder.api.getInfo(adKey, format).c(new MultiCallback(1, holder));
    }
}
