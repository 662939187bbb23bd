/*
 * Dagger component interface, bound to SendMailScope, that takes bindings from
 * ApplicationComponent and exposes one method for field injection into ContactAdvertiserService.
 */
package de.teldetec.kleinanzeigen.sendmail.presentation;

import dagger.Component;

import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.sendmail.domain.service.ContactAdvertiserService;

@Component(dependencies = {ApplicationComponent.class})
@SendMailScope
public interface SendMailComponent {

    void inject(ContactAdvertiserService contactAdvertiserService);

}
