/*
 * Implements Dagger's MembersInjector for AdvertiseUpsellActivity. The constructor and create only
 * capture the presenter provider. injectMembers obtains a presenter from it and routes it through
 * the static injectPresenter, which writes the activity's field.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.advertise.presentation.presenter.AdvertiseUpsellActivityPresenter;

import javax.inject.Provider;

public final class AdvertiseUpsellActivity_MembersInjector implements MembersInjector<AdvertiseUpsellActivity> {
  private final Provider<AdvertiseUpsellActivityPresenter> presenterProvider;

  public AdvertiseUpsellActivity_MembersInjector(
      Provider<AdvertiseUpsellActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AdvertiseUpsellActivity> create(
      Provider<AdvertiseUpsellActivityPresenter> presenterProvider) {
    return new AdvertiseUpsellActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AdvertiseUpsellActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so callers can assign an existing presenter without a provider; the field must not be
   * private.
   */
  public static void injectPresenter(
      AdvertiseUpsellActivity instance,
      AdvertiseUpsellActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
