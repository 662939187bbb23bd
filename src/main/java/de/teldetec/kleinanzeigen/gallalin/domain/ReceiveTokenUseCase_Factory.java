/*
 * Builds ReceiveTokenUseCase instances for the dependency graph, taking the OkHttpClient from a
 * Provider.
 */
package de.teldetec.kleinanzeigen.gallalin.domain;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiveTokenUseCase_Factory
    implements Factory<ReceiveTokenUseCase> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ReceiveTokenUseCase_Factory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ReceiveTokenUseCase get() {
    // Asks the provider for a client on every get call, so each call yields a new use case object.
    return new ReceiveTokenUseCase(okHttpClientProvider.get());
  }

  public static ReceiveTokenUseCase_Factory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new ReceiveTokenUseCase_Factory(okHttpClientProvider);
  }

  /** Proxies {@link ReceiveTokenUseCase#ReceiveTokenUseCase(OkHttpClient)}. */
  public static ReceiveTokenUseCase newReceiveTokenUseCase(OkHttpClient okHttpClient) {
    // Builds an instance directly from a client the caller already has, bypassing the provider.
    return new ReceiveTokenUseCase(okHttpClient);
  }
}
