/*
 * Fills LocationSuggestionAdapter's injected fields from two providers. injectMembers asks each
 * provider for a value and hands it to the matching static setter, which writes the adapter's
 * package-private field directly. The static setters and create allow the same wiring without
 * building the injector by hand.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class LocationSuggestionAdapter_MembersInjector
    implements MembersInjector<LocationSuggestionAdapter> {
    private final Provider<TeldetecJsonApi> jsonApiProvider;

    private final Provider<PreferenceHelper> prefHelperProvider;

    public LocationSuggestionAdapter_MembersInjector(
        Provider<TeldetecJsonApi> jsonApiProvider,
        Provider<PreferenceHelper> prefHelperProvider) {
        this.jsonApiProvider = jsonApiProvider;
        this.prefHelperProvider = prefHelperProvider;
    }

    public static MembersInjector<LocationSuggestionAdapter> create(
        Provider<TeldetecJsonApi> jsonApiProvider,
        Provider<PreferenceHelper> prefHelperProvider) {
        return new LocationSuggestionAdapter_MembersInjector(jsonApiProvider, prefHelperProvider);
    }

    /**
     * Calls each provider once per injected instance, so whatever each provider returns decides
     * whether adapters share the same objects.
     */
    @Override
    public void injectMembers(LocationSuggestionAdapter instance) {
        injectJsonApi(instance, jsonApiProvider.get());
        injectPrefHelper(instance, prefHelperProvider.get());
    }

    /**
     * Works only because the field is package-private and this class sits in the adapter's
     * package.
     */
    public static void injectJsonApi(LocationSuggestionAdapter instance, TeldetecJsonApi jsonApi) {
        instance.jsonApi = jsonApi;
    }

    public static void injectPrefHelper(LocationSuggestionAdapter instance,
                                        PreferenceHelper prefHelper) {
        instance.prefHelper = prefHelper;
    }
}
