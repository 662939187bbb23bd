/*
 * Dagger component implementation that injects ContactAdvertiserService using the web service
 * exposed by a parent ApplicationComponent. The Builder must receive that ApplicationComponent
 * before build. After that, inject creates a ContactAdvertiserUseCase and hands it to the
 * service's members injector.
 */
package de.teldetec.kleinanzeigen.sendmail.presentation;

import dagger.internal.Preconditions;

import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.sendmail.domain.service.ContactAdvertiserService;
import de.teldetec.kleinanzeigen.sendmail.domain.service.ContactAdvertiserService_MembersInjector;
import de.teldetec.kleinanzeigen.sendmail.domain.usecase.ContactAdvertiserUseCase;

public final class DaggerSendMailComponent implements SendMailComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerSendMailComponent(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ContactAdvertiserService contactAdvertiserService) {
    injectContactAdvertiserService(contactAdvertiserService);
  }

  /**
   * No instance is cached, so every inject call builds a new use case around whatever the parent
   * returns. A null from the parent fails fast with a NullPointerException instead of reaching the
   * use case.
   */
  private ContactAdvertiserUseCase getContactAdvertiserUseCase() {
    return new ContactAdvertiserUseCase(
        Preconditions.checkNotNull(
            applicationComponent.teldetecJsonApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private ContactAdvertiserService injectContactAdvertiserService(
      ContactAdvertiserService instance) {
    ContactAdvertiserService_MembersInjector.injectContactUseCase(instance, getContactAdvertiserUseCase());
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument is rejected here, immediately, instead of at build.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public SendMailComponent build() {
      // Throws IllegalStateException if applicationComponent was never set.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSendMailComponent(applicationComponent);
    }
  }
}
