/*
 * Sets the presenter on an InboxListFragment. injectMembers pulls one presenter from the provider
 * and passes it to injectPresenter, which writes the fragment's field. create wraps a provider,
 * and the static setter can be used without an injector.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.inbox.presentation.presenter.InboxListPresenter;

import javax.inject.Provider;

public final class InboxListFragment_MembersInjector implements MembersInjector<InboxListFragment> {
    private final Provider<InboxListPresenter> presenterProvider;

    public InboxListFragment_MembersInjector(Provider<InboxListPresenter> presenterProvider) {

        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<InboxListFragment> create(Provider<InboxListPresenter> presenterProvider) {
        return new InboxListFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(InboxListFragment instance) {
        // A fresh get per injection; sharing depends on how the provider is scoped.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(InboxListFragment instance, InboxListPresenter presenter) {
        instance.presenter = presenter;
    }
}
