/*
 * Wires GalleryAlbumFragment to its presenter. A Builder must receive an ApplicationComponent;
 * inject then builds a fresh LoadAlbumsUseCase from that component's app context, wraps it in a
 * new GalleryAlbumPresenter and sets it on the fragment. Nothing is cached, so every inject call
 * yields a new presenter and a new use case.
 */
package de.teldetec.kleinanzeigen.multipicturechooser.presentation;

import dagger.internal.Preconditions;

import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.multipicturechooser.domain.usecase.LoadAlbumsUseCase;
import de.teldetec.kleinanzeigen.multipicturechooser.presentation.presenter.GalleryAlbumPresenter;
import de.teldetec.kleinanzeigen.multipicturechooser.presentation.view.fragment.GalleryAlbumFragment;
import de.teldetec.kleinanzeigen.multipicturechooser.presentation.view.fragment.GalleryAlbumFragment_MembersInjector;

public final class DaggerGalleryAlbumComponent implements GalleryAlbumComponent {
  private ApplicationComponent applicationComponent;

  private DaggerGalleryAlbumComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private LoadAlbumsUseCase getLoadAlbumsUseCase() {
    // Throws NullPointerException with the given message if the application component returns a
    // null context.
    return new LoadAlbumsUseCase(
        Preconditions.checkNotNull(
            applicationComponent.appContext(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private GalleryAlbumPresenter getGalleryAlbumPresenter() {
    return new GalleryAlbumPresenter(getLoadAlbumsUseCase());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Only the application component is kept; use cases and presenters are created on demand.
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(GalleryAlbumFragment fragment) {
    injectGalleryAlbumFragment(fragment);
  }

  private GalleryAlbumFragment injectGalleryAlbumFragment(GalleryAlbumFragment instance) {
    GalleryAlbumFragment_MembersInjector.injectPresenter(instance, getGalleryAlbumPresenter());
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public GalleryAlbumComponent build() {
      // build fails fast with IllegalStateException when applicationComponent(...) was never
      // called.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGalleryAlbumComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Rejects null at once, so build only ever sees an unset value or a non-null one.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
