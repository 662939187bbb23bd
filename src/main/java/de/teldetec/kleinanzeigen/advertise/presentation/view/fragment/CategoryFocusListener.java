/*
 * Forwards focus gain or loss on the category field to the fragment's onFocusChangeCategory,
 * passing only the flag and ignoring the view.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;

public final class CategoryFocusListener implements View.OnFocusChangeListener {
  public final AdvertiseFragment fragment;

  public CategoryFocusListener(AdvertiseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    this.fragment.onFocusChangeCategory(hasFocus);
  }
}
