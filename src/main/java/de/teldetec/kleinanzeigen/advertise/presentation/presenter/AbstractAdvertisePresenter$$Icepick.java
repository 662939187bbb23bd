/*
 * Copies the four @State fields of AbstractAdvertisePresenter into a Bundle and back, each stored
 * under its field name through the shared helper, whose key prefix is this class's full name.
 * restore returns at once on a null bundle and otherwise reads every field before passing on to
 * the parent injector. save first lets the parent write its entries, then adds these four.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.presenter;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class AbstractAdvertisePresenter$$Icepick<T extends AbstractAdvertisePresenter> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final Injector.Helper H = new Injector.Helper("de.teldetec.kleinanzeigen.advertise.presentation.presenter.AbstractAdvertisePresenter$$Icepick.", BUNDLERS);

    @Override
    public void restore(T target, Bundle state) {
    if(state == null) return;
    target.mivevelSessionId = H.getString(state, "mivevelSessionId");
    target.shareOnFacebook = H.getBoolean(state, "shareOnFacebook");
    target.isNewAd = H.getBoolean(state, "isNewAd");
    target.resultMessageUser = H.getString(state, "resultMessageUser");
      super.restore(target, state);
    }

    @Override
    public void save(T target, Bundle state) {
      super.save(target, state);
    H.putString(state, "mivevelSessionId", target.mivevelSessionId);
    H.putBoolean(state, "shareOnFacebook", target.shareOnFacebook);
    H.putBoolean(state, "isNewAd", target.isNewAd);
    H.putString(state, "resultMessageUser", target.resultMessageUser);
    }
}
