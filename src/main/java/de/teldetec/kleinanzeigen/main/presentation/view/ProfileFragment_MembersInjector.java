/*
 * Dagger members injector that assigns a ProfilePresenter to a ProfileFragment. create builds it
 * around one provider, and injectMembers takes one presenter from that provider and writes it
 * through the static setter.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.main.presentation.presenter.ProfilePresenter;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
    private final Provider<ProfilePresenter> presenterProvider;

    public ProfileFragment_MembersInjector(Provider<ProfilePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ProfileFragment> create(
            Provider<ProfilePresenter> presenterProvider) {
        return new ProfileFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ProfileFragment instance) {
        // get is called once per injection, and its result replaces any presenter set earlier.
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * This is a direct field write, so the presenter field must remain visible from this package.
     */
    public static void injectPresenter(ProfileFragment instance, ProfilePresenter presenter) {
        instance.presenter = presenter;
    }
}
