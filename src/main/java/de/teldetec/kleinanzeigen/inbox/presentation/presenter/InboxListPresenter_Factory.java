/*
 * Dagger factory for the inbox list presenter: it holds one provider per constructor dependency.
 * get pulls a value from each provider and passes them to newInstance, which calls the
 * package-visible constructor. create builds the factory from the three providers, in the order
 * account data, context, analytics.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.presenter;

import android.content.Context;

import dagger.internal.Factory;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.gallalin.domain.GetAccountDataUseCase;

import javax.inject.Provider;

public final class InboxListPresenter_Factory implements Factory<InboxListPresenter> {
  private final Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<Analytics> analyticsProvider;

  public InboxListPresenter_Factory(
      Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider,
      Provider<Context> appContextProvider,
      Provider<Analytics> analyticsProvider) {
    this.getAccountDataUseCaseProvider = getAccountDataUseCaseProvider;
    this.appContextProvider = appContextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public InboxListPresenter get() {
    // Asks every provider again on each call and caches nothing here, so each call constructs a
    // new presenter.
    return newInstance(
        getAccountDataUseCaseProvider.get(), appContextProvider.get(), analyticsProvider.get());
  }

  public static InboxListPresenter_Factory create(
      Provider<GetAccountDataUseCase> getAccountDataUseCaseProvider,
      Provider<Context> appContextProvider,
      Provider<Analytics> analyticsProvider) {
    return new InboxListPresenter_Factory(
        getAccountDataUseCaseProvider, appContextProvider, analyticsProvider);
  }

  /**
   * Public entry point for building the presenter with explicit arguments, since its constructor
   * is package-private.
   */
  public static InboxListPresenter newInstance(
      GetAccountDataUseCase getAccountDataUseCase, Context appContext, Analytics analytics) {
    return new InboxListPresenter(getAccountDataUseCase, appContext, analytics);
  }
}
