/*
 * Component for GalleryPictureChooserFragment whose inject leaves the fragment unchanged. Its
 * Builder still enforces the same contract as the album component: a non-null ApplicationComponent
 * must be set before build succeeds.
 */
package de.teldetec.kleinanzeigen.multipicturechooser.presentation;

import dagger.internal.Preconditions;

import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.multipicturechooser.presentation.view.fragment.GalleryPictureChooserFragment;

public final class DaggerGalleryPictureChooserComponent implements GalleryPictureChooserComponent {
  private DaggerGalleryPictureChooserComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  @Override
  public void inject(GalleryPictureChooserFragment fragment) {}

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public GalleryPictureChooserComponent build() {
      // Throws IllegalStateException if applicationComponent(...) was not called first.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGalleryPictureChooserComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null is rejected here with a NullPointerException, before build runs.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
