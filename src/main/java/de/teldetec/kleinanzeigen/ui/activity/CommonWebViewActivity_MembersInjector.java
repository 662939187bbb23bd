/*
 * Dagger member injection for CommonWebViewActivity, setting its AboutInformationUseCase and
 * Analytics fields from two stored providers through static setters.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.about.domain.AboutInformationUseCase;

import javax.inject.Provider;

public final class CommonWebViewActivity_MembersInjector implements MembersInjector<CommonWebViewActivity> {
  private final Provider<AboutInformationUseCase> aboutInformationUseCaseProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Keeps the providers without calling them; values are fetched once per injectMembers call.
   */
  public CommonWebViewActivity_MembersInjector(
      Provider<AboutInformationUseCase> aboutInformationUseCaseProvider,
      Provider<Analytics> analyticsProvider) {
    this.aboutInformationUseCaseProvider = aboutInformationUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<CommonWebViewActivity> create(
      Provider<AboutInformationUseCase> aboutInformationUseCaseProvider,
      Provider<Analytics> analyticsProvider) {
    return new CommonWebViewActivity_MembersInjector(aboutInformationUseCaseProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(CommonWebViewActivity instance) {
    // The use case is fetched and assigned before analytics; if its provider throws, analytics
    // stays unset.
    injectAboutInformationUseCase(instance, aboutInformationUseCaseProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * A static setter that needs no injector; like injectAnalytics, it writes the field as given,
   * null included.
   */
  public static void injectAboutInformationUseCase(CommonWebViewActivity instance,
      AboutInformationUseCase aboutInformationUseCase) {
    instance.aboutInformationUseCase = aboutInformationUseCase;
  }

  public static void injectAnalytics(CommonWebViewActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
