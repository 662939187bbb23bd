/*
 * Declares which login screens can be injected from a graph that depends on ApplicationComponent,
 * with LoginScope tying scoped bindings such as the presenter to one component instance.
 */
package de.teldetec.kleinanzeigen.login.presentation.component;

import dagger.Component;

import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.login.LoginScope;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.LoginFragment;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.RegistrationFragment;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.TermsFragment;

@LoginScope
@Component(dependencies = ApplicationComponent.class)
public interface LoginComponent
{
    /**
     * The overload is chosen by the argument's static type; in DaggerLoginComponent only this
     * activity overload sets anything.
     */
    void inject(LoginActivity loginActivity);
    void inject(LoginFragment loginFragment);
    void inject(RegistrationFragment registrationFragment);
    void inject(TermsFragment termsFragment);
}
