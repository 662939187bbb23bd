/*
 * Fills the presenter and analytics fields of an AdvertiseAutopushChargeFragment from two
 * providers. The constructor, or the create factory that calls it, keeps the providers; each
 * injectMembers call asks them for values, presenter first and then analytics, and passes those to
 * the static inject methods. Those static methods write one field each and can also be called
 * directly, for example in tests. The fields are assigned straight, so they must stay visible from
 * this package.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.advertise.presentation.presenter.AdvertiseAutopushChargePresenter;

import javax.inject.Provider;

public final class AdvertiseAutopushChargeFragment_MembersInjector implements MembersInjector<AdvertiseAutopushChargeFragment> {
  private final Provider<AdvertiseAutopushChargePresenter> presenterProvider;

  private final Provider<Analytics> analyticsProvider;

  public AdvertiseAutopushChargeFragment_MembersInjector(
      Provider<AdvertiseAutopushChargePresenter> presenterProvider,
      Provider<Analytics> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AdvertiseAutopushChargeFragment> create(
      Provider<AdvertiseAutopushChargePresenter> presenterProvider,
      Provider<Analytics> analyticsProvider) {
    return new AdvertiseAutopushChargeFragment_MembersInjector(presenterProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(AdvertiseAutopushChargeFragment instance) {
    // get is called on every injection; whether the same presenter instance comes back depends on
    // how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPresenter(AdvertiseAutopushChargeFragment instance,
      AdvertiseAutopushChargePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(AdvertiseAutopushChargeFragment instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }
}
