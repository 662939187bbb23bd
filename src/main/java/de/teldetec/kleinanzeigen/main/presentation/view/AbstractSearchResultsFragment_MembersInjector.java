/*
 * Dagger members injector that assigns a SearchResultsPresenter to an
 * AbstractSearchResultsFragment. create wraps one provider, and injectMembers pulls one presenter
 * from it per call and hands it to the static setter.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import dagger.MembersInjector;

import de.teldetec.flavor.main.presentation.presenter.SearchResultsPresenter;

import javax.inject.Provider;

public final class AbstractSearchResultsFragment_MembersInjector
        implements MembersInjector<AbstractSearchResultsFragment> {
    private final Provider<SearchResultsPresenter> presenterProvider;

    public AbstractSearchResultsFragment_MembersInjector(
            Provider<SearchResultsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AbstractSearchResultsFragment> create(
            Provider<SearchResultsPresenter> presenterProvider) {
        return new AbstractSearchResultsFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AbstractSearchResultsFragment instance) {
        // Calls get on every injection, so injecting the same fragment twice overwrites the
        // earlier presenter with whatever the provider returns next.
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * This is a direct field write, which requires the presenter field to be non-private and
     * reachable from this package.
     */
    public static void injectPresenter(AbstractSearchResultsFragment instance,
            SearchResultsPresenter presenter) {
        instance.presenter = presenter;
    }
}
