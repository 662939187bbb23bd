/*
 * Stand-in for Fabric (io.fabric.sdk.android, not on Maven Central). Crash reporting is not
 * rebuilt here: with() starts no kit.
 */
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private static Fabric instance;

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (instance == null) {
            instance = new Fabric();
        }
        return instance;
    }
}
