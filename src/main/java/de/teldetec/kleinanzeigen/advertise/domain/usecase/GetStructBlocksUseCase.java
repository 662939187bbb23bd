/*
 * Loads the structured input blocks for a category id from the JSON API and emits them as a
 * StructBlocksModel. It fails with an ApiException when the response is not valid.
 */
package de.teldetec.kleinanzeigen.advertise.domain.usecase;

import de.teldetec.kleinanzeigen.advertise.data.entity.mapper.AdvertiseMapper;
import de.teldetec.kleinanzeigen.advertise.presentation.model.StructBlocksModel;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Inject;

import rx.Observable;

public class GetStructBlocksUseCase {

  private final TeldetecJsonApi api;
  private final AdvertiseMapper mapper;

  @Inject
  public GetStructBlocksUseCase(AdvertiseMapper mapper, TeldetecJsonApi api) {
    this.mapper = mapper;
    this.api = api;
  }

  public Observable<StructBlocksModel> getStructBlocks(final String categoryId) {
    // defer waits until subscription to call advertiseGetStructBlocks. Each subscriber therefore
    // triggers its own request instead of reusing one created when this method ran.
    return Observable.defer(
        () -> api.advertiseGetStructBlocks(categoryId)
            .flatMap(response -> {
              if (response.isValid()) {
                return Observable.just(mapper.transform(response));
              } else {
                return Observable.error(new ApiException(response));
              }
            }));
  }

}
