/*
 * Copies MyAdsPresenter's five paging fields into an Android Bundle on save and back onto the
 * presenter on restore, keyed by field name. The parent Injector.Object's save and restore wrap
 * around those steps.
 */
package de.teldetec.kleinanzeigen.myads.presentation.presenter;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MyAdsPresenter$$Icepick<T extends MyAdsPresenter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * Gets the full class name as key prefix and the empty bundler map; all five fields are boolean
   * or int, so no custom bundler is needed.
   */
  private static final Injector.Helper H = new Injector.Helper("de.teldetec.kleinanzeigen.myads.presentation.presenter.MyAdsPresenter$$Icepick.", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    // A null bundle skips both the field reads and the parent restore, so a fresh presenter keeps
    // its defaults.
    if (state == null) {
      return;
    }
    target.pagingEnabled = H.getBoolean(state, "pagingEnabled");
    target.loadingMoreItems = H.getBoolean(state, "loadingMoreItems");
    target.totalCount = H.getInt(state, "totalCount");
    target.loadedCount = H.getInt(state, "loadedCount");
    target.page = H.getInt(state, "page");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "pagingEnabled", target.pagingEnabled);
    H.putBoolean(state, "loadingMoreItems", target.loadingMoreItems);
    H.putInt(state, "totalCount", target.totalCount);
    H.putInt(state, "loadedCount", target.loadedCount);
    H.putInt(state, "page", target.page);
  }
}
