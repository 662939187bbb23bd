/*
 * Requests a new ad number from the JSON web service and emits it as an AdNumberModel. Valid
 * responses are mapped inside the flatMap and emitted. Invalid ones end the stream with an
 * ApiException built from the response, so the mapper only ever receives valid responses.
 */
package de.teldetec.kleinanzeigen.advertise.domain.usecase;

import de.teldetec.kleinanzeigen.advertise.data.entity.mapper.AdvertiseMapper;
import de.teldetec.kleinanzeigen.advertise.presentation.model.AdNumberModel;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Inject;

import rx.Observable;

public class GetAdNumberUseCase {

  private final TeldetecJsonApi webService;
  private final AdvertiseMapper mapper;

  @Inject
  public GetAdNumberUseCase(AdvertiseMapper mapper, TeldetecJsonApi webService) {
    this.mapper = mapper;
    this.webService = webService;
  }

  public Observable<AdNumberModel> getAdNumber() {
    return webService.getAdNumber()
        .flatMap(response -> {
          if (response.isValid()) {
            return Observable.just(mapper.transform(response));
          } else {
            return Observable.error(new ApiException(response));
          }
        });
  }
}
