/*
 * Supplies AdvertiseAutopushFrequencyPresenter objects for Dagger. create returns one lazily built
 * shared factory, and each get() constructs a new dependency-free presenter.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.presenter;

import dagger.internal.Factory;

public final class AdvertiseAutopushFrequencyPresenter_Factory implements Factory<AdvertiseAutopushFrequencyPresenter> {
  @Override
  public AdvertiseAutopushFrequencyPresenter get() {
    return newInstance();
  }

  public static AdvertiseAutopushFrequencyPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdvertiseAutopushFrequencyPresenter newInstance() {
    return new AdvertiseAutopushFrequencyPresenter();
  }

  /**
   * The JVM initialises this holder class once, on first use, so INSTANCE is built lazily and only
   * once.
   */
  private static final class InstanceHolder {
    private static final AdvertiseAutopushFrequencyPresenter_Factory INSTANCE = new AdvertiseAutopushFrequencyPresenter_Factory();
  }
}
