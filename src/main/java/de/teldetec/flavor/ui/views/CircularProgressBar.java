/*
 * Custom view that draws a ring-shaped progress indicator as a track arc plus a progress arc, with
 * colours and stroke width taken from XML attributes. onSizeChanged fits square arc bounds inside
 * the padding, setProgress turns a percentage into degrees and a track start angle, and onDraw
 * paints both arcs from those stored values.
 */
package de.teldetec.flavor.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import de.teldetec.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.util.TeldetecHelper;

public class CircularProgressBar extends View {

	public final RectF arcBounds;
	public final float half_stroke;
	public final Paint backgroundPaint;
	public final Paint progressPaint;

	public float progress;
	public float startAngle;

	public CircularProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar);
		// Attributes are read by raw index into the styleable array; the defaults apply when an
		// attribute is unset.
		int backgroundColor = a.getColor(0, 0xffc0c0c0);
		int progressColor = a.getColor(1, 0xff303030);
		float strokeWidth = a.getDimension(2, TeldetecHelper.dpToPixel(2F));
		a.recycle();

		arcBounds = new RectF();
		// A stroke is centred on its path, so the bounds are inset by half of it to keep the ring
		// inside the view.
		half_stroke = strokeWidth / 2F;

		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setColor(backgroundColor);
		backgroundPaint.setStrokeWidth(strokeWidth);

		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setColor(progressColor);
		progressPaint.setStrokeWidth(strokeWidth);

		// The layout editor previews at 30% so the ring is visible; at runtime it starts empty.
		setProgress(this.isInEditMode() ? 30 : 0);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		final RectF arcs = arcBounds;
		final float start = startAngle;
		final float proge = progress;

		// The track covers what progress leaves: at 25%, progress is 90 and start is 0, so the
		// track sweeps 270 degrees from 0 back to 270, and the two arcs close the circle.
		canvas.drawArc(arcs, start, 270 - start, false, backgroundPaint);

		// In Canvas angles, 270 is the top of the circle, so progress grows clockwise from there.
		canvas.drawArc(arcs, 270F, proge, false, progressPaint);
	}

	@Override
	public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);

		final int w = this.getWidth() - this.getPaddingStart() - this.getPaddingEnd();
		final int h = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();

		// Radius of the ring: half the smaller side, inset by half a stroke; a 100x80 content area
		// with a 4 px stroke gives 40 - 2 = 38.
		final float diameter = Math.min(h, w) / 2F - half_stroke;
		final float centerX = this.getPaddingStart() + w / 2F;
		final float centerY = this.getPaddingTop() + h / 2F;

		arcBounds.set(centerX - diameter, centerY - diameter, centerX + diameter, centerY + diameter);
	}

	public void setProgress(int progress) {
		/* step 1 - calculate 100% in degree */
		/* step 2 - determine the value of percent in degree */
		this.progress = progress * 360 / 100F;

		// The track start sits where the progress arc ends, at 270 + progress, written here as
		// progress - 90.
		startAngle = this.progress - 90;

		// postInvalidate can be called from any thread; the redraw then runs on the UI thread.
		postInvalidate();
	}
}
