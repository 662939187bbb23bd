package de.teldetec.kleinanzeigen.gallery.presentation.view.activity;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

/**
 * Colors the info layout from a second animator. colorAnimator must produce Integer values,
 * otherwise the cast throws.
 */
public final class GalleryInfoAnimator implements ValueAnimator.AnimatorUpdateListener {
  public final GalleryActivity activity;

  public GalleryInfoAnimator(GalleryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    // Keeps the color animation in step with this one and applies its color as background tint
    activity.colorAnimator.setCurrentPlayTime(animation.getCurrentPlayTime());
    activity.galleryInfoAnimationLayout.setBackgroundTintList(
        ColorStateList.valueOf(
            (int) activity.colorAnimator.getAnimatedValue()));
  }
}
