/*
 * Closes the ad when its delayed task fires. VastRenderer schedules it with delayMillis, and it
 * calls onAdClosed only if a listener is set.
 */
package video.vast.render;

import utility.DelayedTask;

public final class TimeoutListener implements DelayedTask.Listener {

    public final VastRenderer renderer;

    public TimeoutListener(VastRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onTimeout() {
        if (renderer.listener != null) {
            renderer.listener.onAdClosed();
        }
    }
}
