/*
 * Wraps a Context so the search calls can reach the content resolver.
 */
package app.search2;

import android.content.Context;

public final class ContextHolder {

    public final Context context;

    public ContextHolder(Context context) {

        this.context = context;
    }
}
