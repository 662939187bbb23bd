/*
 * Forwards a debounced click on the send button to InboxSendImageFragment.onClickSend, so quick
 * repeated taps are collapsed.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;

public final class SendClickListener extends DebouncingOnClickListener {
  public final InboxSendImageFragment fragment;

  public SendClickListener(InboxSendImageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.onClickSend();
  }
}
