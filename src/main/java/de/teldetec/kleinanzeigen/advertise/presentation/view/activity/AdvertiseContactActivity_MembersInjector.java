/*
 * Implements Dagger's MembersInjector for AdvertiseContactActivity, keeping a single presenter
 * Provider. injectMembers fetches a presenter and passes it to the static injectPresenter, which
 * sets the activity's field and can also be used on its own.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.advertise.presentation.presenter.AdvertiseContactPresenter;

import javax.inject.Provider;

public final class AdvertiseContactActivity_MembersInjector implements MembersInjector<AdvertiseContactActivity> {
  private final Provider<AdvertiseContactPresenter> presenterProvider;

  public AdvertiseContactActivity_MembersInjector(
      Provider<AdvertiseContactPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AdvertiseContactActivity> create(
      Provider<AdvertiseContactPresenter> presenterProvider) {
    return new AdvertiseContactActivity_MembersInjector(presenterProvider);
  }

  /**
   * Each call fetches from the provider anew, so injecting twice may swap in a different
   * presenter, depending on the binding.
   */
  @Override
  public void injectMembers(AdvertiseContactActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      AdvertiseContactActivity instance,
      AdvertiseContactPresenter presenter) {
    instance.presenter = presenter;
  }
}
