/*
 * Supplies an AbstractInboxGalleryFragment with its presenter through Dagger's MembersInjector
 * contract. The provider is kept from construction, and each injectMembers call asks it for one
 * presenter and writes that presenter straight into the fragment's presenter field, so the field
 * must be reachable from this package.
 */
package de.teldetec.kleinanzeigen.ui.fragment;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.inbox.presentation.presenter.InboxGalleryPresenter;

import javax.inject.Provider;

public final class AbstractInboxGalleryFragment_MembersInjector
    implements MembersInjector<AbstractInboxGalleryFragment> {
  private final Provider<InboxGalleryPresenter> presenterProvider;

  public AbstractInboxGalleryFragment_MembersInjector(
      Provider<InboxGalleryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AbstractInboxGalleryFragment> create(
      Provider<InboxGalleryPresenter> presenterProvider) {
    return new AbstractInboxGalleryFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AbstractInboxGalleryFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Can also be called directly with a ready presenter, without going through the provider.
   */
  public static void injectPresenter(
      AbstractInboxGalleryFragment instance, InboxGalleryPresenter presenter) {
    instance.presenter = presenter;
  }
}
