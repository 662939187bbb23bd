/*
 * Fills MyAdsActivity's injected field: each injectMembers call takes a PreferenceHelper from the
 * provider and writes it through the static helper.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.activity;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import javax.inject.Provider;

public final class MyAdsActivity_MembersInjector implements MembersInjector<MyAdsActivity> {
  private final Provider<PreferenceHelper> prefHelperProvider;

  public MyAdsActivity_MembersInjector(Provider<PreferenceHelper> prefHelperProvider) {
    this.prefHelperProvider = prefHelperProvider;
  }

  public static MembersInjector<MyAdsActivity> create(Provider<PreferenceHelper> prefHelperProvider) {
    return new MyAdsActivity_MembersInjector(prefHelperProvider);
  }

  @Override
  public void injectMembers(MyAdsActivity instance) {
    injectPrefHelper(instance, prefHelperProvider.get());
  }

  /**
   * Assigns the package-private field directly, which works because this class shares the
   * activity's package.
   */
  public static void injectPrefHelper(MyAdsActivity instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
