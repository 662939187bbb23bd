/*
 * Dagger members injector for GcmRegistration: it sets the package-visible prefHelper field from a
 * Provider, which is why it must live in the same package. injectMembers fetches a value from the
 * provider on every call.
 */
package de.teldetec.kleinanzeigen.util;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import javax.inject.Provider;

public final class GcmRegistration_MembersInjector implements MembersInjector<GcmRegistration> {
  private final Provider<PreferenceHelper> prefHelperProvider;

  public GcmRegistration_MembersInjector(Provider<PreferenceHelper> prefHelperProvider) {  
    this.prefHelperProvider = prefHelperProvider;
  }

  public static MembersInjector<GcmRegistration> create(Provider<PreferenceHelper> prefHelperProvider) {  
      return new GcmRegistration_MembersInjector(prefHelperProvider);
  }

  @Override
  public void injectMembers(GcmRegistration instance) {  
    injectPrefHelper(instance, prefHelperProvider.get());
  }

  /**
   * Static, so it can set the field with an already obtained PreferenceHelper without going
   * through a provider.
   */
  public static void injectPrefHelper(GcmRegistration instance, PreferenceHelper prefHelper) {  
    instance.prefHelper = prefHelper;
  }
}
