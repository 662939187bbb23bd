/*
 * Runtime-retained scope that ties scoped objects to one login component.
 */
package de.teldetec.kleinanzeigen.login;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface LoginScope {
}
