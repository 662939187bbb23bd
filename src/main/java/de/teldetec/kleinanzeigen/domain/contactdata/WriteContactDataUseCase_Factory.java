/*
 * Dagger factory for WriteContactDataUseCase, matching the read-side factory: it takes a
 * PreferenceHelper provider and builds a new use case per get call. Its static create wraps a
 * provider in a factory, and newInstance builds a use case from a PreferenceHelper that is already
 * at hand.
 */
package de.teldetec.kleinanzeigen.domain.contactdata;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import javax.inject.Provider;

public final class WriteContactDataUseCase_Factory implements Factory<WriteContactDataUseCase> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public WriteContactDataUseCase_Factory(Provider<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public WriteContactDataUseCase get() {
    // A fresh use case is built on each call, with whatever PreferenceHelper the provider returns
    // at that moment.
    return newInstance(preferenceHelperProvider.get());
  }

  public static WriteContactDataUseCase_Factory create(
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new WriteContactDataUseCase_Factory(preferenceHelperProvider);
  }

  public static WriteContactDataUseCase newInstance(PreferenceHelper preferenceHelper) {
    return new WriteContactDataUseCase(preferenceHelper);
  }
}
