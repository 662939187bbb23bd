/*
 * Fills two fields of an InboxSendImageFragment, its presenter and its analytics. injectMembers
 * takes one value from each held provider and writes it through the matching static setter. create
 * builds an injector from both providers. The setters can also be called directly, for example to
 * set a single field.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import dagger.MembersInjector;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.inbox.presentation.presenter.InboxSendImagePresenter;

import javax.inject.Provider;

public final class InboxSendImageFragment_MembersInjector implements MembersInjector<InboxSendImageFragment> {
    private final Provider<InboxSendImagePresenter> presenterProvider;
    private final Provider<Analytics> analyticsProvider;

    public InboxSendImageFragment_MembersInjector(Provider<InboxSendImagePresenter> presenterProvider,
            Provider<Analytics> analyticsProvider) {

        this.presenterProvider = presenterProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<InboxSendImageFragment> create(Provider<InboxSendImagePresenter> presenterProvider,
            Provider<Analytics> analyticsProvider) {
        return new InboxSendImageFragment_MembersInjector(presenterProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(InboxSendImageFragment instance) {
        // The presenter is set before analytics, and each provider is asked once per injection.
        // Code that runs only after injectMembers returns sees both fields set.
        injectPresenter(instance, presenterProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectPresenter(InboxSendImageFragment instance, InboxSendImagePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAnalytics(InboxSendImageFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
