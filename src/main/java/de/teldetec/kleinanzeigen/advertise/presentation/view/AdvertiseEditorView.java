/*
 * Contract for the ad editor screen: it shows structured blocks, location and description, flags
 * per-question data errors and scrolls to the affected field, and handles location permission and
 * service states. It finishes either without a result or with the edited blocks, the description
 * and a photo-deletion flag.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view;

import de.teldetec.kleinanzeigen.advertise.presentation.model.StructBlocksModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

import java.util.List;

public interface AdvertiseEditorView {

    void finishWithoutResult();

    void finishWithResult(StructBlocksModel structBlocks, String description,
                          boolean deletePhotos);

    void scrollToDescription();

    /**
     * Takes a boxed Integer, so a null question id can be passed.
     */
    void scrollToDataView(Integer questionId);

    void showDataError(List<Integer> questionsWithError);

    void showDataIncompletePopup();

    void showStructBlocks(StructBlocksModel structBlocks, boolean showSnackbar);

    void setLocation(GeoInformationItemModel structure);

    void showLocationOutsideDachError();

    void requestLocationPermission();

    void showLocationPermissionExplanation();

    void showGetLocationError();

    void showLocationServicesDeactivatedSnackbar();

    void showDescriptionError(String errorMessage);

    void showProgressBar(boolean show);

    void setLocationLoading(boolean loading);
}
