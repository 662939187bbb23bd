/*
 * Builds InboxConversationPresenter instances for Dagger. The four providers are stored when the
 * factory is constructed. Each get() call then asks every provider for a value and passes the
 * results to the presenter's constructor through newInstance.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.presenter;

import android.content.Context;

import dagger.internal.Factory;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.libs.Mivevel;

import javax.inject.Provider;

public final class InboxConversationPresenter_Factory implements Factory<InboxConversationPresenter> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<Mivevel> mivevelProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<PreferenceHelper> prefHelperProvider;

  public InboxConversationPresenter_Factory(
      Provider<Analytics> analyticsProvider,
      Provider<Mivevel> mivevelProvider,
      Provider<Context> appContextProvider,
      Provider<PreferenceHelper> prefHelperProvider) {
    this.analyticsProvider = analyticsProvider;
    this.mivevelProvider = mivevelProvider;
    this.appContextProvider = appContextProvider;
    this.prefHelperProvider = prefHelperProvider;
  }

  @Override
  public InboxConversationPresenter get() {
    // Provider values are passed in constructor order: analytics, Mivevel, app context, then
    // preference helper.
    return newInstance(analyticsProvider.get(), mivevelProvider.get(), appContextProvider.get(), prefHelperProvider.get());
  }

  /**
   * Only wraps the four providers in a new factory. No provider is queried until get() is called.
   */
  public static InboxConversationPresenter_Factory create(
      Provider<Analytics> analyticsProvider,
      Provider<Mivevel> mivevelProvider,
      Provider<Context> appContextProvider,
      Provider<PreferenceHelper> prefHelperProvider) {
    return new InboxConversationPresenter_Factory(analyticsProvider, mivevelProvider, appContextProvider, prefHelperProvider);
  }

  /**
   * Builds the presenter straight from values that are already resolved, without going through the
   * providers. The Mivevel argument is named similility here and fills the presenter's second
   * constructor slot.
   */
  public static InboxConversationPresenter newInstance(Analytics analytics, Mivevel similility, Context appContext, PreferenceHelper prefHelper) {
    return new InboxConversationPresenter(analytics, similility, appContext, prefHelper);
  }
}
