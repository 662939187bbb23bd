/*
 * Gives Dagger the OkClient binding from DataModule. get() takes the current OkHttpClient from its
 * provider and hands it to the module's provideOkClient. The static provideOkClient can also be
 * called directly with a module and client, and it throws a NullPointerException with a fixed
 * message if the module returns null.
 */
package de.teldetec.kleinanzeigen.data;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.client.OkClient;

public final class DataModule_ProvideOkClientFactory implements Factory<OkClient> {
  private final DataModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public DataModule_ProvideOkClientFactory(DataModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OkClient get() {
    // The client is requested on every call, so how many clients exist is decided by that
    // provider's scope, not here.
    return provideOkClient(module, okHttpClientProvider.get());
  }

  public static DataModule_ProvideOkClientFactory create(DataModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new DataModule_ProvideOkClientFactory(module, okHttpClientProvider);
  }

  public static OkClient provideOkClient(DataModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideOkClient(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
