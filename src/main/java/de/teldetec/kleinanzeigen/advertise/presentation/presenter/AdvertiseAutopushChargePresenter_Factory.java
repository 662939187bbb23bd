/*
 * Supplies AdvertiseAutopushChargePresenter objects for Dagger. The presenter has no dependencies,
 * so create returns one shared factory, while every get() still builds a new presenter.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.presenter;

import dagger.internal.Factory;

public final class AdvertiseAutopushChargePresenter_Factory implements Factory<AdvertiseAutopushChargePresenter> {
  @Override
  public AdvertiseAutopushChargePresenter get() {
    return newInstance();
  }

  public static AdvertiseAutopushChargePresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdvertiseAutopushChargePresenter newInstance() {
    return new AdvertiseAutopushChargePresenter();
  }

  /**
   * The JVM creates INSTANCE the first time create() touches this holder, which makes it lazy and
   * built only once.
   */
  private static final class InstanceHolder {
    private static final AdvertiseAutopushChargePresenter_Factory INSTANCE = new AdvertiseAutopushChargePresenter_Factory();
  }
}
