/*
 * Scope annotation kept at runtime that marks the lifetime of SendMailComponent for scoped
 * bindings.
 */
package de.teldetec.kleinanzeigen.sendmail.presentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope @Retention(RetentionPolicy.RUNTIME)
public @interface SendMailScope {
}
