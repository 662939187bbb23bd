/*
 * Sets the injected presenter on a MyAdsFragment. It takes a value from the provider on each
 * injectMembers call and assigns it through a static setter that other code can also call
 * directly, so the presenter field must stay visible within this package.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.fragment;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.myads.presentation.presenter.MyAdsPresenter;

import javax.inject.Provider;

public final class MyAdsFragment_MembersInjector implements MembersInjector<MyAdsFragment> {
    private final Provider<MyAdsPresenter> presenterProvider;;

    public MyAdsFragment_MembersInjector(Provider<MyAdsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MyAdsFragment> create(Provider<MyAdsPresenter> presenterProvider) {
        return new MyAdsFragment_MembersInjector(presenterProvider);

    }

    @Override
    public void injectMembers(MyAdsFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }


    public static void injectPresenter(MyAdsFragment instance, MyAdsPresenter presenter) {
        instance.presenter = presenter;
    }



}
