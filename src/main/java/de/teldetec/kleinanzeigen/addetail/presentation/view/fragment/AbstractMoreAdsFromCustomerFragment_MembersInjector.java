/*
 * Sets the presenter field of an AbstractMoreAdsFromCustomerFragment from a
 * MoreAdsFromCustomerPresenter provider. injectMembers obtains a presenter and passes it to the
 * static injectPresenter, which can also be called directly with an existing presenter; create is
 * equivalent to the constructor.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.fragment;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.addetail.presentation.presenter.MoreAdsFromCustomerPresenter;

import javax.inject.Provider;

public final class AbstractMoreAdsFromCustomerFragment_MembersInjector
    implements MembersInjector<AbstractMoreAdsFromCustomerFragment> {

  private final Provider<MoreAdsFromCustomerPresenter> presenterProvider;

  public AbstractMoreAdsFromCustomerFragment_MembersInjector(
    Provider<MoreAdsFromCustomerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AbstractMoreAdsFromCustomerFragment instance) {
    // The provider is asked again on every call, so whether fragments share a presenter depends on
    // what the provider returns.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<AbstractMoreAdsFromCustomerFragment> create(
      Provider<MoreAdsFromCustomerPresenter> presenterProvider) {
    return new AbstractMoreAdsFromCustomerFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(AbstractMoreAdsFromCustomerFragment instance,
      MoreAdsFromCustomerPresenter presenter) {
    instance.presenter = presenter;
  }
}
