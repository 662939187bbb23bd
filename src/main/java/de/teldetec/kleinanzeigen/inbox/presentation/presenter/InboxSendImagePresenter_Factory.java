/*
 * Dagger factory for the send-image presenter: it keeps one provider each for analytics, the
 * Mivevel dependency and the app context, and get pulls a value from each and passes them to
 * newInstance. create is the static entry point that wraps the three providers.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.presenter;

import android.content.Context;

import dagger.internal.Factory;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.libs.Mivevel;

import javax.inject.Provider;

public final class InboxSendImagePresenter_Factory
    implements Factory<InboxSendImagePresenter> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<Mivevel> mivevelProvider;

  private final Provider<Context> appContextProvider;

  public InboxSendImagePresenter_Factory(
      Provider<Analytics> analyticsProvider,
      Provider<Mivevel> mivevelProvider,
      Provider<Context> appContextProvider) {
    this.analyticsProvider = analyticsProvider;
    this.mivevelProvider = mivevelProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public InboxSendImagePresenter get() {
    // Takes fresh values from the providers on every call and passes them to newInstance, which
    // constructs a new presenter each time.
    return newInstance(
        analyticsProvider.get(), mivevelProvider.get(), appContextProvider.get());
  }

  public static InboxSendImagePresenter_Factory create(
      Provider<Analytics> analyticsProvider,
      Provider<Mivevel> mivevelProvider,
      Provider<Context> appContextProvider) {
    return new InboxSendImagePresenter_Factory(
        analyticsProvider, mivevelProvider, appContextProvider);
  }

  /**
   * Argument order must match the presenter constructor: analytics, mivevel, context.
   */
  public static InboxSendImagePresenter newInstance(
      Analytics analytics, Mivevel mivevel, Context appContext) {
    return new InboxSendImagePresenter(analytics, mivevel, appContext);
  }
}
