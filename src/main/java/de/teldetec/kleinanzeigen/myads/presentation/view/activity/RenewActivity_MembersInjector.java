/*
 * Sets RenewActivity's presenter field from the provider each time injectMembers runs.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.activity;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.myads.presentation.presenter.RenewPresenter;

import javax.inject.Provider;

public final class RenewActivity_MembersInjector implements MembersInjector<RenewActivity> {
  private final Provider<RenewPresenter> presenterProvider;

  public RenewActivity_MembersInjector(Provider<RenewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RenewActivity> create(Provider<RenewPresenter> presenterProvider) {
    return new RenewActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RenewActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-private field directly; code in this package can also call it to set a
   * presenter without going through the provider.
   */
  public static void injectPresenter(RenewActivity instance, RenewPresenter presenter) {
    instance.presenter = presenter;
  }
}
