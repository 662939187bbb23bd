/*
 * Supplies the app component's preference store each time get is called, passing it through a
 * not-null check before returning it as a plain Object.
 */
package app.provider;

import checks.NullChecks;

import app.core.AppComponent;

import app.gallery.loader.Provider;

import app.contacts2.PreferenceStore;

public final class PreferenceStoreProvider implements Provider {
    public final AppComponent component;

    public PreferenceStoreProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public final Object get() {
        PreferenceStore preferences = this.component.getPreferences();
        NullChecks.checkNotNull(preferences);
        return preferences;
    }
}
