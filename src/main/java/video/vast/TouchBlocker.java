package video.vast;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.VisibleForTesting;

/**
 * Returning true consumes every touch event before the seek bar handles it.
 */
@VisibleForTesting public final class TouchBlocker implements View.OnTouchListener
{
  @Override public final boolean onTouch(View v, MotionEvent event)
  {
    // Consumes every touch so the seek bar cannot be moved by the user.
    return true;
  }
}
