/*
 * An ad listener that overrides no callbacks and only carries the AdSession it was built for.
 */
package app.ads2;

import com.google.android.gms.ads.AdListener;

public final class AdWrapper extends AdListener {
    public final AdSession session;

    public AdWrapper(final AdSession session) {
        super();
        this.session = session;
    }
}
