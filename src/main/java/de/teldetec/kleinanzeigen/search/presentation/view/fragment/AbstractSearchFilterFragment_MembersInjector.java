/*
 * Injects the SearchFilterPresenter into AbstractSearchFilterFragment through Dagger's
 * MembersInjector. create wraps a provider in an injector. Each injectMembers call takes a value
 * from that provider and hands it to injectPresenter.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.fragment;

import dagger.MembersInjector;

import de.teldetec.flavor.search.presentation.presenter.SearchFilterPresenter;

import javax.inject.Provider;

public final class AbstractSearchFilterFragment_MembersInjector
        implements MembersInjector<AbstractSearchFilterFragment> {
    private final Provider<SearchFilterPresenter> presenterProvider;

    public AbstractSearchFilterFragment_MembersInjector(
            Provider<SearchFilterPresenter> presenterProvider) {
        
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AbstractSearchFilterFragment> create(
            Provider<SearchFilterPresenter> presenterProvider) {
        return new AbstractSearchFilterFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AbstractSearchFilterFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * This is static so the presenter can be set without an injector instance. It relies on the
     * field being non-private and in the same package.
     */
    public static void injectPresenter(
            AbstractSearchFilterFragment instance, SearchFilterPresenter presenter) {
        instance.presenter = presenter;
    }
}
