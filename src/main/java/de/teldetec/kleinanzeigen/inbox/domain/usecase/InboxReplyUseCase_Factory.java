/*
 * Dagger Factory that builds InboxReplyUseCase from providers of its mapper and web service. get
 * asks both providers on every call and passes their results to newInstance. That gives a fresh
 * use case each time, unless a provider itself returns shared objects.
 */
package de.teldetec.kleinanzeigen.inbox.domain.usecase;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.inbox.data.entity.mapper.InboxEntityMapper;

import javax.inject.Provider;

public final class InboxReplyUseCase_Factory implements Factory<InboxReplyUseCase> {

    private final Provider<InboxEntityMapper> mapperProvider;
    private final Provider<TeldetecJsonApi> webServiceProvider;

    public InboxReplyUseCase_Factory(
                                     final Provider<InboxEntityMapper> mapperProvider,
                                     final Provider<TeldetecJsonApi> webServiceProvider) {

        this.mapperProvider = mapperProvider;
        this.webServiceProvider = webServiceProvider;
    }

    @Override
    public InboxReplyUseCase get() {

        // No instance is cached here, so any scoping depends on the providers passed to create.
        return newInstance(mapperProvider.get(), webServiceProvider.get());
    }

    public static InboxReplyUseCase_Factory create(
                                                   final Provider<InboxEntityMapper> mapperProvider,
                                                   final Provider<TeldetecJsonApi> webServiceProvider) {

        return new InboxReplyUseCase_Factory(mapperProvider, webServiceProvider);
    }

    /**
     * Constructs the use case directly from resolved dependencies, skipping the providers; get
     * delegates here.
     */
    public static InboxReplyUseCase newInstance(final InboxEntityMapper mapper, final TeldetecJsonApi webService) {

        return new InboxReplyUseCase(mapper, webService);
    }
}
