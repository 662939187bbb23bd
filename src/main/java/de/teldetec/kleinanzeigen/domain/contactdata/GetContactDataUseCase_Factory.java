/*
 * Dagger factory for GetContactDataUseCase that takes a PreferenceHelper provider and builds a new
 * use case on each get call. The static create and newInstance methods let the generated component
 * either hold this factory or build instances directly.
 */
package de.teldetec.kleinanzeigen.domain.contactdata;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import javax.inject.Provider;

public final class GetContactDataUseCase_Factory implements Factory<GetContactDataUseCase> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public GetContactDataUseCase_Factory(Provider<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public GetContactDataUseCase get() {
    // The provider is asked again on every get call, so whether instances share one
    // PreferenceHelper depends on how that provider is scoped.
    return newInstance(preferenceHelperProvider.get());
  }

  public static GetContactDataUseCase_Factory create(
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new GetContactDataUseCase_Factory(preferenceHelperProvider);
  }

  /**
   * This bypasses the provider, so the caller supplies the PreferenceHelper itself.
   */
  public static GetContactDataUseCase newInstance(PreferenceHelper preferenceHelper) {
    return new GetContactDataUseCase(preferenceHelper);
  }
}
