/*
 * Fills the four dependency fields of an AdvertiseFragment: presenter, preference helper,
 * analytics and formatter. Four providers are kept from the constructor or the create factory,
 * which takes them in that same order. injectMembers calls get on each provider in turn and passes
 * the value to its static inject method, which assigns exactly one field. The static methods let a
 * single field be set without the providers, and all four fields must stay accessible from this
 * package because they are written directly.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import dagger.MembersInjector;

import de.teldetec.flavor.advertise.presentation.presenter.AdvertisePresenter;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.util.Formatter;

import javax.inject.Provider;

public final class AdvertiseFragment_MembersInjector implements MembersInjector<AdvertiseFragment> {
  private final Provider<AdvertisePresenter> presenterProvider;

  private final Provider<PreferenceHelper> prefHelperProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Formatter> formatterProvider;

  public AdvertiseFragment_MembersInjector(Provider<AdvertisePresenter> presenterProvider,
      Provider<PreferenceHelper> prefHelperProvider, Provider<Analytics> analyticsProvider,
      Provider<Formatter> formatterProvider) {
    this.presenterProvider = presenterProvider;
    this.prefHelperProvider = prefHelperProvider;
    this.analyticsProvider = analyticsProvider;
    this.formatterProvider = formatterProvider;
  }

  public static MembersInjector<AdvertiseFragment> create(
      Provider<AdvertisePresenter> presenterProvider,
      Provider<PreferenceHelper> prefHelperProvider, Provider<Analytics> analyticsProvider,
      Provider<Formatter> formatterProvider) {
    // The arguments must stay in constructor order; swapping two providers of different types
    // would not compile, but the order here fixes which is used for which field.
    return new AdvertiseFragment_MembersInjector(presenterProvider, prefHelperProvider, analyticsProvider, formatterProvider);
  }

  @Override
  public void injectMembers(AdvertiseFragment instance) {
    // Fields are set in declaration order; a provider whose get fails stops the rest, leaving
    // later fields unset.
    injectPresenter(instance, presenterProvider.get());
    injectPrefHelper(instance, prefHelperProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectFormatter(instance, formatterProvider.get());
  }

  public static void injectPresenter(AdvertiseFragment instance, AdvertisePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPrefHelper(AdvertiseFragment instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }

  public static void injectAnalytics(AdvertiseFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectFormatter(AdvertiseFragment instance, Formatter formatter) {
    instance.formatter = formatter;
  }
}
