/*
 * Sends a friend notification for a customer, a notification code and an app version through the
 * JSON web service, and returns the response Observable. Valid responses are emitted again
 * unchanged. An invalid one turns the stream into an error, with an ApiException built from that
 * response.
 */
package de.teldetec.kleinanzeigen.advertise.domain.usecase;

import de.teldetec.kleinanzeigen.advertise.data.entity.facebook.FacebookFriendNotificationResponse;
import de.teldetec.kleinanzeigen.advertise.data.entity.mapper.AdvertiseMapper;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Inject;

import rx.Observable;

public class FacebookFriendNotificationUseCase {

  private final TeldetecJsonApi webService;
  private final AdvertiseMapper advertiseMapper;

  @Inject
  public FacebookFriendNotificationUseCase(AdvertiseMapper advertiseMapper, TeldetecJsonApi webService) {
    this.advertiseMapper = advertiseMapper;
    this.webService = webService;
  }

  /**
   * No mapping step follows, so subscribers receive the FacebookFriendNotificationResponse itself
   * rather than a presentation model.
   */
  public Observable<FacebookFriendNotificationResponse> sendNotification(String customerId, String notificationCode, String appVersion) {
    return webService.facebookFriendNotification(customerId, notificationCode, appVersion)
        .flatMap(response -> {
          if (response.isValid()) {
            return Observable.just(response);
          } else {
            return Observable.error(new ApiException(response));
          }
        });
  }

}
