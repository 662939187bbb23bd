/*
 * Handles icon callbacks for a VAST player. On a click it fires the icon's click trackers, opens
 * the URL through the renderer's click resolver and reports an icon-click event to the ad session.
 * On load it schedules an IconShowTask to run after the icon's start offset.
 */
package video.vast;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.IconData;
import app.config2.VastError;
import common.IconEvent;
import util.ClickResolver;
import util.PlayerUtils;
import video.vast.render.ClickListener;
import video.vast.render.VastRenderer;

import com.pubmatic.sdk.common.log.POBLog;

public final class IconEventHandler implements IconWidget.IconCallback
{
  public final IconData   iconData;
  public final VastPlayer vastPlayer;

  public IconEventHandler(VastPlayer vastPlayer, IconData iconData)
  {
    this.vastPlayer = vastPlayer;
    this.iconData = iconData;
  }

  /**
   * Fires the icon click trackers and opens the landing page of the icon.
   */
  @Override public final void onIconClick(@Nullable String clickUrl)
  {
    POBLog.debug("POBVastPlayer", "Icon clicked.");
    // Click trackers fire even when the click URL is null or empty.
    if (iconData.clickTrackers != null) vastPlayer.fireTrackers(iconData.clickTrackers);

    POBLog.debug("POBVastPlayer", "Opening landing page of icon with url: %s", clickUrl);
    AdRenderer adRenderer = vastPlayer.adRenderer;
    if (adRenderer != null) {
      // The renderer is used as a VastRenderer for its click resolver, browser flag, listener and
      // ad session.
      VastRenderer vastVideoRenderer = ((VastRenderer) adRenderer);
      if (!PlayerUtils.isNullOrEmpty(clickUrl)) {
        // The resolver is built on the first non-empty click, with the application context, and is
        // reused for later clicks.
        if (vastVideoRenderer.clickResolver == null) {
          vastVideoRenderer.clickResolver = new ClickResolver(
              vastVideoRenderer.videoView.getContext().getApplicationContext(), new ClickListener(vastVideoRenderer));
        }
        vastVideoRenderer.clickResolver.open(clickUrl);
        // Leaving the application is reported only when the URL is not opened in the internal
        // browser.
        if (!vastVideoRenderer.internalBrowser) {
          if (vastVideoRenderer.rendererListener != null) {
            vastVideoRenderer.rendererListener.onLeavingApplication();
          }
        }
      } else {
        POBLog.warn("POBVideoRenderer", "Video clickThrough url is missing.");
      }
      // The icon-click event reaches the ad session whether or not a URL was opened.
      if (vastVideoRenderer.adSession != null) {
        vastVideoRenderer.adSession.track(IconEvent.ICON_CLICKED);
      }
    }
  }

  /**
   * Callback event triggered when icon loaded and ready to show on screen.
   */
  @Override public final void onIconLoaded()
  {
    POBLog.debug("POBVastPlayer", "Icon loaded.");

    IconView icon = vastPlayer.iconView;
    if (icon != null) {
      // A Handler built with no arguments uses the calling thread's looper, so the show task runs
      // on that thread.
      Handler handler = new Handler();
      // Use icon offset value to delay the icon task.
      long offset = iconData.startOffset * 1000L;
      handler.postDelayed(new IconShowTask(vastPlayer, icon, iconData), offset);
    }
  }

  /**
   * Called when the icon could not be rendered due to invalid details.
   */
  @Override public final void onIconRenderError(@NonNull VastError error)
  {
    // The error is only logged here; no tracker fires.
    POBLog.debug("POBVastPlayer", "Unable to render Icon due to invalid details.");
  }
}
