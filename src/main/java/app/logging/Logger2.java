package app.logging;

/**
 * Takes the least priority, as an android.util.Log level, that the app's logging passes on, as
 * ApiConfig sets it. No logging of the app reads it, so it is not kept.
 */
public final class Logger2 {

    private Logger2() {
    }

    public static void setLevel(int level) {
    }
}
