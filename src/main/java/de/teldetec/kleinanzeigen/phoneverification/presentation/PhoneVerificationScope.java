/*
 * Dagger scope that ties scoped bindings, such as the presenter, to one phone verification
 * component instance.
 */
package de.teldetec.kleinanzeigen.phoneverification.presentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PhoneVerificationScope {
}
