/*
 * Fills the presenter field of a PhoneNumberEditActivity. A Provider is kept from construction,
 * and each injectMembers call pulls a fresh PhoneNumberEditPresenter from it and hands it to the
 * static injectPresenter. Callers that already hold a presenter can use injectPresenter directly.
 * The field it assigns must not be private.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.profile.presentation.presenter.PhoneNumberEditPresenter;

import javax.inject.Provider;

public final class PhoneNumberEditActivity_MembersInjector implements MembersInjector<PhoneNumberEditActivity> {
  private final Provider<PhoneNumberEditPresenter> presenterProvider;

  public PhoneNumberEditActivity_MembersInjector(
      Provider<PhoneNumberEditPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PhoneNumberEditActivity> create(
      Provider<PhoneNumberEditPresenter> presenterProvider) {
    return new PhoneNumberEditActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PhoneNumberEditActivity instance) {
    // Fetches the presenter lazily at injection time, not when the injector is built.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PhoneNumberEditActivity instance,
      PhoneNumberEditPresenter presenter) {
    instance.presenter = presenter;
  }
}
