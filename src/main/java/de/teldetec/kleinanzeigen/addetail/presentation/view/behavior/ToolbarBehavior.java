/*
 * Fades tagged toolbar child views in and out as a nested scroll crosses thresholds derived from
 * the parent's width. layoutDepends must run first: it sets the thresholds and, once, collects
 * children tagged "transparency" (faded by view alpha) or "background" (faded by background colour
 * alpha). onNestedScroll starts a ValueAnimator toward full or zero opacity, and its listener
 * writes globalOpacity and repaints the children, so a later or cancelled animation continues from
 * the current opacity. reset snaps everything back to hidden.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.behavior;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ToolbarBehavior implements AdDetailBehavior.IVerticalBehavior {

	private static final long ANIMATE_SHOW = 300L;
	private static final long ANIMATE_HIDE = 250L;

	private static final class ChildView {
		View view;
		int color;
		boolean isTransparentOnly;
	}

	private final List<ChildView> children = new ArrayList<>(3);

	private boolean isShow;

	private int scrollShow;
	private int scrollHide;

	private ValueAnimator opacityAnimator;
	private float globalOpacity = 0.0f;

	private final ValueAnimator.AnimatorUpdateListener opacityUpdateListener = new OpacityUpdateListener();

	ToolbarBehavior() { }

	@Override
	public void layoutDepends(ViewGroup parent) {
		// Thresholds scale with width: for a width of 1080, fading in needs scrollY >= 540 and
		// fading out needs scrollY <= 1080.
		scrollShow = (int)(0.5f * parent.getMeasuredWidth());
		scrollHide = (int)(1.0f * parent.getMeasuredWidth());

		if(children.size() == 0) {
			initChildren(parent);
			setChildOpacity(0.0f);
		}
	}

	@Override
	public void onNestedScroll(int scrollY, boolean isScrollDown) {
		if(!isScrollDown && scrollY >= scrollShow) {
			if(globalOpacity == 1.0f)
				return;

			// An animation already heading the same way is left running; one heading the other way
			// is cancelled, leaving globalOpacity at its last animated value.
			if(opacityAnimator != null && opacityAnimator.isRunning()) {
				if(isShow)
					return;
				else
					opacityAnimator.cancel();
			}

			isShow = true;

			// Duration scales with the remaining distance: from opacity 0.4, fading in takes 300 *
			// 0.6 = 180 ms.
			opacityAnimator = ValueAnimator.ofFloat(globalOpacity, 1.0f).setDuration((long)(ANIMATE_SHOW * (1.0f - globalOpacity)));
			opacityAnimator.addUpdateListener(opacityUpdateListener);
			opacityAnimator.start();

		} else if(isScrollDown && scrollY <= scrollHide) {
			if(globalOpacity == 0.0f)
				return;

			if(opacityAnimator != null && opacityAnimator.isRunning()) {
				if(!isShow)
					return;
				else
					opacityAnimator.cancel();
			}

			isShow = false;

			// From opacity 0.4 the fade-out lasts 250 * 0.4 = 100 ms.
			opacityAnimator = ValueAnimator.ofFloat(globalOpacity, 0.0f).setDuration((long)(ANIMATE_HIDE * globalOpacity));
			opacityAnimator.addUpdateListener(opacityUpdateListener);
			opacityAnimator.start();
		}
	}

	@Override
	public void reset() {
		if(opacityAnimator != null && opacityAnimator.isRunning())
			opacityAnimator.cancel();
		isShow = false;
		globalOpacity = 0.0f;
		setChildOpacity(globalOpacity);
	}

	private void initChildren(ViewGroup parent) {
		if(parent.getChildCount() == 0 || children.size() != 0)
			return;

		for(int i = 0; i < parent.getChildCount(); ++i) {
			View view = parent.getChildAt(i);
			if(view.getTag() != null && view.getTag() instanceof String) {
				ChildView childView = new ChildView();
				childView.view = view;

				if(view.getTag().equals("transparency")) {
					childView.isTransparentOnly = true;

				} else if(view.getTag().equals("background")) {
					childView.isTransparentOnly = false;

					int color = 0;
					Drawable background = childView.view.getBackground();
					if(background instanceof ColorDrawable)
						color = ((ColorDrawable)background).getColor();
					// The alpha byte is cleared so setChildOpacity can OR in its own; a background
					// that is not a ColorDrawable is stored as colour 0.
					color &= 0x00ffffff;

					childView.color = color;

				} else {
					continue;
				}

				children.add(childView);
			}
		}
	}

	private void setChildOpacity(float opacity) {
		// Opacity 0.5 gives (int)127.5 = 127, so the alpha is 0x7F000000; with a stored colour of
		// 0x00FF0000 the background becomes 0x7FFF0000.
		int alpha = ((int)(255 * opacity) << 24) & 0xff000000;

		for(int i = 0; i < children.size(); ++i) {
			ChildView childView = children.get(i);
			if(childView.isTransparentOnly) {
				childView.view.setAlpha(opacity);
			} else {
				childView.view.setBackgroundColor(childView.color | alpha);
			}
		}
	}

	private final class OpacityUpdateListener implements ValueAnimator.AnimatorUpdateListener {

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			globalOpacity = (Float)animation.getAnimatedValue();
			setChildOpacity(globalOpacity);
		}
	}
}
