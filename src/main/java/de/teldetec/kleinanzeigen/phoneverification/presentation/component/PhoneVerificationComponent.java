/*
 * Dagger component for the phone verification screen, depending on ApplicationComponent for shared
 * objects and scoped with PhoneVerificationScope. Its only method fills the activity's injectable
 * fields.
 */
package de.teldetec.kleinanzeigen.phoneverification.presentation.component;

import dagger.Component;

import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.phoneverification.presentation.PhoneVerificationScope;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.activity.PhoneVerificationActivity;

@PhoneVerificationScope
@Component(dependencies = ApplicationComponent.class)
public interface PhoneVerificationComponent {

    void inject(PhoneVerificationActivity phoneVerificationActivity);

}
