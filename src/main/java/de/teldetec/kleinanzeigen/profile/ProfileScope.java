/*
 * Custom javax.inject scope annotation, kept at runtime, named for profile-scoped bindings.
 */
package de.teldetec.kleinanzeigen.profile;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ProfileScope {

}
