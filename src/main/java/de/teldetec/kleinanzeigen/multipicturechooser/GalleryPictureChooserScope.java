/*
 * Defines a second javax.inject scope annotation, kept at runtime and separate from
 * GalleryAlbumScope, with its own lifetime.
 */
package de.teldetec.kleinanzeigen.multipicturechooser;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface GalleryPictureChooserScope {
}
