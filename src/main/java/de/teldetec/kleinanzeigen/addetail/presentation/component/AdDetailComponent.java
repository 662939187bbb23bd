/*
 * Declares the ad-detail injector, which takes its bindings from ApplicationComponent and fills
 * the injected members of the customer-ads fragment and the web view activity. Callers build it
 * with the application component, then call inject on each new host.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.component;

import dagger.Component;

import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.addetail.presentation.AdDetailScope;
import de.teldetec.kleinanzeigen.addetail.presentation.view.activity.ImmoscoutWebViewActivity;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractMoreAdsFromCustomerFragment;

@AdDetailScope
@Component(dependencies = ApplicationComponent.class)
public interface AdDetailComponent {

    void inject(AbstractMoreAdsFromCustomerFragment fragment);

    void inject(ImmoscoutWebViewActivity activity);
}
