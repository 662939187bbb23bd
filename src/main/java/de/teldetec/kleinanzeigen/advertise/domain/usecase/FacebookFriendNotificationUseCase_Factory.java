/*
 * Supplies FacebookFriendNotificationUseCase instances to Dagger. It holds a javax.inject Provider
 * for the mapper and one for the web service, and create is a static shortcut for the constructor.
 * newInstance passes the mapper first and the service second, matching the use case's constructor.
 */
package de.teldetec.kleinanzeigen.advertise.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.advertise.data.entity.mapper.AdvertiseMapper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class FacebookFriendNotificationUseCase_Factory implements Factory<FacebookFriendNotificationUseCase> {
  private final Provider<AdvertiseMapper> mapperProvider;

  private final Provider<TeldetecJsonApi> webServiceProvider;

  public FacebookFriendNotificationUseCase_Factory(
      Provider<AdvertiseMapper> mapperProvider,
      Provider<TeldetecJsonApi> webServiceProvider) {
    this.mapperProvider = mapperProvider;
    this.webServiceProvider = webServiceProvider;
  }

  /**
   * Both providers are asked again on each call, so whether separate use cases share a mapper or
   * service depends on how those providers are scoped.
   */
  @Override
  public FacebookFriendNotificationUseCase get() {
    return newInstance(mapperProvider.get(), webServiceProvider.get());
  }

  public static FacebookFriendNotificationUseCase_Factory create(
      Provider<AdvertiseMapper> mapperProvider, Provider<TeldetecJsonApi> webServiceProvider) {
    return new FacebookFriendNotificationUseCase_Factory(mapperProvider, webServiceProvider);
  }

  public static FacebookFriendNotificationUseCase newInstance(
      AdvertiseMapper mapper, TeldetecJsonApi webService) {
    return new FacebookFriendNotificationUseCase(mapper, webService);
  }
}
