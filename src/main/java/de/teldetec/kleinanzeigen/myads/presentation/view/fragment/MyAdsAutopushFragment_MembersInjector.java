/*
 * Fills the fragment's injected presenter and analytics fields. injectMembers takes one value from
 * each provider per call and writes it through the static setters, which also let other code set a
 * single field directly. The fields are written by direct assignment, so they must stay
 * non-private and this class must stay in the fragment's package.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.fragment;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.myads.presentation.presenter.MyAdsAutoPushPresenter;

import javax.inject.Provider;

public final class MyAdsAutopushFragment_MembersInjector implements MembersInjector<MyAdsAutopushFragment> {
    private final Provider<MyAdsAutoPushPresenter> presenterProvider;;
    private final Provider<Analytics> analyticsProvider;;

    public MyAdsAutopushFragment_MembersInjector(Provider<MyAdsAutoPushPresenter> presenterProvider, Provider<Analytics> analyticsProvider) {
        this.presenterProvider = presenterProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<MyAdsAutopushFragment> create(Provider<MyAdsAutoPushPresenter> presenterProvider, Provider<Analytics> analyticsProvider) {
        return new MyAdsAutopushFragment_MembersInjector(presenterProvider, analyticsProvider);

    }

    @Override
    public void injectMembers(MyAdsAutopushFragment instance) {
        // Presenter is set before analytics; whether get returns a new or a shared instance
        // depends on the provider.
        injectPresenter(instance, presenterProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }


    public static void injectPresenter(MyAdsAutopushFragment instance, MyAdsAutoPushPresenter presenter) {
        instance.presenter = presenter;
    }



    public static void injectAnalytics(MyAdsAutopushFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }



}
