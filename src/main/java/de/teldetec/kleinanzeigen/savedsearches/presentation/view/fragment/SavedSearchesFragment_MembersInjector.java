/*
 * Sets the presenter field of a SavedSearchesFragment from a Dagger Provider. create builds the
 * injector, and injectMembers takes one presenter from the provider and passes it to
 * injectPresenter, which assigns the field.
 */
package de.teldetec.kleinanzeigen.savedsearches.presentation.view.fragment;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.savedsearches.presentation.presenter.SavedSearchesPresenter;

import javax.inject.Provider;

public final class SavedSearchesFragment_MembersInjector implements MembersInjector<SavedSearchesFragment> {
  private final Provider<SavedSearchesPresenter> presenterProvider;

  public SavedSearchesFragment_MembersInjector(Provider<SavedSearchesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SavedSearchesFragment> create(Provider<SavedSearchesPresenter> presenterProvider) {
    return new SavedSearchesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SavedSearchesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SavedSearchesFragment instance,
      SavedSearchesPresenter presenter) {
    // The field is written directly, so presenter on the fragment must be visible in this package
    // and cannot be private.
    instance.presenter = presenter;
  }
}
