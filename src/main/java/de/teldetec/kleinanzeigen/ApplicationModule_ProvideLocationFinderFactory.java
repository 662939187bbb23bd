package de.teldetec.kleinanzeigen;

import android.content.Context;

import com.ralnomex.locationservice.LocationFinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLocationFinderFactory
    implements Factory<LocationFinder> {
  private final ApplicationModule module;

  private final Provider<Context> appContextProvider;

  public ApplicationModule_ProvideLocationFinderFactory(
      ApplicationModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public LocationFinder get() {
    return Preconditions.checkNotNull(
        module.provideLocationFinder(appContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideLocationFinderFactory create(
      ApplicationModule module, Provider<Context> appContextProvider) {
    return new ApplicationModule_ProvideLocationFinderFactory(module, appContextProvider);
  }

  /** Proxies {@link ApplicationModule#provideLocationFinder(Context)}. */
  public static LocationFinder provideLocationFinder(ApplicationModule instance, Context appContext) {
    return Preconditions.checkNotNull(
        instance.provideLocationFinder(appContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
