/*
 * Sets the presenter on an InboxImageGridFragment. injectMembers takes a presenter from the held
 * provider and hands it to injectPresenter, which assigns the fragment's field directly. create
 * builds an injector around a provider, and injectPresenter can also be called on its own.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.inbox.presentation.presenter.InboxImageGridPresenter;

import javax.inject.Provider;

public final class InboxImageGridFragment_MembersInjector implements MembersInjector<InboxImageGridFragment> {
    private final Provider<InboxImageGridPresenter> presenterProvider;

    public InboxImageGridFragment_MembersInjector(Provider<InboxImageGridPresenter> presenterProvider) {

        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<InboxImageGridFragment> create(Provider<InboxImageGridPresenter> presenterProvider) {
        return new InboxImageGridFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(InboxImageGridFragment instance) {
        // Each injection calls get again, so the provider's scope decides whether instances are
        // shared.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(InboxImageGridFragment instance, InboxImageGridPresenter presenter) {
        instance.presenter = presenter;
    }
}
