/*
 * Reads a system setting to say whether the app runs on a test-lab device.
 */
package de.teldetec.kleinanzeigen.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Facts about the device the app runs on.
 */
public final class DeviceInfoUtil {

    private DeviceInfoUtil() {
    }

    /**
     * True on a Firebase Test Lab device, which sets the system setting "firebase.test.lab" to
     * "true".
     */
    public static boolean isTestDevice(Context context) {
        // "true" is the receiver, so an absent setting, which reads as null, gives false.
        return "true".equals(Settings.System.getString(context.getContentResolver(), "firebase.test.lab"));
    }
}
