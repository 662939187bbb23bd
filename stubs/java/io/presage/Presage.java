/* Stand-in for the Ogury (Presage) ads SDK entry point. No ad service is rebuilt: start does nothing. */
package io.presage;

import android.content.Context;

public final class Presage {
    private static final Presage INSTANCE = new Presage();

    private Presage() {
    }

    public static Presage getInstance() {
        return INSTANCE;
    }

    public void start(String assetKey, Context context) {
    }
}
