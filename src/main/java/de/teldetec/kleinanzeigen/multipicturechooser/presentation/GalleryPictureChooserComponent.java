/*
 * Declares the dependency-injection component for GalleryPictureChooserFragment, which takes its
 * dependencies from ApplicationComponent and is bound to GalleryPictureChooserScope.
 */
package de.teldetec.kleinanzeigen.multipicturechooser.presentation;

import dagger.Component;

import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.multipicturechooser.GalleryPictureChooserScope;
import de.teldetec.kleinanzeigen.multipicturechooser.presentation.view.fragment.GalleryPictureChooserFragment;

@GalleryPictureChooserScope
@Component(dependencies = ApplicationComponent.class)
public interface GalleryPictureChooserComponent {

    void inject(GalleryPictureChooserFragment fragment);

}
