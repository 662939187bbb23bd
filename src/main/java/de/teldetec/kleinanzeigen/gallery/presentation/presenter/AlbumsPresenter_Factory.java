/*
 * Supplies AlbumsPresenter objects. create returns one shared factory held by a lazily loaded
 * holder class, while get and newInstance build a new presenter on each call.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.presenter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlbumsPresenter_Factory implements Factory<AlbumsPresenter> {
  @Override
  public AlbumsPresenter get() {
    return newInstance();
  }

  public static AlbumsPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AlbumsPresenter newInstance() {
    return new AlbumsPresenter();
  }

  private static final class InstanceHolder {
    private static final AlbumsPresenter_Factory INSTANCE = new AlbumsPresenter_Factory();
  }
}
