/*
 * Dagger members injector that fills LoginActivity's presenter field from a Provider.
 * injectMembers fetches a presenter and hands it to the static injectPresenter, which assigns the
 * field directly, so that field must not be private.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.activity;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.login.presentation.presenter.LoginPresenter;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> presenterProvider) {
    return new LoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
