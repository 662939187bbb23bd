package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import o2.b_2;

/**
 * Forwards a click to onClickCancel of the fragment it was created with.
 */
public final class CancelClickListener extends b_2 {
  public final InboxSendImageFragment fragment;

  public CancelClickListener(InboxSendImageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a() {
    fragment.onClickCancel();
  }
}
