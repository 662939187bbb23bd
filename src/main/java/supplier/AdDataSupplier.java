/*
 * Each get call asks the AppComponent for its listing repository, a BillingController, then passes
 * it through ComponentChecks.checkNotNull and returns it. Nothing is cached, so every call
 * reflects what the component returns at that moment.
 */
package supplier;

import app.subscription.purchase.BillingController;

import checks.ComponentChecks;

import app.core.AppComponent;

import app.gallery.loader.InstanceSource;

public final class AdDataSupplier implements InstanceSource
{
    public final AppComponent source;

    public AdDataSupplier(AppComponent appComponent1)
    {
        super();
        this.source = appComponent1;
    }

    @Override
    public final Object get()
    {
        AppComponent appComponent1 = this.source;
        BillingController adsConsentController1 = appComponent1.getListingRepository();
        ComponentChecks.checkNotNull(adsConsentController1);
        return adsConsentController1;
    }
}
