/*
 * Sets the prefHelper field of an AbstractAdDetailActivity from a PreferenceHelper provider.
 * injectMembers fetches a value from the provider on each call, while the static injectPrefHelper
 * assigns a given value directly and so works without any provider; create is the same as the
 * constructor.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.activity;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import javax.inject.Provider;

public final class AbstractAdDetailActivity_MembersInjector implements MembersInjector<AbstractAdDetailActivity> {
  private final Provider<PreferenceHelper> prefHelperProvider;

  public AbstractAdDetailActivity_MembersInjector(Provider<PreferenceHelper> prefHelperProvider) {
    this.prefHelperProvider = prefHelperProvider;
  }

  @Override
  public void injectMembers(AbstractAdDetailActivity instance) {
    // get() runs on every call, so repeated injection shares one PreferenceHelper only if the
    // provider returns the same object.
    injectPrefHelper(instance, prefHelperProvider.get());
  }

  public static MembersInjector<AbstractAdDetailActivity> create(Provider<PreferenceHelper> prefHelperProvider) {
    return new AbstractAdDetailActivity_MembersInjector(prefHelperProvider);
  }

  public static void injectPrefHelper(AbstractAdDetailActivity instance, PreferenceHelper prefHelper) {
    instance.prefHelper = prefHelper;
  }
}
