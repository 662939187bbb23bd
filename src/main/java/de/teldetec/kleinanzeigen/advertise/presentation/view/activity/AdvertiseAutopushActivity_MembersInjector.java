/*
 * Implements Dagger's MembersInjector for AdvertiseAutopushActivity, holding one Provider and
 * writing its value into the activity's presenter field. The constructor and create only store the
 * provider. injectMembers obtains a presenter and delegates to the static injectPresenter, which
 * can also be called directly with an existing presenter.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.advertise.presentation.presenter.AdvertiseAutopushActivityPresenter;

import javax.inject.Provider;

public final class AdvertiseAutopushActivity_MembersInjector implements MembersInjector<AdvertiseAutopushActivity> {
  private final Provider<AdvertiseAutopushActivityPresenter> presenterProvider;

  public AdvertiseAutopushActivity_MembersInjector(
      Provider<AdvertiseAutopushActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AdvertiseAutopushActivity> create(
      Provider<AdvertiseAutopushActivityPresenter> presenterProvider) {
    return new AdvertiseAutopushActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AdvertiseAutopushActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter in the activity cannot be private.
   */
  public static void injectPresenter(
      AdvertiseAutopushActivity instance,
      AdvertiseAutopushActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
