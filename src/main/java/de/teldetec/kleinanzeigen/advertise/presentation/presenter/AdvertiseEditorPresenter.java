/*
 * Drives the advertise editor screen. It tells the bound view which struct blocks to show and
 * checks the structured data and the description length, turning the results into error markers,
 * scrolling and an optional popup. It also starts a location lookup through LocateUserService once
 * location services and the fine-location permission are confirmed, and receives the answer as a
 * sticky EventBus event. bindView must run before any method that updates the screen, and onStart
 * and onStop bracket the time in which the location result is delivered.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralnomex.locationservice.LocationFinder;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.AdvertiseScope;
import de.teldetec.kleinanzeigen.advertise.presentation.model.StructBlocksModel;
import de.teldetec.kleinanzeigen.advertise.presentation.view.AdvertiseEditorView;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseEditorFragment;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponseEvent;
import de.teldetec.kleinanzeigen.location.data.entity.GeoInformationResponse;
import de.teldetec.kleinanzeigen.location.domain.GeoInformationTransformer;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationModel;
import de.teldetec.kleinanzeigen.service.LocateUserService;
import de.teldetec.kleinanzeigen.util.LocationUtil;
import de.teldetec.kleinanzeigen.util.TextUtil;

import icepick.Icepick;

import java.util.List;

import javax.inject.Inject;

/**
 * <p>Presenter for {@link AdvertiseEditorFragment}.</p>
 */
@AdvertiseScope
public class AdvertiseEditorPresenter {

    /**
     * Set by bindView. The methods that update the screen dereference it, so calling them before
     * bindView throws a NullPointerException.
     */
    private AdvertiseEditorView view;
    /**
     * Written both by the constructor and by field injection, so both paths set this same field.
     */
    @Inject
    Context context;

    @Inject
    AdvertiseEditorPresenter(final Context context) {
        this.context = context;
    }

    public void bindView(final AdvertiseEditorView view) {
        this.view = view;
    }

    public void onCreate(final Bundle savedInstanceState) {
        Icepick.restoreInstanceState(this, savedInstanceState);

        // Drops a location result left on the bus by an earlier lookup, so the registerSticky call
        // in onStart cannot fill a new screen with a stale location.
        EventBus.getDefault().removeStickyEvent(GetLocationResponseEvent.class);
    }

    public void onStart() {
        // registerSticky also hands over the latest sticky GetLocationResponseEvent at once, so a
        // lookup that finished while the screen was stopped is still applied.
        EventBus.getDefault().registerSticky(this);
    }

    public void onStop() {
        EventBus.getDefault().unregister(this);
    }

    public void onViewLoaded(final String description, final StructBlocksModel structBlocksModel,
                             final boolean isElvoTecSliderVisible,
                             final boolean validateOnStart) {
        // Show component views/create views filled with struct block data
        view.showStructBlocks(structBlocksModel, isElvoTecSliderVisible);

        // The start-up check runs without the popup: invalid fields are marked and scrolled to,
        // but no dialog interrupts the user.
        if (validateOnStart) {
            validate(structBlocksModel, description, false);
        }
    }

    /**
     * Used when there are no struct blocks, so only the description is checked and no scrolling
     * happens.
     */
    public void onViewLoaded(final String description, final boolean validateOnStart) {
        if (validateOnStart && isDescriptionInvalid(description)) {
            showDescriptionError();
        }
    }

    public void onBackClicked() {
        view.finishWithoutResult();
    }

    public void onContinueClicked(final StructBlocksModel structBlocksModel, final String description) {
        if (validate(structBlocksModel, description, true)) {
            view.finishWithResult(structBlocksModel, description, true);
        }
    }

