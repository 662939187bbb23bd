/*
 * Supplies the app component's Android Context each time get is called, passing it through a
 * not-null check before returning it as a plain Object.
 */
package app.provider;

import android.content.Context;

import checks.NullChecks;

import app.core.AppComponent;

import app.gallery.loader.Provider;

public final class ContextProvider implements Provider {
    public final AppComponent component;

    public ContextProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public final Object get() {
        Context context = this.component.getContext();
        NullChecks.checkNotNull(context);
        return context;
    }
}
