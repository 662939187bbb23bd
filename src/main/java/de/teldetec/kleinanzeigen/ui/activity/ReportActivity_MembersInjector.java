/*
 * Fills three fields of a ReportActivity, mAnalytics, reportAdUseCase and prefHelper, from
 * providers given at construction. create is a static factory that does the same as calling the
 * constructor. injectMembers asks each provider for a value once per call and assigns it through
 * the matching static inject method. Each inject method can also be called on its own to set one
 * field from a value already in hand.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.sendmail.domain.usecase.ReportAdUseCase;

import javax.inject.Provider;

public final class ReportActivity_MembersInjector implements MembersInjector<ReportActivity> {
  private final Provider<Analytics> mAnalyticsProvider;

  private final Provider<ReportAdUseCase> reportAdUseCaseProvider;

  private final Provider<PreferenceHelper> prefHelperProvider;

  public ReportActivity_MembersInjector(Provider<Analytics> mAnalyticsProvider,
      Provider<ReportAdUseCase> reportAdUseCaseProvider,
      Provider<PreferenceHelper> prefHelperProvider) {
    this.mAnalyticsProvider = mAnalyticsProvider;
    this.reportAdUseCaseProvider = reportAdUseCaseProvider;
    this.prefHelperProvider = prefHelperProvider;
  }

  public static MembersInjector<ReportActivity> create(Provider<Analytics> mAnalyticsProvider,
      Provider<ReportAdUseCase> reportAdUseCaseProvider, Provider<PreferenceHelper> prefHelperProvider) {
    return new ReportActivity_MembersInjector(mAnalyticsProvider, reportAdUseCaseProvider, prefHelperProvider);
  }

  @Override
  public void injectMembers(ReportActivity instance) {
    // The fields are set in the order analytics, report use case, preference helper; a provider
    // that throws stops injection partway, leaving the later fields unset.
    injectMAnalytics(instance, mAnalyticsProvider.get());
    injectReportAdUseCase(instance, reportAdUseCaseProvider.get());
    injectPrefHelper(instance, prefHelperProvider.get());
  }

  public static void injectMAnalytics(ReportActivity instance, Analytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }

  public static void injectReportAdUseCase(ReportActivity instance,
      ReportAdUseCase reportAdUseCase) {
    instance.reportAdUseCase = reportAdUseCase;
  }

  public static void injectPrefHelper(ReportActivity instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
