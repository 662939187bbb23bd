/*
 * Dagger members injector that fills the presenter and billing fields of an already constructed
 * AbstractMainActivity from two providers. Callers get an instance through create and then call
 * injectMembers on the activity. The static inject methods perform the same field writes without
 * needing an injector instance.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import dagger.MembersInjector;

import de.teldetec.flavor.billing.Billing;
import de.teldetec.flavor.main.presentation.presenter.MainPresenter;

import javax.inject.Provider;

public final class AbstractMainActivity_MembersInjector
        implements MembersInjector<AbstractMainActivity> {
    private final Provider<MainPresenter> presenterProvider;

    private final Provider<Billing> billingProvider;

    public AbstractMainActivity_MembersInjector(Provider<MainPresenter> presenterProvider,
            Provider<Billing> billingProvider) {
        this.presenterProvider = presenterProvider;
        this.billingProvider = billingProvider;
    }

    public static MembersInjector<AbstractMainActivity> create(
            Provider<MainPresenter> presenterProvider, Provider<Billing> billingProvider) {
        return new AbstractMainActivity_MembersInjector(presenterProvider, billingProvider);
    }

    @Override
    public void injectMembers(AbstractMainActivity instance) {
        // Each call asks both providers with get, presenter first and billing second, and assigns
        // whatever they return.
        injectPresenter(instance, presenterProvider.get());
        injectBilling(instance, billingProvider.get());
    }

    /**
     * The field is assigned directly, so presenter on AbstractMainActivity must be visible from
     * this package; if it were made private, this line would no longer compile.
     */
    public static void injectPresenter(AbstractMainActivity instance, MainPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectBilling(AbstractMainActivity instance, Billing billing) {
        instance.billing = billing;
    }
}
