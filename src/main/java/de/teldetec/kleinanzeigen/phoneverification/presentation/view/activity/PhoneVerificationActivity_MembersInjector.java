/*
 * Sets the presenter field of a PhoneVerificationActivity during Dagger member injection. The
 * injector holds a Provider instead of a presenter, so each injectMembers call asks the provider
 * afresh. It then passes the result to the static injectPresenter, which assigns the field
 * directly, so that field has to stay visible within this package.
 */
package de.teldetec.kleinanzeigen.phoneverification.presentation.view.activity;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.phoneverification.presentation.presenter.PhoneVerificationPresenter;

import javax.inject.Provider;

public final class PhoneVerificationActivity_MembersInjector implements MembersInjector<PhoneVerificationActivity> {

    private final Provider<PhoneVerificationPresenter> presenterProvider;

    public PhoneVerificationActivity_MembersInjector(Provider<PhoneVerificationPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PhoneVerificationActivity> create(Provider<PhoneVerificationPresenter> presenterProvider) {
        return new PhoneVerificationActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PhoneVerificationActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(PhoneVerificationActivity instance, PhoneVerificationPresenter presenter) {
        instance.presenter = presenter;
    }
}
