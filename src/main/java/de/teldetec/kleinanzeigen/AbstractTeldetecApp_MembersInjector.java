/*
 * The component supplies a provider once through create; each injectMembers call then asks that
 * provider for a PreferenceHelper and assigns it through the static injectPrefHelper.
 */
package de.teldetec.kleinanzeigen;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import javax.inject.Provider;

/**
 * Assigns AbstractTeldetecApp's prefHelper field directly, which is why that field cannot be private.
 */
public final class AbstractTeldetecApp_MembersInjector
    implements MembersInjector<AbstractTeldetecApp> {
  private final Provider<PreferenceHelper> prefHelperProvider;

  public AbstractTeldetecApp_MembersInjector(Provider<PreferenceHelper> prefHelperProvider) {
    this.prefHelperProvider = prefHelperProvider;
  }

  public static MembersInjector<AbstractTeldetecApp> create(
      Provider<PreferenceHelper> prefHelperProvider) {
    return new AbstractTeldetecApp_MembersInjector(prefHelperProvider);
  }

  @Override
  public void injectMembers(AbstractTeldetecApp instance) {
    // The provider is asked again on every injection; whether it returns the same instance depends
    // on its scope.
    injectPrefHelper(instance, prefHelperProvider.get());
  }

  /**
   * Static so a component holding an instance can set the field without creating an injector.
   */
  public static void injectPrefHelper(
      AbstractTeldetecApp instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
