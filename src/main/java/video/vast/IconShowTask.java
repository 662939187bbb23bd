package video.vast;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

import ad.IconData;
import util.PlayerUtils;

import de.teldetec.kleinanzeigen.R;

public final class IconShowTask implements Runnable
{
  public final VastPlayer vastPlayer;
  public final IconView icon;
  public final IconData iconData;

  public IconShowTask(VastPlayer vastPlayer, IconView icon, IconData iconData)
  {
    this.vastPlayer = vastPlayer;
    this.icon = icon;
    this.iconData = iconData;
  }

  @Override public final void run()
  {
    // Checked again because the icon may have been cleared while the task was delayed.
    if (vastPlayer.iconView != null) {

      // Duration after which icon should be removed from the screen.
      long duration = iconData.duration * 1000L;

      // A duration of zero or less leaves the icon on screen. For example, 10 seconds means
      // removal after 10000 ms.
      if (duration > 0) {
        // Post delayed a task to remove icon from screen.
        Handler hideHandler = new Handler();
        hideHandler.postDelayed(new IconRemoveTask(vastPlayer, icon), duration);
      }

      Context context = vastPlayer.getContext();
      int width = iconData.width;
      int height = iconData.height;

      int rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.pob_mute_button_left_margin);
      int bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.pob_mute_button_bottom_margin);
      // Create a FrameLayout layout params to handle position of icon and add it to the UI
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(PlayerUtils.dpToPx(width), PlayerUtils.dpToPx(height));
      params.leftMargin = rightMargin;
      params.topMargin = bottomMargin;
      vastPlayer.addView(icon, params);

      // View trackers fire only after the icon has been added.
      if (iconData.viewTrackers != null) vastPlayer.fireTrackers(iconData.viewTrackers);
    }
  }
}
