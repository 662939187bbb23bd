/*
 * Injects DetailQuickSearchFragment's presenter through Dagger's MembersInjector. create wraps a
 * provider in an injector. Each injectMembers call requests a DetailQuickSearchPresenter from the
 * provider and passes it to injectPresenter.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.fragment;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.search.presentation.presenter.DetailQuickSearchPresenter;

import javax.inject.Provider;

public final class DetailQuickSearchFragment_MembersInjector
        implements MembersInjector<DetailQuickSearchFragment> {
    private final Provider<DetailQuickSearchPresenter> presenterProvider;

    public DetailQuickSearchFragment_MembersInjector(
            Provider<DetailQuickSearchPresenter> presenterProvider) {
        
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DetailQuickSearchFragment> create(
            Provider<DetailQuickSearchPresenter> presenterProvider) {
        return new DetailQuickSearchFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DetailQuickSearchFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * This is static so the field can be set without an injector instance. It reaches the field
     * only because that field is non-private and in the same package.
     */
    public static void injectPresenter(
            DetailQuickSearchFragment instance, DetailQuickSearchPresenter presenter) {
        instance.presenter = presenter;
    }
}
