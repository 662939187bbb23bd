/*
 * Keeps a renderer and a float size for use as a click-tracker listener, and declares no methods
 * of its own.
 */
package video.vast.render;

import measurement.ClickTracker;

public final class OffsetHolder implements ClickTracker.Listener {

    public final VastRenderer renderer;
    public final float size;

    public OffsetHolder(VastRenderer renderer, float size) {
        this.renderer = renderer;
        this.size = size;
    }

}
