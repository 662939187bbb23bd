/*
 * Runnable, posted once an icon's display duration ends, that detaches the icon view from the VAST
 * player.
 */
package video.vast;

import androidx.annotation.VisibleForTesting;

import com.pubmatic.sdk.common.log.POBLog;

@VisibleForTesting public final class IconRemoveTask implements Runnable
{
  public final VastPlayer vastPlayer;
  public final IconView icon;

  public IconRemoveTask(VastPlayer vastPlayer, IconView icon)
  {
    this.vastPlayer = vastPlayer;
    this.icon = icon;
  }

  @Override public final void run()
  {
    POBLog.debug("POBVastPlayer", "Removing Icon from UI.");
    // If the icon is no longer a child, removeView leaves the player unchanged.
    vastPlayer.removeView(icon);
  }
}
