/*
 * Fills three injected fields of ChangePasswordActivity on behalf of Dagger: the password-change
 * use case, analytics and the preference helper. create and the constructor only keep the
 * providers, and injectMembers pulls one value from each and passes it to the matching static
 * setter.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.domain.authentication.ChangePasswordUseCase;

import javax.inject.Provider;

public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<ChangePasswordUseCase> changePasswordUseCaseProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<PreferenceHelper> prefHelperProvider;

  /**
   * Providers are held, not their values, so every injectMembers call sees whatever the providers
   * return at that moment.
   */
  public ChangePasswordActivity_MembersInjector(Provider<ChangePasswordUseCase> changePasswordUseCaseProvider, Provider<Analytics> analyticsProvider, Provider<PreferenceHelper> prefHelperProvider) {
    this.changePasswordUseCaseProvider = changePasswordUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefHelperProvider = prefHelperProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(Provider<ChangePasswordUseCase> changePasswordUseCaseProvider, Provider<Analytics> analyticsProvider, Provider<PreferenceHelper> prefHelperProvider) {
    return new ChangePasswordActivity_MembersInjector(changePasswordUseCaseProvider, analyticsProvider, prefHelperProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // The use case is set first, then analytics, then preferences; an exception from any provider
    // stops the sequence, leaving later fields untouched.
    injectChangePasswordUseCase(instance, changePasswordUseCaseProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPrefHelper(instance, prefHelperProvider.get());
  }

  /**
   * Plain assignment with no null check; passing null clears the field.
   */
  public static void injectChangePasswordUseCase(ChangePasswordActivity instance,
      ChangePasswordUseCase changePasswordUseCase) {
    instance.changePasswordUseCase = changePasswordUseCase;
  }

  public static void injectAnalytics(ChangePasswordActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPrefHelper(ChangePasswordActivity instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
