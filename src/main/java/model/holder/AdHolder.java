/*
 * Immutable wrapper that carries one bx instance as a single value.
 */
package model.holder;

import com.google.android.gms.internal.ads.bx;

public final class AdHolder {

    public final bx ad;

    public AdHolder(final bx ad) {
        this.ad = ad;
    }
}
