/*
 * Fetches the insert info for a customer id from the JSON web service as an RxJava Observable.
 * Each response is checked with isValid. A valid one goes on to the mapper and is emitted as a
 * CusInfoForInsertModel. An invalid one ends the stream with an ApiException that carries the
 * response.
 */
package de.teldetec.kleinanzeigen.advertise.domain.usecase;

import de.teldetec.kleinanzeigen.advertise.data.entity.mapper.AdvertiseMapper;
import de.teldetec.kleinanzeigen.advertise.presentation.model.CusInfoForInsertModel;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Inject;

import rx.Observable;

public class CusInfoForInsertUseCase {

  private final TeldetecJsonApi webService;
  private final AdvertiseMapper mapper;

  @Inject
  public CusInfoForInsertUseCase(AdvertiseMapper advertiseMapper, TeldetecJsonApi webService) {
    this.mapper = advertiseMapper;
    this.webService = webService;
  }

  public Observable<CusInfoForInsertModel> getCustomerInfoForInsert(String custId) {
    return webService.cusInfoForInsert(custId)
        .flatMap(response -> {
          if (response.isValid()) {
            return Observable.just(response);
          } else {
            return Observable.error(new ApiException(response));
          }
        })
        .map(mapper::transform);
  }

}
