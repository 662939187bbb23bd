/*
 * Reacts to the location client's connection state on behalf of LocationPresenter. On connect it
 * builds one location request and checks the device location settings through a settings client. A
 * successful check lets LocationTaskListener start the locate service, while a failure goes to
 * ResolutionListener; both run on the main thread. A suspended connection is reported to the view
 * as GOOGLE_API_ERROR.
 */
package app.location;

import android.app.Activity;
import android.os.Bundle;
import android.os.WorkSource;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import api.Api;
import api.ApiClient;
import api.ApiHandle;
import api.internal.TaskApiCall;

import enumutil.OrdinalMatcher;

import fusedlocation.LocationApis;
import fusedlocation.SettingsRequest;

import location.LocationError;

import locationinternal.CheckSettingsCall;
import locationinternal.SettingsClientImpl;

import resolution.ResolutionListener;

import tasks.MainThreadExecutor;
import tasks.TaskExecutors;
import tasks.TaskImpl;

import validation.Checks;

public final class LocationConnectionCallbacks implements ApiClient.ConnectionCallbacks {

    public final LocationPresenter presenter;

    public LocationConnectionCallbacks(LocationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // release() nulls the presenter's client and activity. A connection callback arriving
        // after that does nothing.
        if (presenter.googleApiClient == null || presenter.activity == null) {
            return;
        }

        LocationRequest locationRequest = new LocationRequest(102, 3600000L, 600000L, 0L, Long.MAX_VALUE, Long.MAX_VALUE,
                Integer.MAX_VALUE, 0.0F, true, 3600000L, 0, 0, null, false, new WorkSource(), null);
        int priority;
        // The priority comes from OrdinalMatcher: 100 for the first match, 102 for the second,
        // otherwise 105. It is validated before being stored on the request, replacing the 102
        // given to the constructor.
        if (OrdinalMatcher.matches(1, 2)) {
            priority = 100;
        } else if (OrdinalMatcher.matches(2, 2)) {
            priority = 102;
        } else {
            priority = 105;
        }
        Checks.checkPriority(priority);
        locationRequest.r = priority;

        // check the location settings; on success the locate service is started
        ArrayList locationRequests = new ArrayList<>();
        // The settings request carries exactly this one location request.
        locationRequests.add(locationRequest);
        Activity activity = presenter.activity;
        Api<Api.Options.NoOptions> locationApi = LocationApis.API;
        ApiHandle settingsClient = new SettingsClientImpl(activity);
        SettingsRequest settingsRequest = new SettingsRequest(locationRequests, true, false);
        TaskApiCall.Builder callBuilder = new TaskApiCall.Builder<>();
        callBuilder.operation = new CheckSettingsCall(settingsRequest);
        callBuilder.methodKey = 2426;
        TaskImpl result = settingsClient.execute(0, callBuilder.build());
        LocationTaskListener successListener = new LocationTaskListener(presenter);
        MainThreadExecutor executor = TaskExecutors.MAIN_THREAD;
        result.addOnSuccessListener(executor, successListener);
        result.addOnFailureListener(executor, new ResolutionListener(1, presenter));
    }

    @Override
    public void onConnectionSuspended(int i) {
        // After release() the view is null, so a suspension that arrives late is ignored instead
        // of throwing.
        if (presenter.view == null) {
            return;
        }

        presenter.view.showError(presenter.requestId, LocationError.GOOGLE_API_ERROR);
    }
}
