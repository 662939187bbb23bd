/*
 * Sets the presenter on an InboxConversationFragment. injectMembers asks the held provider for a
 * presenter and passes it to injectPresenter, which writes the fragment's presenter field
 * directly. create wraps a provider in a new injector, and the static injectPresenter lets a
 * caller set the field without one.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.inbox.presentation.presenter.InboxConversationPresenter;

import javax.inject.Provider;

public final class InboxConversationFragment_MembersInjector implements MembersInjector<InboxConversationFragment> {
    private final Provider<InboxConversationPresenter> presenterProvider;

    public InboxConversationFragment_MembersInjector(Provider<InboxConversationPresenter> presenterProvider) {

        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<InboxConversationFragment> create(Provider<InboxConversationPresenter> presenterProvider) {
        return new InboxConversationFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(InboxConversationFragment instance) {
        // get runs on every injection, so the provider's scope decides whether fragments share one
        // presenter.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(InboxConversationFragment instance, InboxConversationPresenter presenter) {
        instance.presenter = presenter;
    }
}
