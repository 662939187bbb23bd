/*
 * Redirects touches that land in a fixed rectangle to another view, rewriting each event's
 * coordinates before dispatching it. A gesture is claimed only when its ACTION_DOWN falls inside
 * the bounds. The later moves, ups and cancels of that gesture follow it to the delegate. A move
 * or up that drifts outside the slop-widened bounds is sent to an off-view point, so the delegate
 * sees the pointer as having left it.
 */
package de.teldetec.kleinanzeigen.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * TouchDelegate that forwards touch events within its bounds to the center point of the
 * delegate view.
 */
public class FixedTouchDelegate extends TouchDelegate {

  public static final int ABOVE = 1, BELOW = 2, TO_LEFT = 4, TO_RIGHT = 8;

  private Rect mBounds;
  private Rect mSlopBounds;

  private int mSlop;

  private boolean mDelegateTargeted;
  private View mDelegateView;

  public FixedTouchDelegate(Rect bounds, View delegateView) {
    super(bounds, delegateView);
    mBounds = bounds;

    // The slop widens the rectangle on every side: with a slop of 16 and bounds (0,0,100,50),
    // mSlopBounds becomes (-16,-16,116,66), so a move at (110,20) still counts as a hit while one
    // at (120,20) does not.
    mSlop = ViewConfiguration.get(delegateView.getContext()).getScaledTouchSlop();
    mSlopBounds = new Rect(bounds);
    mSlopBounds.inset(-mSlop, -mSlop);
    mDelegateView = delegateView;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int x = (int) event.getX();
    int y = (int) event.getY();
    boolean sendToDelegate = false;
    boolean hit = true;
    boolean handled = false;
    int action = event.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        if (mBounds.contains(x, y)) {
          mDelegateTargeted = true;
          sendToDelegate = true;
        } else {
          mDelegateTargeted = false;
        }
        break;
      case MotionEvent.ACTION_MOVE:
      case MotionEvent.ACTION_UP:
        sendToDelegate = mDelegateTargeted;
        if (sendToDelegate && !mSlopBounds.contains(x, y)) {
          hit = false;
        }
        break;
      case MotionEvent.ACTION_CANCEL:
        sendToDelegate = mDelegateTargeted;
        mDelegateTargeted = false;
        break;
    }
    if (sendToDelegate) {
      View delegate = mDelegateView;
      if (hit) {
        event.setLocation(delegate.getWidth() / 2, delegate.getHeight() / 2);
      } else {
        // Twice the slop in negative coordinates lies outside the delegate, even allowing for its
        // own slop margin, so the delegate treats the pointer as outside itself.
        event.setLocation(-(mSlop * 2), -(mSlop * 2));
      }
      handled = delegate.dispatchTouchEvent(event);
    }
    return handled;
  }
}
