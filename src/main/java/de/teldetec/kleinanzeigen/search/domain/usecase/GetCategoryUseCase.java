/*
 * Fetches one category by requesting its parent's category data in search mode, then letting the
 * transformer pick the requested id out of the response. Because of the defer, the request starts
 * only on subscription, and each subscriber starts its own request.
 */
package de.teldetec.kleinanzeigen.search.domain.usecase;

import de.teldetec.kleinanzeigen.data.webservice.ExtendedApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.category.Category;
import de.teldetec.kleinanzeigen.search.domain.transformer.GetCategoryTransformer;

import javax.inject.Inject;

import rx.Observable;

public class GetCategoryUseCase {
    private final TeldetecJsonApi api;
    private final GetCategoryTransformer transformer;

    @Inject
    public GetCategoryUseCase(TeldetecJsonApi api, GetCategoryTransformer transformer) {
        this.api = api;
        this.transformer = transformer;
    }

    public Observable<Category> getCategory(final String categoryId) {
        final int lastChar = categoryId.lastIndexOf('_');
        // The parent id is everything before the last underscore, so "12_34_56" gives "12_34", and
        // an id without an underscore, such as "12", uses "0".
        final String parentId = lastChar != -1 ? categoryId.substring(0, lastChar) : "0";

        return Observable.defer(
                () -> api.getCategory(parentId, "search")
                        .flatMap(response -> {
                            if (response.isValid() && response.isResultCodeOk()) {
                                return Observable.just(transformer.transform(response, categoryId));
                            } else {
                                // The flag is true when the response failed validation, as opposed
                                // to only carrying a bad result code.
                                return Observable.error(new ExtendedApiException(response, !response.isValid()));
                            }
                        })
        );
    }
}
