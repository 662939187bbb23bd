package video.vast;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.PlayerUtils;

import de.teldetec.kleinanzeigen.R;

/**
 * It is a video controls of player which provides seek bar to show progress of video play back and
 * mute button to control volume of player.
 */
public final class VideoControls extends BaseVideoView
{
  public final SeekBar     seekBar;
  public final ImageButton muteButton;
  /**
   * Null until setVideoPlayerEvents is called. Until then, refreshes and mute clicks are ignored.
   */
  @Nullable public VideoPlayer player;

  public VideoControls(@NonNull Context context)
  {
    super(context);
    Resources res = getResources();

    // create seek bar
    SeekBar seekBar = new SeekBar(getContext());
    // add down padding to allow progress drawable appear little down
    seekBar.setPadding(0, 0, 0, PlayerUtils.dpToPx(1));
    // Without a thumb, the bar shows progress only.
    seekBar.setThumb(null);
    // SRC_ATOP tints the progress drawable while keeping its shape.
    seekBar.getProgressDrawable().setColorFilter(res.getColor(android.R.color.holo_blue_light), PorterDuff.Mode.SRC_ATOP);
    // override touch event, seek-bar consumes touch and prevents outward propagation.
    seekBar.setOnTouchListener(new TouchBlocker());
    this.seekBar = seekBar;

    ImageButton muteButton = new ImageButton(getContext());
    muteButton.setId(R.id.mute_btn);
    GradientDrawable background = new GradientDrawable();
    background.setShape(GradientDrawable.OVAL);
    background.setColor(res.getColor(R.color.pob_controls_background_color));
    background.setStroke(res.getDimensionPixelOffset(R.dimen.pob_control_stroke_width), res.getColor(R.color.pob_controls_stroke_color));
    background.setAlpha(res.getInteger(R.integer.pob_controls_alpha));
    muteButton.setBackground(background);
    muteButton.setPadding(0, 0, 0, 0);
    // Starts with the unmuted icon; refreshControls syncs it with the player.
    muteButton.setImageResource(R.drawable.ic_volume_up_black_24dp);

    muteButton.setOnClickListener(new MuteClickListener(this));
    this.muteButton = muteButton;

    // The seek bar spans the full width at the bottom, inset by side margins.
    FrameLayout.LayoutParams controlsLayoutParam = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, res.getDimensionPixelOffset(R.dimen
        .pob_seek_bar_height));
    controlsLayoutParam.gravity = Gravity.BOTTOM;
    controlsLayoutParam.leftMargin = res.getDimensionPixelOffset(R.dimen.pob_seek_left_margin);
    controlsLayoutParam.rightMargin = res.getDimensionPixelOffset(R.dimen.pob_seek_right_margin);
    addView(seekBar, controlsLayoutParam);

    // Added after the seek bar, so FrameLayout draws the mute button on top of it where they
    // overlap.
    controlsLayoutParam = new FrameLayout.LayoutParams(res.getDimensionPixelOffset(R.dimen.pob_control_width), res.getDimensionPixelOffset(R.dimen
        .pob_control_height));
    // START follows layout direction, so in right-to-left layouts the button sits at the bottom
    // right.
    controlsLayoutParam.gravity = Gravity.BOTTOM | Gravity.START;
    controlsLayoutParam.bottomMargin = res.getDimensionPixelOffset(R.dimen.pob_mute_button_bottom_margin);
    controlsLayoutParam.leftMargin = res.getDimensionPixelOffset(R.dimen.pob_mute_button_left_margin);
    addView(muteButton, controlsLayoutParam);
  }

  @Override public void setVideoPlayerEvents(VideoPlayer player)
  {
    // No controls are refreshed here; call refreshControls afterwards to set the bar's max and the
    // mute icon.
    this.player = player;
  }

  /**
   * A Video player notifies this to update it's controls.
   *
   * @param duration The current playback progress.
   */
  @Override public final void updateProgress(int duration)
  {
    // update seek bar progress.
    seekBar.setProgress(duration);
  }

  /**
   * Triggered when video player is muted/unmuted.
   *
   * @param muted whether video is muted or unmuted.
   */
  @Override public final void setMuted(boolean muted)
  {
    // empty
  }

  /**
   * Triggers when player is paused.
   */
  @Override public final void onPause()
  {
    // empty
  }

  /**
   * Triggers when player is resumed.
   */
  @Override public final void onResume()
  {
    // empty
  }

  /**
   * This method is called by video player when clients ask player to show/refresh controls.
   */
  @Override public final void refreshControls()
  {
    // The max is set to the media duration, so progress values must use the same units. SeekBar
    // clamps them to the range 0 to max, and the default max before this is 100.
    if (player != null) {
      // update seek-bar max duration
      seekBar.setMax(((VideoPlayerView) player).getMediaDuration());
      // update mute controls
      muteButton.setImageResource(((VideoPlayerView) player).muted ? R.drawable.ic_volume_off_black_24dp : R.drawable.ic_volume_up_black_24dp);
    }
  }
}
