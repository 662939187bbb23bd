/*
 * Calls the fragment's onClickSend on each send click, through ButterKnife's debouncing base,
 * which ignores clicks that arrive in quick succession.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;

public final class SendClickListener extends DebouncingOnClickListener {
  public final AdvertiseFragment fragment;

  public SendClickListener(AdvertiseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    this.fragment.onClickSend();
  }
}
