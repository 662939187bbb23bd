package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * View for showing how strong a password is as a partly filled bar.
 */
public class PasswordStrength extends View {

  public final Paint emptyPaint = new Paint();
  public final Paint fillPaint;
  public Rect emptyRect;
  public Rect fillRect;

  // Capped at 3, with 3 being the best
  public int strength;

  public PasswordStrength(Context context, AttributeSet attrs) {
    super(context, attrs);

    emptyPaint.setStyle(Paint.Style.FILL);
    emptyPaint.setColor(0xffcfd8dc);

    fillPaint = new Paint();
    fillPaint.setStyle(Paint.Style.FILL);

    // The view has no size yet, so this only sets the colour. The bars are laid out in
    // onSizeChanged.
    setStrength(2);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // At strength 3 only the fill is drawn, so any leftover pixels from the division stay blank.
    // At 0 or below only the empty part is drawn.
    if (strength != 3) {
      canvas.drawRect(emptyRect, emptyPaint);
    }

    if (strength > 0) {
      canvas.drawRect(fillRect, fillPaint);
    }
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    if (emptyRect == null) {
      emptyRect = new Rect();
      fillRect = new Rect();
    }

    emptyRect.top = getPaddingTop();
    emptyRect.bottom = getHeight() - getPaddingTop();
    fillRect.top = emptyRect.top;
    fillRect.bottom = emptyRect.bottom;

    layoutBars();
  }

  public final void layoutBars() {
    int barStart = getPaddingStart();
    int barEnd = getPaddingEnd();
    // The division happens before the multiplication. For example, with width 100 and no padding,
    // 100 / 3 = 33, so strength 2 ends the fill at 66 and strength 3 at 99.
    int fillEnd = barStart + (getWidth() - barStart - barEnd) / 3 * strength;

    emptyRect.left = fillEnd;
    emptyRect.right = getWidth() - barEnd;

    fillRect.left = barStart;
    fillRect.right = fillEnd;
  }

  /**
   * Sets the current strength of the password, with 1 being the lowest security and 3 being the
   * best; higher values are capped at 3. Strength 1 is drawn in orange, higher strengths in green.
   *
   * @param strength The password strength
   */
  public void setStrength(int strength) {
    this.strength = strength > 3 ? 3 : strength;

    // This switches on the argument, not the capped field. Any value other than 1 or 2, including
    // 0, negatives and values above 3, gets the darkest green.
    switch (strength) {
      case 1:
        fillPaint.setColor(0xfff29400);
        break;
      case 2:
        fillPaint.setColor(0xff1ece6c);
        break;
      default:
        fillPaint.setColor(0xff1aaf5d);
        break;
    }

    // A null emptyRect means the view has not been sized yet.
    if (emptyRect == null) {
      // This will re-lay everything when it is measured, just exit out
      return;
    }

    layoutBars();
    postInvalidate();
  }
}
