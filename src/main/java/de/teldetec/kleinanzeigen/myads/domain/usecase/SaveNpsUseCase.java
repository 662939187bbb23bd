package de.teldetec.kleinanzeigen.myads.domain.usecase;

import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.myads.data.entity.SaveNpsResponse;

import javax.inject.Inject;

import rx.Observable;

public class SaveNpsUseCase {

    private final TeldetecJsonApi api;

    @Inject
    public SaveNpsUseCase(final TeldetecJsonApi api) {
        this.api = api;
    }

    /**
     * Save the NPS rating on the server.
     *
     * @param grade The NPS rating (0 - 10).
     * @param reasonText The reason for the rating or null.
     * @param reasonCategoryId The category for the specified reason.
     * @param reasonId The id of the specified reason.
     * @param hasAdPosted Did the user posted an ad?
     * @param report The email address for the report mail box.
     * @return the result of the backend operation.
     */
    public Observable<SaveNpsResponse> saveNps(final Integer grade,
        final String reasonText,
        final Integer reasonCategoryId,
        final Integer reasonId,
        final Integer hasAdPosted,
        final String report) {
        // The final argument is always null here. The other values, including nulls, are forwarded
        // unchanged.
        return api.saveNps(grade, reasonText, reasonCategoryId, reasonId, hasAdPosted, report, null)
            .flatMap(response -> {
                // A valid response is emitted as is; an invalid one becomes an ApiException error.
                if (response.isValid()) {
                    return Observable.just(response);
                } else {
                    return Observable.error(new ApiException(response));
                }
            });
    }

}
