/*
 * Supplies AdvertiseAutopushPresenter objects for Dagger. create returns one shared factory held
 * in a lazily loaded holder, and each get() builds a new presenter.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.presenter;

import dagger.internal.Factory;

public final class AdvertiseAutopushPresenter_Factory implements Factory<AdvertiseAutopushPresenter> {
  @Override
  public AdvertiseAutopushPresenter get() {
    return newInstance();
  }

  public static AdvertiseAutopushPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdvertiseAutopushPresenter newInstance() {
    return new AdvertiseAutopushPresenter();
  }

  /**
   * The JVM initialises this holder on first access, so the factory is created once and only when
   * needed.
   */
  private static final class InstanceHolder {
    private static final AdvertiseAutopushPresenter_Factory INSTANCE = new AdvertiseAutopushPresenter_Factory();
  }
}
