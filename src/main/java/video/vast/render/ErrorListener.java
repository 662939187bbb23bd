/*
 * Forwards link click-resolver events to the renderer's ad listener with the same mapping as
 * ClickListener: shown becomes clicked, and click or closed becomes collapsed. Errors are logged
 * with the url.
 */
package video.vast.render;

import com.pubmatic.sdk.common.log.POBLog;

import utility.ClickResolver;

/**
 * Callbacks for link click
 */
public final class ErrorListener implements ClickResolver.Listener {

    public final VastRenderer renderer;

    public ErrorListener(VastRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onIconShown() {
        // Unlike ClickListener, this does not check isDestroyed. Only a null listener stops the
        // call.
        if (renderer.listener != null) {
            renderer.listener.onAdClicked();
        }
    }

    @Override
    public void onIconError(String url) {
        POBLog.warn("POBVideoRenderer", "Unable to open " + url);
    }

    @Override
    public void onIconClick() {
        if (renderer.listener != null) {
            renderer.listener.onAdCollapsed();
        }
    }

    @Override
    public void onIconClosed() {
        if (renderer.listener != null) {
            renderer.listener.onAdCollapsed();
        }
    }
}
