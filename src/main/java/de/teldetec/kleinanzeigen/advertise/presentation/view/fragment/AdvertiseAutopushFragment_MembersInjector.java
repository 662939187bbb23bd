/*
 * Supplies an AdvertiseAutopushFragment with its presenter and analytics objects. Two providers
 * are held from construction or from create; injectMembers pulls one value from each, presenter
 * before analytics, and assigns them through the static inject methods. Each static method sets a
 * single field directly, so it can also be used on its own, and the fragment fields must be
 * reachable from this package.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.advertise.presentation.presenter.AdvertiseAutopushPresenter;

import javax.inject.Provider;

public final class AdvertiseAutopushFragment_MembersInjector implements MembersInjector<AdvertiseAutopushFragment> {
  private final Provider<AdvertiseAutopushPresenter> presenterProvider;

  private final Provider<Analytics> analyticsProvider;

  public AdvertiseAutopushFragment_MembersInjector(
      Provider<AdvertiseAutopushPresenter> presenterProvider,
      Provider<Analytics> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AdvertiseAutopushFragment> create(
      Provider<AdvertiseAutopushPresenter> presenterProvider,
      Provider<Analytics> analyticsProvider) {
    return new AdvertiseAutopushFragment_MembersInjector(presenterProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(AdvertiseAutopushFragment instance) {
    // Nothing here checks the provided values, so whatever the provider returns, null included,
    // ends up in the field.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPresenter(AdvertiseAutopushFragment instance,
      AdvertiseAutopushPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(AdvertiseAutopushFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
