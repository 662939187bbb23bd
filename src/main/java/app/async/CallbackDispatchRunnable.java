/*
 * Delivers a finished batch's results in two steps: first each stored callback gets the response
 * paired with it, then every listener in the batch's u collection is called with the batch itself.
 */
package app.async;

import android.util.Pair;

import cn.k_2;

import java.util.ArrayList;
import java.util.Iterator;

import app.async.d0_2;
import app.async.i0_2;
import app.async.j0_2;

public final class CallbackDispatchRunnable implements Runnable {
    /**
     * Holds Pair objects of callback and j0_2 response; the element types are enforced only by the
     * casts in run().
     */
    public final ArrayList callbacks;
    public final i0_2 requests;

    public CallbackDispatchRunnable(ArrayList callbackList, i0_2 requestBatch) {
        this.callbacks = callbackList;
        this.requests = requestBatch;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ArrayList callbackList = this.callbacks;
        k_2.e("$callbacks", callbackList);
        i0_2 requestBatch = this.requests;
        k_2.e("$requests", requestBatch);
        // Each pair holds a callback and the response it receives
        Iterator it = callbackList.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            d0_2.b_2 callback = (d0_2.b_2) pair.first;
            Object response = pair.second;
            k_2.d("pair.second", response);
            callback.a((j0_2) response);
        }
        // Listeners run only after all per-request callbacks have returned.
        Iterator listenerIterator = requestBatch.u.iterator();
        while (listenerIterator.hasNext()) {
            ((i0_2.a_2) listenerIterator.next()).a(requestBatch);
        }
    }
}
