/*
 * Fills a MyAdsPaymentFragment's presenter and analytics fields from two providers. Each
 * injectMembers call takes one get() from each provider and assigns it through the static helpers.
 * Those helpers write the fragment's package-visible fields directly, so this class must stay in
 * the fragment's package.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.fragment;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.myads.presentation.presenter.MyAdsPaymentPresenter;

import javax.inject.Provider;

public final class MyAdsPaymentFragment_MembersInjector
    implements MembersInjector<MyAdsPaymentFragment> {
  /**
   * Providers are asked on each injection, not at construction, so scoping is left to the
   * providers.
   */
  private final Provider<MyAdsPaymentPresenter> presenterProvider;
  private final Provider<Analytics> analyticsProvider;


  public MyAdsPaymentFragment_MembersInjector(Provider<MyAdsPaymentPresenter> presenterProvider, Provider<Analytics> analyticsProvider) {
        this.presenterProvider = presenterProvider;
        this.analyticsProvider = analyticsProvider;
      }


  public static MembersInjector<MyAdsPaymentFragment> create(Provider<MyAdsPaymentPresenter> presenterProvider, Provider<Analytics> analyticsProvider) {
        return new MyAdsPaymentFragment_MembersInjector(presenterProvider, analyticsProvider);
      }


  @Override
  public void injectMembers(MyAdsPaymentFragment instance) {
    // Both fields are set here, which is why the fragment's onCreate can use the presenter right
    // after inject.
    MyAdsPaymentFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    MyAdsPaymentFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
      }


  /**
   * Direct field write, which requires the fragment's presenter field to be non-private.
   */
  public static void injectPresenter(MyAdsPaymentFragment instance, MyAdsPaymentPresenter presenter) {
    instance.presenter = presenter;
  }
  
  public static void injectAnalytics(MyAdsPaymentFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
