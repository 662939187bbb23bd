/*
 * A runtime-retained injection scope annotation, applied to GalleryComponent.
 */
package de.teldetec.kleinanzeigen.gallery.presentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface GalleryScope {
}
