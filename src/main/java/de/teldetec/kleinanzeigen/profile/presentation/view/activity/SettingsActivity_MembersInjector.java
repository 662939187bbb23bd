/*
 * Assigns a SettingsPresenter to a SettingsActivity's presenter field. The Provider is captured by
 * the constructor or create, and every injectMembers call takes one presenter from it and writes
 * it through injectPresenter. Because the write is a direct field access, the field must be
 * accessible within this package.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.profile.presentation.presenter.SettingsPresenter;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SettingsPresenter> presenterProvider;

  public SettingsActivity_MembersInjector(Provider<SettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<SettingsPresenter> presenterProvider) {
    return new SettingsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // Resolves a presenter per call, so injecting twice may yield two different presenters.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SettingsActivity instance, SettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
