/*
 * Minimal player contract: auto-play on foreground and the current playback state.
 */
package video.vast;

import androidx.annotation.NonNull;

public interface VideoPlayer
{
  void setAutoPlayOnForeground(boolean autoPlay);

  @NonNull VideoPlayerView.PlayerState getPlayerState();
}
