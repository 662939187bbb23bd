/*
 * Single-method hook; GalleryView declares an identical resetMedia signature.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view;

public interface MediaReset
{
    void resetMedia();
}
