/*
 * Toggles mute when the mute button is tapped. It tells the player's event listener, sets the
 * media player volume to zero or full, and updates the button icon to match the resulting muted
 * flag.
 */
package video.vast;

import android.media.MediaPlayer;
import android.view.View;

import androidx.annotation.VisibleForTesting;

import com.pubmatic.sdk.common.log.POBLog;

import de.teldetec.kleinanzeigen.R;

@VisibleForTesting public final class MuteClickListener implements View.OnClickListener
{
  public final VideoControls video;

  public MuteClickListener(VideoControls video)
  {
    this.video = video;
  }

  @Override public final void onClick(View view)
  {
    // With no player attached, a click does nothing, not even an icon change.
    if (video.player != null) {
      // Toggle mute on click of button
      VideoPlayerView playerView = (VideoPlayerView) video.player;

      // The muted flag changes only when a media player exists, so without one the listener is
      // still told of the toggle but the flag and icon stay as they were.
      if (!playerView.muted) {
        if (playerView.playerEvents != null) {
          playerView.playerEvents.setMuted(true);
        }
        MediaPlayer mediaPlayer = playerView.mediaPlayer;
        if (mediaPlayer != null) {
          playerView.muted = true;
          mediaPlayer.setVolume(0.0F, 0.0F);
        } else {
          POBLog.warn("POBVideoPlayerView", "Media player is null");
        }
      } else {
        if (playerView.playerEvents != null) {
          playerView.playerEvents.setMuted(false);
        }
        MediaPlayer mediaPlayer = playerView.mediaPlayer;
        if (mediaPlayer != null) {
          playerView.muted = false;
          mediaPlayer.setVolume(1.0F, 1.0F);
        } else {
          POBLog.warn("POBVideoPlayerView", "Media player is null");
        }
      }

      // update mute button icon.
      video.muteButton.setImageResource(((VideoPlayerView) video.player).muted ? R.drawable.ic_volume_off_black_24dp :
          R.drawable.ic_volume_up_black_24dp);
    }
  }
}
