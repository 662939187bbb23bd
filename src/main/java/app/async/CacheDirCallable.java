/*
 * Returns the cache directory of the application context held in z_2.i; if that field is still
 * null, k_2.k is called with "applicationContext" instead.
 */
package app.async;

import android.content.Context;

import cn.k_2;

import java.util.concurrent.Callable;

import app.async.z_2;

public final class CacheDirCallable implements Callable {
    @Override // java.util.concurrent.Callable
    public final Object call() {
        Context context = z_2.i;
        if (context != null) {
            return context.getCacheDir();
        }
        k_2.k("applicationContext");
        throw null;
    }
}
