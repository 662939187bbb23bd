/*
 * Paints a background for one cell rect and adapter position during drag reordering.
 */
package de.teldetec.kleinanzeigen.util.ui.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface ItemTouchHelperDrawable {

  void drawBackground(Canvas canvas, Rect cellRect, int position);
}
