/*
 * Immutable pairing of a name string with one bx instance.
 */
package model.holder;

import com.google.android.gms.internal.ads.bx;

public final class NamedAd {

    public final String name;
    public final bx ad;

    public NamedAd(final String name, final bx ad) {
        this.name = name;
        this.ad = ad;
    }
}
