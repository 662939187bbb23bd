/*
 * Saves and restores the inbox list presenter's pending and deleted conversation ids, plus its
 * four paging flags, in an Android Bundle. It goes through Icepick's helper, which is built with
 * this class's qualified name as its base key. restore copies each entry onto the presenter fields
 * and then lets the superclass restore its own state. save writes the superclass state first and
 * then the same six keys, so every field read in restore has a matching write in save.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.presenter;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class InboxListPresenter$$Icepick<T extends InboxListPresenter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("de.teldetec.kleinanzeigen.inbox.presentation.presenter.InboxListPresenter$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means nothing was saved, so the presenter keeps the values its constructor
    // set.
    if (state == null) return;
    target.conversationsToDelete = H.getStringArrayList(state, "conversationsToDelete");
    target.conversationsWasDelete = H.getStringArrayList(state, "conversationsWasDelete");
    target.isLoadingOlderConversations = H.getBoolean(state, "isLoadingOlderConversations");
    target.isLoadingNewerConversations = H.getBoolean(state, "isLoadingNewerConversations");
    target.olderConversationsToLoad = H.getBoolean(state, "olderConversationsToLoad");
    target.isPullDownRefresh = H.getBoolean(state, "isPullDownRefresh");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // Superclass state is written first here and read last in restore; the six keys are
    // independent, so their order does not matter.
    super.save(target, state);
    H.putStringArrayList(state, "conversationsToDelete", target.conversationsToDelete);
    H.putStringArrayList(state, "conversationsWasDelete", target.conversationsWasDelete);
    H.putBoolean(state, "isLoadingOlderConversations", target.isLoadingOlderConversations);
    H.putBoolean(state, "isLoadingNewerConversations", target.isLoadingNewerConversations);
    H.putBoolean(state, "olderConversationsToLoad", target.olderConversationsToLoad);
    H.putBoolean(state, "isPullDownRefresh", target.isPullDownRefresh);
  }
}
