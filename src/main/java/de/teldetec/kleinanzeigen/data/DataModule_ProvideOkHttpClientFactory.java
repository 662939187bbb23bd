/*
 * Dagger factory that supplies the OkHttpClient built by DataModule.provideOkHttpClient, either
 * through an instance via get or through the static provideOkHttpClient. Each call asks the module
 * again, so any caching lies with the module or the component.
 */
package de.teldetec.kleinanzeigen.data;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final DataModule module;

  public DataModule_ProvideOkHttpClientFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static DataModule_ProvideOkHttpClientFactory create(DataModule module) {
    return new DataModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(DataModule instance) {
    // A null from the module fails here with a NullPointerException carrying this message, instead
    // of reaching injected fields.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
