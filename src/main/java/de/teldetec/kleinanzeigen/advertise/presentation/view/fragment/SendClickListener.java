package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import binding.ViewClickListener;

/**
 * Forwards clicks on the send button to the fragment's onClickSend handler.
 */
public final class SendClickListener extends ViewClickListener {
  public final AdvertiseFragment fragment;

  public SendClickListener(AdvertiseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick() {
    this.fragment.onClickSend();
  }
}
