/*
 * Runtime-retained scope annotation that marks the saved-searches component's lifetime.
 */
package de.teldetec.kleinanzeigen.savedsearches;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface SavedSearchesScope {
}
