/*
 * Draws a bottom bar shape: a filled area whose top edge has a half-circle notch dipping down at
 * the horizontal center, with a thin stroke along the top. The constructor reads height, radius
 * and stroke colour from attributes and takes the fill colour from the view's background colour.
 * onSizeChanged rebuilds both paths for the current size, onMeasure sets the height, and onDraw
 * paints the cached paths.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;

public class BottomNavigationBackground extends View {

  public final float radius;

  public final Paint fillPaint;

  public final Paint strokePaint;

  public final Path backgroundPath;

  public final Path strokePath;

  public final RectF bounds;

  public final float strokeHalfWidth;

  public final float height;

  public BottomNavigationBackground(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    final TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.BottomNavigationBackground);
    // Indices 0 to 2 are positions in the styleable array, so height, radius and stroke colour
    // depend on its order.
    height = attr.getDimension(0, TeldetecHelper.dpToPixel(56));
    radius = attr.getDimension(1, TeldetecHelper.dpToPixel(25));
    final int strokeColor = attr.getColor(2, 0xffff0000);
    attr.recycle();
    backgroundPath = new Path();
    strokePath = new Path();
    bounds = new RectF();
    fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    // The background colour must be read before setBackgroundColor below replaces it; any other
    // drawable type falls back to a red fill.
    final Drawable drawable = getBackground();
    if (drawable instanceof ColorDrawable) {
      fillPaint.setColor(((ColorDrawable) drawable).getColor());
    } else {
      fillPaint.setColor(0xffff0000);
    }
    strokeHalfWidth = TeldetecHelper.dpToPixel(1) / 2f;
    strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setColor(strokeColor);
    strokePaint.setStrokeWidth(strokeHalfWidth * 2);
    // A transparent background keeps the rectangular view background from covering the notch,
    // which only the path fill should show.
    setBackgroundColor(Color.TRANSPARENT);
  }

  @Override
  public void onDraw(final Canvas canvas) {
    canvas.drawPath(backgroundPath, fillPaint);
    canvas.drawPath(strokePath, strokePaint);
  }

  @Override
  public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
    final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
    final int finalHeight;
    if (heightSpecMode == MeasureSpec.EXACTLY) {
      // EXACTLY never goes below the attribute height, and AT_MOST or UNSPECIFIED always use that
      // height, even when AT_MOST offers less.
      finalHeight = heightSpecSize < height ? (int) height : heightSpecSize;
    } else if (heightSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.UNSPECIFIED) {
      finalHeight = (int) height;
    } else {
      finalHeight = heightSpecSize;
    }
    final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
    setMeasuredDimension(widthSpecSize, finalHeight);
  }

  @Override
  public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    final float hw = getWidth() / 2f;
    final float w2 = getWidth();
    final float h2 = getHeight();
    backgroundPath.reset();
    backgroundPath.moveTo(0, 0);
    backgroundPath.lineTo(hw - radius, 0);
    bounds.set(hw - radius, 0 - radius, hw + radius, 0 + radius);
    // Start angle 180 with sweep -180 runs from the circle's left point through its bottom to its
    // right point, which cuts the notch. For example, with width 360 and radius 25 the edge runs
    // to x 155, dips to y 25 at x 180 and rises again at x 205.
    backgroundPath.arcTo(bounds, 180, -180);
    final float strokeY = strokeHalfWidth;
    strokePath.reset();
    strokePath.moveTo(0, strokeY);
    strokePath.lineTo(hw - radius, strokeY);
    // Shifting the shared bounds by half the stroke width keeps the 1dp line inside the view
    // instead of leaving half of it clipped at y 0.
    bounds.offset(0, strokeHalfWidth);
    strokePath.arcTo(bounds, 180, -180);
    strokePath.lineTo(w2, strokeY);
    backgroundPath.lineTo(w2, 0);
    backgroundPath.lineTo(w2, h2);
    backgroundPath.lineTo(0, h2);
    backgroundPath.close();
  }

}
