/*
 * Contract for any object able to hand out an application Context.
 */
package app.view.contract;

import android.content.Context;

public interface ContextProvider {
    Context getApplicationContext();
}
