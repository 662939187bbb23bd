/*
 * Fills SplashActivity's presenter field from a LauncherPresenter provider. Each injectMembers
 * call takes one value from provider.get(), and the provider decides whether that is a new or a
 * shared instance. The field is assigned directly, so it needs non-private access.
 */
package de.teldetec.kleinanzeigen.launcher.presentation.view.activity;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.launcher.presentation.presenter.LauncherPresenter;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<LauncherPresenter> presenterProvider;

  public SplashActivity_MembersInjector(Provider<LauncherPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<LauncherPresenter> presenterProvider) {
    return new SplashActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Fetching happens per injection, not at construction, so the provider is queried only when an
    // activity is injected.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SplashActivity instance, LauncherPresenter presenter) {
    instance.presenter = presenter;
  }
}
