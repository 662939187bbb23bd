/*
 * Sets the presenter field of an AddressActivity from a javax.inject Provider. The constructor or
 * create stores the provider. Each injectMembers call then takes one AddressPresenter from it and
 * assigns it through injectPresenter. The activity's field is written directly, so it must be
 * visible from this package.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.profile.presentation.presenter.AddressPresenter;

import javax.inject.Provider;

public final class AddressActivity_MembersInjector implements MembersInjector<AddressActivity> {
  private final Provider<AddressPresenter> presenterProvider;

  public AddressActivity_MembersInjector(Provider<AddressPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddressActivity> create(
      Provider<AddressPresenter> presenterProvider) {
    return new AddressActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddressActivity instance) {
    // Calls get() on every injection, so whether instances are shared depends on the provider's
    // scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddressActivity instance, AddressPresenter presenter) {
    instance.presenter = presenter;
  }
}
