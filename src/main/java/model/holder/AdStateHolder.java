/*
 * Pairs one AdResult with a boolean flag in a single immutable value.
 */
package model.holder;

import app.ads.AdResult;

public final class AdStateHolder {

    public final AdResult item;
    public final boolean flag;


    public AdStateHolder(final AdResult item, final boolean flag) {
        this.item = item;
        this.flag = flag;
    }
}
