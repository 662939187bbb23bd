/*
 * Sets the presenter field of an ImmoscoutWebViewActivity from an ImmoscoutWebViewPresenter
 * provider. injectMembers asks the provider for a presenter on each call and hands it to the
 * static injectPresenter, which can also be called alone with a ready presenter; create is
 * equivalent to the constructor.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.activity;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.addetail.presentation.presenter.ImmoscoutWebViewPresenter;

import javax.inject.Provider;

public final class ImmoscoutWebViewActivity_MembersInjector
    implements MembersInjector<
      ImmoscoutWebViewActivity> {

  private final Provider<ImmoscoutWebViewPresenter> presenterProvider;

  public ImmoscoutWebViewActivity_MembersInjector(
    Provider<ImmoscoutWebViewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ImmoscoutWebViewActivity instance) {
    // A fresh get() per call means an activity injected twice keeps the same presenter only if the
    // provider returns the same object.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<ImmoscoutWebViewActivity> create(
      Provider<ImmoscoutWebViewPresenter> presenterProvider) {
    return new ImmoscoutWebViewActivity_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(ImmoscoutWebViewActivity instance,
      ImmoscoutWebViewPresenter presenter) {
    // A plain field write: a null instance throws NullPointerException, and a null presenter is
    // stored as is.
    instance.presenter = presenter;
  }
}
