/*
 * Gives an AdvertiseEditorFragment its presenter. The provider is stored at construction or via
 * create, and injectMembers calls get on it and writes the result into the fragment's presenter
 * field through the static injectPresenter, which can also set the field on its own.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.advertise.presentation.presenter.AdvertiseEditorPresenter;

import javax.inject.Provider;

public final class AdvertiseEditorFragment_MembersInjector implements MembersInjector<AdvertiseEditorFragment> {
  private final Provider<AdvertiseEditorPresenter> presenterProvider;

  public AdvertiseEditorFragment_MembersInjector(
      Provider<AdvertiseEditorPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AdvertiseEditorFragment> create(
      Provider<AdvertiseEditorPresenter> presenterProvider) {
    return new AdvertiseEditorFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AdvertiseEditorFragment instance) {
    // Calling injectMembers again replaces the presenter with whatever the provider returns next.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AdvertiseEditorFragment instance,
      AdvertiseEditorPresenter presenter) {
    instance.presenter = presenter;
  }
}
