/*
 * Declares the dependency-injection component that fills GalleryAlbumFragment, drawing its
 * dependencies from ApplicationComponent and tied to GalleryAlbumScope.
 */
package de.teldetec.kleinanzeigen.multipicturechooser.presentation;

import dagger.Component;

import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.multipicturechooser.GalleryAlbumScope;
import de.teldetec.kleinanzeigen.multipicturechooser.presentation.view.fragment.GalleryAlbumFragment;

@GalleryAlbumScope
@Component(dependencies = ApplicationComponent.class)
public interface GalleryAlbumComponent {

    void inject(GalleryAlbumFragment fragment);

}
