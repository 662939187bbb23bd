/*
 * Dagger members injector for LocationInput. Each injectMembers call takes a PreferenceHelper from
 * the provider and writes it straight into the instance's prefHelper field, so that field must be
 * visible from this package.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import javax.inject.Provider;

public final class LocationInput_MembersInjector implements MembersInjector<LocationInput> {
  private final Provider<PreferenceHelper> prefHelperProvider;

  public LocationInput_MembersInjector(Provider<PreferenceHelper> prefHelperProvider) {
    this.prefHelperProvider = prefHelperProvider;
  }

  public static MembersInjector<LocationInput> create(
      Provider<PreferenceHelper> prefHelperProvider) {
    return new LocationInput_MembersInjector(prefHelperProvider);
  }

  @Override
  public void injectMembers(LocationInput instance) {
    // The provider is asked again on every call; whether it hands back a shared instance depends
    // on its binding.
    injectPrefHelper(instance, prefHelperProvider.get());
  }

  public static void injectPrefHelper(LocationInput instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
