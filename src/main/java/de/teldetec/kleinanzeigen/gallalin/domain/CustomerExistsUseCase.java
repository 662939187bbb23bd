/*
 * Asks the web service whether a customer with the given email exists and maps the reply through
 * CustomerExistsTransformer into a CustomerExistsModel. A reply counts as success only when it is
 * valid and its result code is OK; otherwise the stream fails with an ApiException.
 */
package de.teldetec.kleinanzeigen.gallalin.domain;

import de.teldetec.kleinanzeigen.gallalin.model.CustomerExistsModel;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Inject;

import rx.Observable;

public class CustomerExistsUseCase {

    private final TeldetecJsonApi api;
    private CustomerExistsTransformer transformer;

    @Inject
    public CustomerExistsUseCase(CustomerExistsTransformer transformer, TeldetecJsonApi api) {
        this.transformer = transformer;
        this.api = api;
    }

    public Observable<CustomerExistsModel> customerExists(String email) {
        // defer postpones the cusExists call until subscription and repeats it for each
        // subscriber, so building the Observable does nothing by itself.
        return Observable.defer(() -> api.cusExists(email)
                .flatMap(response -> {
                    if (response.isValid() && response.isResultCodeOk()) {
                        return Observable.just(transformer.transform(response));
                    }

                    return Observable.error(new ApiException(response));
                }));
    }

}
