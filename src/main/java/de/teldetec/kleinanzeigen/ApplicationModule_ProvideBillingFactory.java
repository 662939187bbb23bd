/*
 * Adapts ApplicationModule.provideBilling to a Factory: get() takes a PreferenceHelper from its
 * provider and asks the module for a Billing.
 */
package de.teldetec.kleinanzeigen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.teldetec.flavor.billing.Billing;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import javax.inject.Provider;

public final class ApplicationModule_ProvideBillingFactory
    implements Factory<Billing> {
  private final ApplicationModule module;

  /**
   * The only dependency, read fresh from the provider on each get().
   */
  private final Provider<PreferenceHelper> prefHelperProvider;

  public ApplicationModule_ProvideBillingFactory(
      ApplicationModule module, Provider<PreferenceHelper> prefHelperProvider) {
    this.module = module;
    this.prefHelperProvider = prefHelperProvider;
  }

  @Override
  public Billing get() {
    // No caching happens here; a null result from the module raises a NullPointerException with
    // the given message.
    return Preconditions.checkNotNull(
        module.provideBilling(prefHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideBillingFactory create(
      ApplicationModule module, Provider<PreferenceHelper> prefHelperProvider) {
    // Same result as the public constructor.
    return new ApplicationModule_ProvideBillingFactory(module, prefHelperProvider);
  }

  /** Proxies {@link ApplicationModule#provideBilling(PreferenceHelper)}. */
  public static Billing provideBilling(
      ApplicationModule instance, PreferenceHelper prefHelper) {
    // Direct route for callers already holding a PreferenceHelper, with the same null check.
    return Preconditions.checkNotNull(
        instance.provideBilling(prefHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
