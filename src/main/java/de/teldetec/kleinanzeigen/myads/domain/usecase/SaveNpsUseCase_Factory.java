/*
 * Creates SaveNpsUseCase objects for Dagger: get reads the single api provider and passes the
 * result through newInstance to the constructor, producing a new use case on each call.
 */
package de.teldetec.kleinanzeigen.myads.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class SaveNpsUseCase_Factory implements Factory<SaveNpsUseCase> {
  private final Provider<TeldetecJsonApi> apiProvider;

  public SaveNpsUseCase_Factory(
      Provider<TeldetecJsonApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SaveNpsUseCase get() {
    return newInstance(apiProvider.get());
  }

  public static SaveNpsUseCase_Factory create(
      Provider<TeldetecJsonApi> apiProvider) {
    return new SaveNpsUseCase_Factory(apiProvider);
  }

  public static SaveNpsUseCase newInstance(
      TeldetecJsonApi api) {
    return new SaveNpsUseCase(api);
  }
}
