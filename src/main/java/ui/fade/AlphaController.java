package ui.fade;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;

/**
 * Auslagerung der Alphaverknüpfungen.
 */
public final class AlphaController {
	/**
	 * Zustand des Objekts.
	 */
	public final ArrayList entries;
	public final AlphaListener updateListener;
	public ValueAnimator animator;
	public float alpha = 0;
	public int color;
	public int mode;
	public boolean running;

	{
		entries = new ArrayList(3);
		updateListener = new AlphaListener();
	}
	
	/**
	 * Anwenden des Alphawerts auf alle Komponeneten.
	 *
	 * @param a Alphawert zwischen 0 und 1.
	 */
	public final void applyAlpha(final float a) {
		// The alpha goes into the top byte. For example, a = 0.5 gives 127, so c = 0x7F000000.
		// Only a between 0 and 1 gives a valid byte.
		int c = (int) (255 * a) << 24;
		c &= 0xFF000000;

		for (int i = 0; i<entries.size(); i++) {
			TargetEntry e = (TargetEntry) entries.get(i);

			// With useAlpha the whole view fades. Otherwise only the background colour changes,
			// and the view's own alpha stays as it is.
			if (e.useAlpha) {
				e.view.setAlpha(a);
			}
			else {
				// e.color should use only its low 24 bits, because any alpha bits in it are ORed
				// with the computed ones.
				e.view.setBackgroundColor(c | e.color);
			}
		}
	}

	/**
	 * Komponente, deren Deckkaraft verknüpft wird.
	 */
	public static final class TargetEntry {
		public View view;
		public boolean useAlpha;
		public int color;
	}

	/**
	 * Empfänger für die Aktualisierungen des Animators.
	 */
	public final class AlphaListener
			implements ValueAnimator.AnimatorUpdateListener
	{
		@Override
		public final void onAnimationUpdate(ValueAnimator animator) {
			// The animator must produce Float values, such as a float animator; any other type
			// throws ClassCastException here.
			AlphaController.this.alpha = (Float) animator.getAnimatedValue();
			applyAlpha(AlphaController.this.alpha);
		}
	}
}
