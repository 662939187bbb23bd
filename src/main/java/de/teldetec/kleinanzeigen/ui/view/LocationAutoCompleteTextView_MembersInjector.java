/*
 * Sets the prefHelper field of a LocationAutoCompleteTextView from a PreferenceHelper provider.
 * injectMembers asks the provider for a value on each call, while the static injectPrefHelper
 * assigns a given instance directly, which needs that field to be visible within this package.
 */
package de.teldetec.kleinanzeigen.ui.view;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import javax.inject.Provider;

public final class LocationAutoCompleteTextView_MembersInjector implements MembersInjector<LocationAutoCompleteTextView> {
  private final Provider<PreferenceHelper> prefHelperProvider;

  public LocationAutoCompleteTextView_MembersInjector(Provider<PreferenceHelper> prefHelperProvider) {
    this.prefHelperProvider = prefHelperProvider;
  }

  public static MembersInjector<LocationAutoCompleteTextView> create(
      Provider<PreferenceHelper> prefHelperProvider) {
    return new LocationAutoCompleteTextView_MembersInjector(prefHelperProvider);
  }

  @Override
  public void injectMembers(LocationAutoCompleteTextView instance) {
    injectPrefHelper(instance, prefHelperProvider.get());
  }

  public static void injectPrefHelper(LocationAutoCompleteTextView instance,
      PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
