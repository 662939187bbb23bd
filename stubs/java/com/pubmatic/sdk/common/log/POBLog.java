/*
 * Stand-in for PubMatic OpenWrap's POBLog: writes to android.util.Log, formatting the message
 * with its arguments when there are any.
 */
package com.pubmatic.sdk.common.log;

import android.util.Log;

public final class POBLog {
    private POBLog() {
    }

    private static String format(String message, Object... args) {
        return args.length == 0 ? message : String.format(message, args);
    }

    public static void verbose(String tag, String message, Object... args) {
        Log.v(tag, format(message, args));
    }

    public static void debug(String tag, String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    public static void info(String tag, String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public static void warn(String tag, String message, Object... args) {
        Log.w(tag, format(message, args));
    }

    public static void error(String tag, String message, Object... args) {
        Log.e(tag, format(message, args));
    }
}
