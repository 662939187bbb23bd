/*
 * Implements GalleryComponent by filling the presenter and analytics fields of the gallery
 * activities and fragments. An instance can only be made through Builder, which demands an
 * ApplicationComponent. Each injection calls that component's newAnalytics and fails with a
 * NullPointerException if it returns null. Activities get analytics through the PermissionActivity
 * injector and then a presenter, while fragments get only a presenter. Nothing is cached, so each
 * inject call constructs new presenter objects.
 */
package de.teldetec.kleinanzeigen.gallery.presentation;

import dagger.internal.Preconditions;

import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.gallery.presentation.presenter.AlbumsPresenter;
import de.teldetec.kleinanzeigen.gallery.presentation.presenter.GalleryPresenter;
import de.teldetec.kleinanzeigen.gallery.presentation.presenter.MediaEditPresenter;
import de.teldetec.kleinanzeigen.gallery.presentation.presenter.MediaPresenter;
import de.teldetec.kleinanzeigen.gallery.presentation.presenter.MediaViewPresenter;
import de.teldetec.kleinanzeigen.gallery.presentation.presenter.PhotosPreviewFragmentPresenter;
import de.teldetec.kleinanzeigen.gallery.presentation.presenter.PhotosPreviewPresenter;
import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.GalleryActivity;
import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.GalleryActivity_MembersInjector;
import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.MediaEditActivity;
import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.MediaEditActivity_MembersInjector;
import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.PermissionActivity_MembersInjector;
import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.PhotosPreviewActivity;
import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.PhotosPreviewActivity_MembersInjector;
import de.teldetec.kleinanzeigen.gallery.presentation.view.fragment.AlbumsFragment;
import de.teldetec.kleinanzeigen.gallery.presentation.view.fragment.AlbumsFragment_MembersInjector;
import de.teldetec.kleinanzeigen.gallery.presentation.view.fragment.MediaFragment;
import de.teldetec.kleinanzeigen.gallery.presentation.view.fragment.MediaFragment_MembersInjector;
import de.teldetec.kleinanzeigen.gallery.presentation.view.fragment.MediaViewFragment;
import de.teldetec.kleinanzeigen.gallery.presentation.view.fragment.MediaViewFragment_MembersInjector;
import de.teldetec.kleinanzeigen.gallery.presentation.view.fragment.PhotosPreviewFragment;
import de.teldetec.kleinanzeigen.gallery.presentation.view.fragment.PhotosPreviewFragment_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerGalleryComponent implements GalleryComponent {
  // The only state, set once from the builder; build refuses to run without it, so it is non-null
  // for the component's whole life.
  private final ApplicationComponent applicationComponent;

  private DaggerGalleryComponent(Builder builder) {
    this.applicationComponent = builder.applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  // Each call builds a fresh presenter around a newly requested analytics object; checkNotNull
  // throws with the quoted message if newAnalytics yields null.
  private GalleryPresenter getGalleryPresenter() {
    return new GalleryPresenter(Preconditions.checkNotNull(applicationComponent.newAnalytics(), "Cannot return null from a non-@Nullable component method"));
  }

  private PhotosPreviewPresenter getPhotosPreviewPresenter() {
    return new PhotosPreviewPresenter(Preconditions.checkNotNull(applicationComponent.newAnalytics(), "Cannot return null from a non-@Nullable component method"));
  }

  private MediaEditPresenter getMediaEditPresenter() {
    return new MediaEditPresenter(Preconditions.checkNotNull(applicationComponent.newAnalytics(), "Cannot return null from a non-@Nullable component method"));
  }

  private MediaViewPresenter getMediaViewPresenter() {
    return new MediaViewPresenter(Preconditions.checkNotNull(applicationComponent.newAnalytics(), "Cannot return null from a non-@Nullable component method"));
  }

  // The public overloads only delegate; which one runs is decided by the argument's compile-time
  // type.
  @Override
  public void inject(GalleryActivity activity) {
    injectGalleryActivity(activity);
  }

  @Override
  public void inject(PhotosPreviewActivity activity) {
    injectPhotosPreviewActivity(activity);
  }

  @Override
  public void inject(MediaEditActivity activity) {
    injectMediaEditActivity(activity);
  }

  @Override
  public void inject(MediaFragment fragment) {
    injectMediaFragment(fragment);
  }

  @Override
  public void inject(AlbumsFragment fragment) {
    injectAlbumsFragment(fragment);
  }

  @Override
  public void inject(PhotosPreviewFragment fragment) {
    injectPhotosPreviewFragment(fragment);
  }

  @Override
  public void inject(MediaViewFragment fragment) {
    injectMediaViewFragment(fragment);
  }

  // The analytics field declared via PermissionActivity is set first, then the presenter; the
  // instance is returned, but the public inject overload ignores it.
  private GalleryActivity injectGalleryActivity(GalleryActivity instance) {
    PermissionActivity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(applicationComponent.newAnalytics(), "Cannot return null from a non-@Nullable component method"));
    GalleryActivity_MembersInjector.injectPresenter(instance, getGalleryPresenter());
    return instance;
  }

  private PhotosPreviewActivity injectPhotosPreviewActivity(PhotosPreviewActivity instance) {
    PermissionActivity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(applicationComponent.newAnalytics(), "Cannot return null from a non-@Nullable component method"));
    PhotosPreviewActivity_MembersInjector.injectPresenter(instance, getPhotosPreviewPresenter());
    return instance;
  }

  private MediaEditActivity injectMediaEditActivity(MediaEditActivity instance) {
    PermissionActivity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(applicationComponent.newAnalytics(), "Cannot return null from a non-@Nullable component method"));
    MediaEditActivity_MembersInjector.injectPresenter(instance, getMediaEditPresenter());
    return instance;
  }

  // MediaPresenter, AlbumsPresenter and PhotosPreviewFragmentPresenter take no constructor
  // arguments, so these fragments never touch applicationComponent.
  private MediaFragment injectMediaFragment(MediaFragment instance) {
    MediaFragment_MembersInjector.injectPresenter(instance, new MediaPresenter());
    return instance;
  }

  private AlbumsFragment injectAlbumsFragment(AlbumsFragment instance) {
    AlbumsFragment_MembersInjector.injectPresenter(instance, new AlbumsPresenter());
    return instance;
  }

  private PhotosPreviewFragment injectPhotosPreviewFragment(PhotosPreviewFragment instance) {
    PhotosPreviewFragment_MembersInjector.injectPresenter(instance, new PhotosPreviewFragmentPresenter());
    return instance;
  }

  // Unlike the other fragments, this one needs analytics inside its presenter, so it goes through
  // getMediaViewPresenter.
  private MediaViewFragment injectMediaViewFragment(MediaViewFragment instance) {
    MediaViewFragment_MembersInjector.injectPresenter(instance, getMediaViewPresenter());
    return instance;
  }

  // Collects the one required dependency before a component can be created.
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument is rejected here at once, not later at build time.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public GalleryComponent build() {
      // Throws IllegalStateException if applicationComponent was never set.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerGalleryComponent(this);
    }
  }
}
