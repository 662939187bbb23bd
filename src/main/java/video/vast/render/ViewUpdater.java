/*
 * A Runnable that starts the renderer's measurement session on the player view and sets the given
 * size. It then sets NORMAL mode for the "inline" placement and FULLSCREEN for any other, and does
 * nothing when no session exists.
 */
package video.vast.render;

import measurement.AdSession;
import measurement.ClickTracker;

public final class ViewUpdater implements Runnable {

    public final VastRenderer renderer;
    public final float offsetX;
    public final float offsetY;

    public ViewUpdater(VastRenderer renderer, float offsetX, float offsetY) {
        this.renderer = renderer;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void run() {
        AdSession session = renderer.adSession;

        if (session != null) {
            session.setTrackView(renderer.vastView);
            session.start();
            // The size is set after start(), using offsetX and offsetY as given.
            session.setSize(offsetX, offsetY);

            // The comparison is exact and case-sensitive, so a null or differently cased placement
            // gives FULLSCREEN.
            ClickTracker.Mode mode = "inline".equals(renderer.placement)
                    ? ClickTracker.Mode.NORMAL
                    : ClickTracker.Mode.FULLSCREEN;
            session.setMode(mode);
        }
    }
}
