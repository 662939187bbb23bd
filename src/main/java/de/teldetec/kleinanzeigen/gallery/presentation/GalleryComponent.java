/*
 * Declares the Dagger component that injects the gallery's three activities and four fragments. It
 * depends on ApplicationComponent, which supplies bindings such as analytics that are not declared
 * here, and is tied to GalleryScope. Each overload fills only the fields of the type passed.
 */
package de.teldetec.kleinanzeigen.gallery.presentation;

import dagger.Component;

import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.GalleryActivity;
import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.MediaEditActivity;
import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.PhotosPreviewActivity;
import de.teldetec.kleinanzeigen.gallery.presentation.view.fragment.AlbumsFragment;
import de.teldetec.kleinanzeigen.gallery.presentation.view.fragment.MediaFragment;
import de.teldetec.kleinanzeigen.gallery.presentation.view.fragment.MediaViewFragment;
import de.teldetec.kleinanzeigen.gallery.presentation.view.fragment.PhotosPreviewFragment;

@Component(
    dependencies = ApplicationComponent.class
)
@GalleryScope
public interface GalleryComponent {

    void inject(GalleryActivity galleryActivity);
    void inject(PhotosPreviewActivity previewActivity);
    void inject(MediaEditActivity editActivity);
    void inject(MediaFragment mediaFragment);
    void inject(AlbumsFragment albumsFragment);
    void inject(PhotosPreviewFragment previewFragment);
    void inject(MediaViewFragment mediaViewFragment);

}
