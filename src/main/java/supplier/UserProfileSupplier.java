/*
 * Each get call asks the AppComponent for its PreferenceStore, then passes it through
 * ComponentChecks.checkNotNull and returns it. The store is looked up again on every call and not
 * kept here.
 */
package supplier;

import checks.ComponentChecks;

import app.core.AppComponent;

import app.gallery.loader.InstanceSource;

import app.contacts2.PreferenceStore;

public final class UserProfileSupplier implements InstanceSource
{
    public final AppComponent source;

    public UserProfileSupplier(AppComponent appComponent1)
    {
        super();
        this.source = appComponent1;
    }

    @Override
    public final Object get()
    {
        AppComponent appComponent1 = this.source;
        PreferenceStore nullStorage1 = appComponent1.getPreferences();
        ComponentChecks.checkNotNull(nullStorage1);
        return nullStorage1;
    }
}
