/*
 * Fills the injected PreferenceHelper field of an AsyncRegisterWithGcm instance from a Provider.
 * injectMembers asks the provider for a value on each call and passes it to injectPrefHelper,
 * which assigns the field directly.
 */
package de.teldetec.kleinanzeigen.data.webservice.task;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import javax.inject.Provider;

public final class AsyncRegisterWithGcm_MembersInjector implements MembersInjector<AsyncRegisterWithGcm> {
  private final Provider<PreferenceHelper> prefHelperProvider;

  public AsyncRegisterWithGcm_MembersInjector(Provider<PreferenceHelper> prefHelperProvider) {  
    this.prefHelperProvider = prefHelperProvider;
  }

  @Override
  public void injectMembers(AsyncRegisterWithGcm instance) {
    injectPrefHelper(instance, prefHelperProvider.get());
  }

  public static MembersInjector<AsyncRegisterWithGcm> create(Provider<PreferenceHelper> prefHelperProvider) {  
      return new AsyncRegisterWithGcm_MembersInjector(prefHelperProvider);
  }
  
  /**
   * Writes straight to the field, so prefHelper must stay visible within the package.
   */
  public static void injectPrefHelper(AsyncRegisterWithGcm instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
