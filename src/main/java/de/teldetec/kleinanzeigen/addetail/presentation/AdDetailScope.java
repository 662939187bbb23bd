/*
 * Marks a Dagger scope, kept at runtime, for the ad-detail component.
 */
package de.teldetec.kleinanzeigen.addetail.presentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AdDetailScope {
}
