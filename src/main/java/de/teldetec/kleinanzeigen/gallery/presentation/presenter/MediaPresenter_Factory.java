/*
 * Supplies new MediaPresenter instances. create returns one shared factory kept in a nested holder
 * class, which the JVM initializes on first access.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.presenter;

import dagger.internal.Factory;

public final class MediaPresenter_Factory implements Factory<MediaPresenter> {
  @Override
  public MediaPresenter get() {
    return newInstance();
  }

  public static MediaPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MediaPresenter newInstance() {
    return new MediaPresenter();
  }

  private static final class InstanceHolder {
    private static final MediaPresenter_Factory INSTANCE = new MediaPresenter_Factory();
  }
}
