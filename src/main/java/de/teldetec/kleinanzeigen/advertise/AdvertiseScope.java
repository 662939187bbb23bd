package de.teldetec.kleinanzeigen.advertise;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scopes a component or module to the Advertise module of the application. For all
 * classes that are in Advertise module and shared over all Activities and Fragments
 * the scope should be provided.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AdvertiseScope {
}
