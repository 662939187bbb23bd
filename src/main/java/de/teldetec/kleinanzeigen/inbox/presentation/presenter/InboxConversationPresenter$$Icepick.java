/*
 * Copies the presenter's six @State fields into a Bundle and back, under keys the helper forms
 * from the class-name prefix and the field name. restore does nothing when the Bundle is null;
 * otherwise it sets the fields and then lets the superclass restore its part. save lets the
 * superclass write first and then adds the fields. The key strings in save and restore must match
 * each other.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.presenter;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class InboxConversationPresenter$$Icepick<T extends InboxConversationPresenter> extends Injector.Object<T> {
    /**
     * Holds no custom bundlers, since every saved field is a boolean or a String that the helper
     * handles directly.
     */
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
    private static final Injector.Helper H = new Injector.Helper("de.teldetec.kleinanzeigen.inbox.presentation.presenter.InboxConversationPresenter$$Icepick.", BUNDLERS);

    @Override public void restore(T target, Bundle state) {
        if (state == null) return;
        target.isLoadingOlderMessages = H.getBoolean(state, "isLoadingOlderMessages");
        target.isLoadingNewerMessages = H.getBoolean(state, "isLoadingNewerMessages");
        target.olderMessagesToLoad = H.getBoolean(state, "olderMessagesToLoad");
        target.isAdDataSet = H.getBoolean(state, "isAdDataSet");
        target.mivevelSessionId = H.getString(state, "mivevelSessionId");
        target.username = H.getString(state, "username");
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        super.save(target, state);
        H.putBoolean(state, "isLoadingOlderMessages", target.isLoadingOlderMessages);
        H.putBoolean(state, "isLoadingNewerMessages", target.isLoadingNewerMessages);
        H.putBoolean(state, "olderMessagesToLoad", target.olderMessagesToLoad);
        H.putBoolean(state, "isAdDataSet", target.isAdDataSet);
        H.putString(state, "mivevelSessionId", target.mivevelSessionId);
        H.putString(state, "username", target.username);
    }
}
