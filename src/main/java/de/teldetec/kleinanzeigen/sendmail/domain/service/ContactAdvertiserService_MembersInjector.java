/*
 * Injects ContactAdvertiserService's ContactAdvertiserUseCase through Dagger's MembersInjector.
 * create wraps a provider in an injector. Each injectMembers call takes a value from the provider
 * and passes it to injectContactUseCase.
 */
package de.teldetec.kleinanzeigen.sendmail.domain.service;

import dagger.MembersInjector;

import de.teldetec.kleinanzeigen.sendmail.domain.usecase.ContactAdvertiserUseCase;

import javax.inject.Provider;

public final class ContactAdvertiserService_MembersInjector
        implements MembersInjector<ContactAdvertiserService> {
    private final Provider<ContactAdvertiserUseCase> contactUseCaseProvider;

    public ContactAdvertiserService_MembersInjector(
            Provider<ContactAdvertiserUseCase> contactUseCaseProvider) {
        
        this.contactUseCaseProvider = contactUseCaseProvider;
    }

    public static MembersInjector<ContactAdvertiserService> create(
            Provider<ContactAdvertiserUseCase> contactUseCaseProvider) {
        return new ContactAdvertiserService_MembersInjector(contactUseCaseProvider);
    }

    @Override
    public void injectMembers(ContactAdvertiserService instance) {
        injectContactUseCase(instance, contactUseCaseProvider.get());
    }

    /**
     * This is static so the use case can be set without an injector instance. It reaches the field
     * only because that field is non-private and in the same package.
     */
    public static void injectContactUseCase(
            ContactAdvertiserService instance, ContactAdvertiserUseCase contactUseCase) {
        instance.contactUseCase = contactUseCase;
    }
}
