/*
 * Dagger members injector that fills the presenter field of LocationRequestPromoFragment from a
 * provider. injectMembers asks the provider for a presenter on each call and hands it to the
 * static injectPresenter, which assigns the field directly, so that field must stay accessible
 * from this package.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.main.presentation.presenter.LocationRequestPromoPresenter;

import javax.inject.Provider;

public final class LocationRequestPromoFragment_MembersInjector implements MembersInjector<LocationRequestPromoFragment> {
  private final Provider<LocationRequestPromoPresenter> presenterProvider;

  public LocationRequestPromoFragment_MembersInjector(
      Provider<LocationRequestPromoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LocationRequestPromoFragment> create(
      Provider<LocationRequestPromoPresenter> presenterProvider) {
    return new LocationRequestPromoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LocationRequestPromoFragment instance) {
    // Each call fetches a presenter from the provider, so injecting twice may give different
    // instances unless the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LocationRequestPromoFragment instance,
      LocationRequestPromoPresenter presenter) {
    instance.presenter = presenter;
  }
}
