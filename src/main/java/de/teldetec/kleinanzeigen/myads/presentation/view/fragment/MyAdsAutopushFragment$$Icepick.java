/*
 * Saves and restores the fragment's @State fields to and from a Bundle. save lets the superclass
 * write first, then stores the list, the progress flag and the layout manager state under fixed
 * keys. restore reads the same keys back and then delegates up. A null bundle is ignored. Both
 * methods must keep the key names in step.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.fragment;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyAdsAutopushFragment$$Icepick<T extends de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsAutopushFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsAutopushFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.adapterData = (ArrayList) H.getSerializable(state, "adapterData");
    target.showProgressBar = H.getBoolean(state, "showProgressBar");
    target.layoutMgrState = H.getParcelable(state, "layoutMgrState");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "adapterData", target.adapterData);
    H.putBoolean(state, "showProgressBar", target.showProgressBar);
    H.putParcelable(state, "layoutMgrState", target.layoutMgrState);
  }
}
