/*
 * Immutable bundle of banner settings: enable, test and verbose switches, a width and height, and
 * an auto-refresh switch, all fixed in the constructor with no validation.
 */
package app.ads2;

public final class AdSettings {
    public final boolean enabled;
    public final boolean testMode;
    public final boolean verbose;
    public final int width;
    public final int height;
    public final boolean autoRefresh;

    public AdSettings(
        final boolean enabled,
        final boolean testMode,
        final boolean verbose,
        final int width,
        final int height,
        final boolean autoRefresh
    ) {
        this.enabled = enabled;
        this.testMode = testMode;
        this.verbose = verbose;
        this.width = width;
        this.height = height;
        this.autoRefresh = autoRefresh;
    }
}
