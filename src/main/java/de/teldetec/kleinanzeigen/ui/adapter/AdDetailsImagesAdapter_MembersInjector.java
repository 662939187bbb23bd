/*
 * Dagger members injector that sets the prefHelper field of AdDetailsImagesAdapter, which it can
 * assign directly because the field is package-private and this class shares its package.
 * injectMembers asks the provider for a value on every call, so the provider's scope decides
 * whether adapters share one PreferenceHelper.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import javax.inject.Provider;

public final class AdDetailsImagesAdapter_MembersInjector
        implements MembersInjector<AdDetailsImagesAdapter> {
  private final Provider<PreferenceHelper> prefHelperProvider;

  public AdDetailsImagesAdapter_MembersInjector(Provider<PreferenceHelper> prefHelperProvider) {
    this.prefHelperProvider = prefHelperProvider;
  }

  public static MembersInjector<AdDetailsImagesAdapter> create(
      Provider<PreferenceHelper> prefHelperProvider) {
    return new AdDetailsImagesAdapter_MembersInjector(prefHelperProvider);
  }

  @Override
  public void injectMembers(AdDetailsImagesAdapter instance) {
    injectPrefHelper(instance, prefHelperProvider.get());
  }

  public static void injectPrefHelper(AdDetailsImagesAdapter instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
