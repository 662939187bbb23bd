package video.vast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.IconData;
import app.config2.VastError;
import common.AdError2;

/**
 * Wraps icon rendering and forwards click, load and failure events to the listener. With no
 * listener set, every event is dropped.
 */
public final class IconView extends IconWidget<IconData>
{
  public IconCallback listener;

  public IconView(@NonNull Context context)
  {
    super(context);
  }

  @Override public final void onIconClick(@Nullable String clickUrl)
  {
    // A null url is ignored entirely, while the placeholder url is passed on as null.
    if (listener != null && clickUrl != null) {
      // a placeholder url means there is no landing page
      if ("https://obplaceholder.click.com/".contentEquals(clickUrl))
        listener.onIconClick(null);
      else
        listener.onIconClick(clickUrl);
    }
  }

  @Override public final void onRenderFailed(@NonNull AdError2 error)
  {
    // The incoming error is not passed on; the listener always gets code 900.
    if (listener != null) listener.onIconRenderError(new VastError(900, "Failed to render icon."));
  }

  /**
   * A method to add the icon view to FrameLayout, only if no view was added yet.
   *
   * @param view An icon view.
   */
  @Override public final void addIconView(@NonNull View view)
  {
    // Only the first view is added. The listener is told about the load before the view is
    // attached.
    if (getChildCount() == 0) {

      if (listener != null) {
        listener.onIconLoaded();
      }

      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
      layoutParams.gravity = Gravity.CENTER;
      addView(view, layoutParams);
    }
  }

  public void setListener(@Nullable IconCallback listener)
  {
    this.listener = listener;
  }
}
