/*
 * Saves and restores the presenter's currentSearchId and isShowScrollUpButton fields in an Android
 * Bundle through the Icepick helper, and chains to the superclass injector on both paths.
 */
package de.teldetec.kleinanzeigen.main.presentation.presenter;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class AbstractSearchResultsPresenter$$Icepick<T extends AbstractSearchResultsPresenter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("de.teldetec.kleinanzeigen.main.presentation.presenter.AbstractSearchResultsPresenter$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is nothing to restore, so the fields keep their current values.
    if (state == null) return;
    target.currentSearchId = H.getLong(state, "currentSearchId");
    target.isShowScrollUpButton = H.getBoolean(state, "isShowScrollUpButton");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putLong(state, "currentSearchId", target.currentSearchId);
    H.putBoolean(state, "isShowScrollUpButton", target.isShowScrollUpButton);
  }
}
