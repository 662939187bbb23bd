/*
 * Forwards icon click-resolver events to the renderer's ad listener. It does so only while the
 * renderer is not marked destroyed and a listener is set. Errors are only logged, together with
 * the failing url.
 */
package video.vast.render;

import com.pubmatic.sdk.common.log.POBLog;

import utility.ClickResolver;

/**
 * Callbacks for icon click
 */
public final class ClickListener implements ClickResolver.Listener {

    public final VastRenderer renderer;

    public ClickListener(VastRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Each icon callback maps to a listener event: shown to clicked, click and closed to
     * collapsed.
     */
    @Override
    public void onIconShown() {
        // Checked on every event, so once the renderer is marked destroyed nothing more reaches
        // the listener.
        boolean active = !renderer.isDestroyed;

        if (active && renderer.listener != null) {
            renderer.listener.onAdClicked();
        }
    }

    @Override
    public void onIconError(String url) {
        // Nothing is forwarded on error, even when a listener is set.
        POBLog.warn("POBVideoRenderer", "Unable to open icon click url :" + url);
    }

    @Override
    public void onIconClick() {
        boolean active = !renderer.isDestroyed;

        if (active && renderer.listener != null) {
            renderer.listener.onAdCollapsed();
        }
    }

    @Override
    public void onIconClosed() {
        boolean active = !renderer.isDestroyed;

        if (active && renderer.listener != null) {
            renderer.listener.onAdCollapsed();
        }
    }
}
