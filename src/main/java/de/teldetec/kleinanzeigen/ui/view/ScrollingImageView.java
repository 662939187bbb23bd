/*
 * Paints a bitmap repeated horizontally and, when animating, shifts it by speed pixels each frame
 * so it scrolls without end. The constructor loads the image from attributes and requests the
 * first frame. onDraw tiles the image from offset and schedules the next frame, and onMeasure sets
 * the height to the image height.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;

import app.media.MediaImageHelper;

public class ScrollingImageView extends View {

  public float offset;

  public float speed;

  public Bitmap image;

  public boolean animating;

  public int imageHeight;

  public int imageWidth;

  public final Rect clipRect = new Rect();

  public ScrollingImageView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    final TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.ScrollingImageView);
    speed = attr.getDimension(0, TeldetecHelper.dpToPixel(4f));
    final int imageResId = attr.getResourceId(1, 0);
    final int animatorId = attr.getInt(2, 0);
    attr.recycle();
    final Drawable image = AppCompatResources.getDrawable(getContext(), imageResId);
    // If converting the drawable runs out of memory, the view keeps no image and onDraw draws
    // nothing.
    try {
      this.image = MediaImageHelper.toBitmap(image);
      imageHeight = this.image.getHeight();
      imageWidth = this.image.getWidth();
    } catch (final OutOfMemoryError e) {
      this.image = null;
      imageWidth = imageHeight = 0;
    }
    // start scrolling only if the attribute has its default value (0)
    if (animatorId == 0 && !isInEditMode() && !animating) {
      animating = true;
      postInvalidateOnAnimation();
    }
  }

  @Override
  public void onDraw(final Canvas canvas) {
    super.onDraw(canvas);
    if (image == null) {
      return;
    }
    canvas.getClipBounds(clipRect);
    float x = offset;
    // A positive offset would leave a gap at the left edge, so tiling starts one image width
    // earlier.
    if (x > 0) {
      x -= imageWidth;
    }
    while (x < clipRect.width()) {
      canvas.drawBitmap(image, x, 0, null);
      x += imageWidth;
    }
    if (animating && speed != 0) {
      offset += speed;
      // scrolling left
      if (speed < 0 && offset <= -imageWidth) {
        offset += imageWidth;
      } else if (speed > 0 && offset >= imageWidth) {
        offset -= imageWidth;
      }
      postInvalidateOnAnimation();
    }
  }

  @Override
  public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // The height follows the image and is 0 after a failed load, while the width takes the spec
    // size whatever its mode.
    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), imageHeight);
  }

}
