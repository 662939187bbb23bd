/*
 * Custom JSR-330 scope annotation, retained at runtime so injectors can read it.
 */
package de.teldetec.kleinanzeigen.inbox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface InboxScope {
}
