/*
 * Binds the application-wide objects: the Context is the application itself, and Analytics,
 * Billing, LocationFinder, Mivevel and Formatter are built from it or from a PreferenceHelper that
 * this module does not provide itself.
 */
package de.teldetec.kleinanzeigen;

import android.content.Context;

import com.ralnomex.locationservice.LocationFinder;

import dagger.Module;
import dagger.Provides;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.flavor.billing.Billing;
import de.teldetec.kleinanzeigen.data.DataModule;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.libs.Mivevel;
import de.teldetec.kleinanzeigen.util.Formatter;

import javax.inject.Singleton;

@Module(includes = { DataModule.class })
class ApplicationModule {
    // Because the constructor takes the application, the component cannot create this module
    // alone; it must be handed an instance.
    private final AbstractTeldetecApp application;

    ApplicationModule(AbstractTeldetecApp application) {
        this.application = application;
    }

    // For one component, @Singleton means each of these methods runs at most once and its result
    // is reused.
    @Provides
    @Singleton
    Context provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    Analytics provideAnalytics(Context appContext, PreferenceHelper prefHelper) {
        return new Analytics(appContext, prefHelper);
    }

    @Provides
    @Singleton
    Billing provideBilling(PreferenceHelper prefHelper) {
        return new Billing(prefHelper);
    }

    // LocationFinder has no getter on ApplicationComponent, so it reaches code only by being
    // injected.
    @Provides
    @Singleton
    LocationFinder provideLocationFinder(Context appContext) {
        return new LocationFinder(appContext);
    }

    @Provides
    @Singleton
    Mivevel provideMivevel(Context appContext) {
        return new Mivevel(appContext);
    }

    @Provides
    @Singleton
    Formatter provideFormatter(Context appContext) {
        return new Formatter(appContext);
    }
}
