/*
 * Abstract frame layout for player events; it makes the ready, state-change, error and completion
 * callbacks final no-ops, so subclasses handle only the other events and attach a player.
 */
package video.vast;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class BaseVideoView extends FrameLayout implements
                                                VideoPlayerView.PlayerEvents
{

  public BaseVideoView(@NonNull Context context)
  {
    super(context);
  }

  @Override public final void onPlayerReady()
  {

  }

  @Override public final void onPlayerStateChanged(@NonNull VideoPlayerView playerView)
  {

  }

  @Override public final void onPlayerError(int what, @NonNull String message)
  {

  }

  @Override public final void onPlayerComplete()
  {

  }

  /**
   * VideoControls keeps this player to toggle mute and refresh controls.
   */
  public abstract void setVideoPlayerEvents(VideoPlayer player);
}
