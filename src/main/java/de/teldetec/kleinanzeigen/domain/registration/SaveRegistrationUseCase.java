/*
 * Saves a registration through the web service and emits the transformed result. The API call is
 * deferred until subscription. The response is then checked for validity and for an OK result
 * code, and only then passed to the injected transformer. Any other response becomes an
 * ExtendedApiException error.
 */
package de.teldetec.kleinanzeigen.domain.registration;

import de.teldetec.kleinanzeigen.data.webservice.ExtendedApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.model.registration.SaveRegistrationResultModel;

import javax.inject.Inject;

import rx.Observable;

public class SaveRegistrationUseCase {

    private final TeldetecJsonApi api;
    private SaveRegistrationTransformer transformer;

    @Inject
    public SaveRegistrationUseCase(SaveRegistrationTransformer transformer, TeldetecJsonApi api) {
        this.transformer = transformer;
        this.api = api;
    }

    public Observable<SaveRegistrationResultModel> gallaLinSaveRegistration(String email, String lastName,
                                                                              String firstName,
                                                                              int salutationCode,
                                                                              String adNumber) {
        // defer postpones the API call until subscription, so building the Observable sends
        // nothing, and each new subscriber triggers its own request.
        return Observable.defer(() -> api.gallaLinSaveRegistration(email, lastName, firstName, salutationCode, adNumber)
                .flatMap(saveRegistrationResult -> {
                    // Success needs both a valid response and an OK result code. The exception's
                    // second argument is true only when isValid fails. For example, a valid
                    // response with a bad result code gives false.
                    if (saveRegistrationResult.isValid() && saveRegistrationResult.isResultCodeOk()) {
                        return Observable.just(transformer.transform(saveRegistrationResult));
                    }
                    return Observable.error(new ExtendedApiException(saveRegistrationResult, !saveRegistrationResult.isValid()));
                })
        );
    }
}
