/*
 * Wraps a Context for the calls that query the last-searches provider.
 */
package app.search2;

import android.content.Context;

public final class PersistenceContext {

    public final Context context;

    public PersistenceContext(Context context) {
        this.context = context;
    }
}
