/*
 * Stores LoginRegisterActivity's mivevelSessionId in a Bundle under the key "mivevelSessionId" and
 * reads it back. Parent Injector.Object state is written before it on save and restored after it
 * on restore.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves and restores mivevelSessionId for LoginRegisterActivity.
 */
public class LoginRegisterActivity$$Icepick<T extends LoginRegisterActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS
      = new HashMap<String, Bundler<?>>(  );
  private static final Injector.Helper H
      = new Injector.Helper( "de.teldetec.kleinanzeigen.ui.activity.LoginRegisterActivity$$Icepick.", BUNDLERS );
  public LoginRegisterActivity$$Icepick() {
    super( );
  }

  @Override public void restore(final T target, final Bundle state) {
    // A null bundle means nothing was saved, so neither the field nor the parent state is touched.
    if (state == null) return;
    target.mivevelSessionId = H.getString( state, "mivevelSessionId" );
    super.restore( target, state );
  }

  @Override public void save(final T target, final Bundle state) {
    super.save( target, state );
    H.putString( state, "mivevelSessionId", target.mivevelSessionId );
  }
}
