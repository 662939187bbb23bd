package de.teldetec.kleinanzeigen.search;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope that spans during a search.
 */
@Scope
@Retention (RetentionPolicy.RUNTIME)
public @interface SearchScope {
}
