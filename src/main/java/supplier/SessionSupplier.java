/*
 * Each get call asks the AppComponent for its search service, an AnalyticsTracker, then passes it
 * through ComponentChecks.checkNotNull and returns it. The value is fetched fresh on every call
 * and never cached in this supplier.
 */
package supplier;

import checks.ComponentChecks;

import app.core.AppComponent;

import app.gallery.loader.InstanceSource;

import app.tracking2.AnalyticsTracker;

public final class SessionSupplier implements InstanceSource
{
    public final AppComponent source;

    public SessionSupplier(AppComponent appComponent1)
    {
        super();
        this.source = appComponent1;
    }

    @Override
    public final Object get()
    {
        AppComponent appComponent1 = this.source;
        AnalyticsTracker searchableRepository1 = appComponent1.getSearchService();
        ComponentChecks.checkNotNull(searchableRepository1);
        return searchableRepository1;
    }
}
