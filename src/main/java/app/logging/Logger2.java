package app.logging;

import android.util.Log;

/**
 * Holds the least priority, as an {@link Log} level, that the app's logging passes on.
 */
public final class Logger2 {

    private static int level = Log.VERBOSE;

    private Logger2() {
    }

    public static void setLevel(int level) {
        Logger2.level = level;
    }
}
