/*
 * Fixes ready to true and placement to STANDALONE, taking only the rewarded flag and an optional,
 * possibly null, scale from callers.
 */
package app.events2;

public final class AdOptions {
    public final boolean rewarded;
    public final boolean ready;
    public final Placement placement;
    public final Float scale;

    public AdOptions(final boolean rewarded, final Float scale) {
        this.rewarded = rewarded;
        this.scale = scale;
        ready = true;
        placement = Placement.STANDALONE;
    }
}
