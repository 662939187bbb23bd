/*
 * Declares the profile screens' injector, scoped to ProfileScope and fed by ApplicationComponent;
 * DaggerProfileComponent is the class that implements it.
 */
package de.teldetec.kleinanzeigen.profile.presentation.component;

import dagger.Component;

import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.profile.ProfileScope;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.AddressActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PhoneNumberEditActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;

@ProfileScope
@Component(dependencies = ApplicationComponent.class)
public interface ProfileComponent {

  /**
   * Each overload fills its activity's presenter; adding a screen needs a new overload here.
   */
  void inject(PhoneNumberEditActivity phoneNumberEditActivity);
  void inject(SettingsActivity settingsActivity);
  void inject(AddressActivity addressActivity);

}
