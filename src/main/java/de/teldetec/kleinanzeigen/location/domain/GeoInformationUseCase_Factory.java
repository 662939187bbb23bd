/*
 * Builds GeoInformationUseCase objects from three providers: context, transformer and JSON API.
 * The providers are stored once and read only when get is called.
 */
package de.teldetec.kleinanzeigen.location.domain;

import android.content.Context;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class GeoInformationUseCase_Factory implements Factory<GeoInformationUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<GeoInformationTransformer> transformerProvider;

  private final Provider<TeldetecJsonApi> apiProvider;

  public GeoInformationUseCase_Factory(
      Provider<Context> contextProvider,
      Provider<GeoInformationTransformer> transformerProvider,
      Provider<TeldetecJsonApi> apiProvider) {
    this.contextProvider = contextProvider;
    this.transformerProvider = transformerProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * Asks each provider again on every call, so whether a new context, transformer or API comes
   * back depends on those providers.
   */
  @Override
  public GeoInformationUseCase get() {
    return newInstance(
        contextProvider.get(), transformerProvider.get(), apiProvider.get());
  }

  /**
   * Same as the constructor, kept as a static entry point for callers that build the factory.
   */
  public static GeoInformationUseCase_Factory create(
      Provider<Context> contextProvider,
      Provider<GeoInformationTransformer> transformerProvider,
      Provider<TeldetecJsonApi> apiProvider) {
    return new GeoInformationUseCase_Factory(contextProvider, transformerProvider, apiProvider);
  }

  /**
   * Builds the use case directly from ready objects, passing them in the constructor's order:
   * context, transformer, then API.
   */
  public static GeoInformationUseCase newInstance(
      Context context, GeoInformationTransformer transformer, TeldetecJsonApi api) {
    return new GeoInformationUseCase(context, transformer, api);
  }
}
