/*
 * Base dialog fragment whose final onCreate takes the web-service API from the app-wide component
 * held by ComponentHolder and stores it in api, for subclasses such as MessageDialog and
 * SimpleDialog to use once created.
 */
package app.dialog2;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.contacts2.PreferenceStore;
import app.core.AppComponentImpl;
import app.core.ComponentHolder;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import tracking.id.TrackingIdFactory;

public class ApiFragment extends DialogFragment {
    public TeldetecJsonApi api;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponentImpl component = ComponentHolder.instance.component;
        this.api = component.apiProvider.get();
        PreferenceStore appTracker = component.preferenceStoreProvider.get();
        TrackingIdFactory trackingIdFactory = component.trackingIdFactoryProvider.get();
    }
}
