/*
 * Defines a javax.inject scope annotation, kept at runtime, that ties bindings to one shared
 * lifetime.
 */
package de.teldetec.kleinanzeigen.multipicturechooser;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface GalleryAlbumScope {
}
