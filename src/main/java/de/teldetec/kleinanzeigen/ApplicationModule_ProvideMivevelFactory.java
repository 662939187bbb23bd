package de.teldetec.kleinanzeigen;

import android.content.Context;

import de.teldetec.kleinanzeigen.libs.Mivevel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMivevelFactory
    implements Factory<Mivevel> {
  private final ApplicationModule module;

  private final Provider<Context> appContextProvider;

  public ApplicationModule_ProvideMivevelFactory(
      ApplicationModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public Mivevel get() {
    return Preconditions.checkNotNull(
        module.provideMivevel(appContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideMivevelFactory create(
      ApplicationModule module, Provider<Context> appContextProvider) {
    return new ApplicationModule_ProvideMivevelFactory(module, appContextProvider);
  }

  /** Proxies {@link ApplicationModule#provideMivevel(Context)}. */
  public static Mivevel provideMivevel(ApplicationModule instance, Context appContext) {
    return Preconditions.checkNotNull(
        instance.provideMivevel(appContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
