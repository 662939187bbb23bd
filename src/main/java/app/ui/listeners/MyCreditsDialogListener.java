/*
 * Dialog click handler that finishes the fragment's activity when built with shouldFinish true,
 * whichever button was clicked.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyCreditsFragment;

public final class MyCreditsDialogListener implements DialogInterface.OnClickListener {
  public final boolean shouldFinish;
  public final MyCreditsFragment fragment;

  public MyCreditsDialogListener(MyCreditsFragment fragment, boolean shouldFinish) {
    this.fragment = fragment;
    this.shouldFinish = shouldFinish;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    if (shouldFinish) {
      // getActivity() returns null once the fragment is detached, so the click must arrive while
      // the fragment is still attached.
      fragment.getActivity().finish();
    }
  }
}
