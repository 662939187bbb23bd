/*
 * Adapts ApplicationModule.provideAnalytics to Dagger's Factory interface: get() pulls a Context
 * and a PreferenceHelper from their providers and passes both to the module.
 */
package de.teldetec.kleinanzeigen;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAnalyticsFactory
    implements Factory<Analytics> {
  private final ApplicationModule module;

  /**
   * The providers are queried on every get() call, not when the factory is built.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<PreferenceHelper> prefHelperProvider;

  public ApplicationModule_ProvideAnalyticsFactory(
      ApplicationModule module,
      Provider<Context> appContextProvider,
      Provider<PreferenceHelper> prefHelperProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.prefHelperProvider = prefHelperProvider;
  }

  @Override
  public Analytics get() {
    // This class keeps no instance, so each get() runs the module method again. checkNotNull
    // throws a NullPointerException with the given message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideAnalytics(appContextProvider.get(), prefHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor with the same arguments.
   */
  public static ApplicationModule_ProvideAnalyticsFactory create(
      ApplicationModule module,
      Provider<Context> appContextProvider,
      Provider<PreferenceHelper> prefHelperProvider) {
    return new ApplicationModule_ProvideAnalyticsFactory(
        module, appContextProvider, prefHelperProvider);
  }

  /** Proxies {@link ApplicationModule#provideAnalytics(Context, PreferenceHelper)}. */
  public static Analytics provideAnalytics(
      ApplicationModule instance, Context appContext, PreferenceHelper prefHelper) {
    // Takes ready arguments instead of providers, for callers that already hold them; the null
    // check is the same.
    return Preconditions.checkNotNull(
        instance.provideAnalytics(appContext, prefHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
