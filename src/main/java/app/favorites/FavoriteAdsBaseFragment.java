/*
 * Gives favorite-ad fragments a TeldetecJsonApi and a PreferenceStore, taken in onCreate from the
 * providers on ComponentHolder.INSTANCE.appComponent.
 */
package app.favorites;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.contacts2.PreferenceStore;
import app.core.AppComponentImpl;
import app.core.ComponentHolder;
import app.storage2.AdRepository;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

/**
 * The class to serve as base fragment for favorite ads
 */
public abstract class FavoriteAdsBaseFragment extends Fragment {

    public TeldetecJsonApi teldetecJsonApi;
    public PreferenceStore userRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Subclasses must let this onCreate run before they use teldetecJsonApi or userRepository,
        // because both fields stay null until the lines below run.
        super.onCreate(savedInstanceState);
        AppComponentImpl appComponent = ComponentHolder.INSTANCE.appComponent;
        teldetecJsonApi = appComponent.teldetecJsonApiProvider.get();
        userRepository = appComponent.preferenceStoreProvider.get();
        AdRepository adRepository = appComponent.adRepositoryProvider.get();
    }
}