    /**
     * Runs both checks to the end, so every error is marked in one pass. Scrolling prefers the
     * struct data: if both the data and the description are invalid, both are marked but the view
     * scrolls to the data entry. The popup appears only for invalid data, and only when showPopup
     * is true.
     */
    private boolean validate(final StructBlocksModel structBlocksModel, final String description,
                             final boolean showPopup) {
        boolean isValid = true;

        boolean isDataInvalid = false;
        // The -1 never reaches the view, because scrollToDataView runs only after a non-empty list
        // has overwritten it.
        Integer topViewType = -1;
        if (structBlocksModel != null) {
            List<Integer> invalidViews = structBlocksModel.validate();
            if (!invalidViews.isEmpty()) {
                isDataInvalid = true;
                view.showDataError(invalidViews);
                topViewType = invalidViews.get(0);
            }
        }

        boolean isDescriptionInvalid = isDescriptionInvalid(description);
        if (isDescriptionInvalid) {
            showDescriptionError();
        }

        // Scroll down if any fields are invalid
        if (isDataInvalid) {
            view.scrollToDataView(topViewType);
        } else if (isDescriptionInvalid) {
            view.scrollToDescription();
        }

        // Show dialog with incomplete data error
        if (isDataInvalid && showPopup) {
            view.showDataIncompletePopup();
        }

        if (isDataInvalid || isDescriptionInvalid) {
            isValid = false;
        }

        return isValid;
    }

    private boolean isDescriptionInvalid(final String description) {
        // These 15 and 5000 limits must match the ones formatted into the message in
        // showDescriptionError.
        return !TextUtil.isLengthWithinRange(description, 15, 5000);
    }

    private void showDescriptionError() {
        view.showDescriptionError(context.getString(R.string.advertise_error_description_length,
                15, 5000));
    }

    /**
     * The onEventMainThread name makes EventBus deliver this on the main thread, which makes the
     * view calls here legal.
     */
    public void onEventMainThread(final GetLocationResponseEvent event) {
        // Clearing the sticky event after use stops the next registerSticky from applying the same
        // result again.
        EventBus.getDefault().removeStickyEvent(event);

        view.setLocationLoading(false);

        GeoInformationModel model =
                new GeoInformationTransformer().transform(event.getResponse());
        // A location is accepted only if no unknown error is flagged, the response result code is
        // OK and the model holds at least one location. Any other case shows the generic error.
        if (!event.isUnknownError() && event.getResponse().isResultCodeOk() && model.hasLocations()) {
            // Get first location and set as location
            GeoInformationItemModel firstLocation = model.getFirstLocation();

            // A first result outside the DACH area gets its own error, and the location field is
            // left unchanged.
            if (!LocationUtil.isCountryInDachArea(firstLocation.getCountry(), context)) {
                view.showLocationOutsideDachError();
                return;
            }

            view.setLocation(firstLocation);
        } else {
            view.showGetLocationError();
        }
    }

    public void onClickLocate(final Activity activity) {
        // There are three outcomes. If services are off, a snackbar is shown. If the permission is
        // granted, the lookup service starts. Otherwise the view shows either the rationale or the
        // permission request, as ActivityCompat advises.
        if (LocationFinder.isLocationServicesEnabled(context)) {
            // Permission granted?
            if (ContextCompat.checkSelfPermission(context,
                                                  Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {

                // The loading state is cleared in onEventMainThread whatever the response turns
                // out to be.
                view.setLocationLoading(true);
                final Intent intent = new Intent(context, LocateUserService.class);
                intent.putExtra("LocateUserService.callerExtra", 6);
                context.startService(intent);
            } else {
                // Should we show an explanation
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                                                                        Manifest.permission
                                                                                .ACCESS_FINE_LOCATION)) {
                    view.showLocationPermissionExplanation();
                } else {
                    view.requestLocationPermission();
                }
            }
        } else {
            // Show snackbar for hint
            view.showLocationServicesDeactivatedSnackbar();
        }
    }

    /**
     * The sticky event type that carries the geo-information response; this presenter registers
     * for it and clears it.
     */
    public static class GetLocationResponseEvent extends
            AbstractJsonApiResponseEvent<GeoInformationResponse> {

    }
}
