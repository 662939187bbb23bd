/*
 * Saves and restores the send-image presenter's session id string in a Bundle under one key
 * through Icepick's helper. restore ignores a null bundle, otherwise copies the field and then
 * defers to the superclass; save writes the superclass state first.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.presenter;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class InboxSendImagePresenter$$Icepick<T extends InboxSendImagePresenter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("de.teldetec.kleinanzeigen.inbox.presentation.presenter.InboxSendImagePresenter$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.mivevelSessionId = H.getString(state, "mivevelSessionId");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mivevelSessionId", target.mivevelSessionId);
  }
}
