/*
 * Dagger factory in which create returns one shared factory and get returns a new AdvertiseMapper
 * on each call.
 */
package de.teldetec.kleinanzeigen.advertise.data.entity.mapper;

import dagger.internal.Factory;

public final class AdvertiseMapper_Factory implements Factory<AdvertiseMapper> {
  @Override
  public AdvertiseMapper get() {  
    return newInstance();
  }

  public static AdvertiseMapper_Factory create() {  
    return InstanceHolder.INSTANCE;
  }

  public static AdvertiseMapper newInstance() {  
    return new AdvertiseMapper();
  }

  /**
   * This holder class delays building the single factory until create first runs, and class
   * initialization ensures that happens only once.
   */
  private static final class InstanceHolder {  
    private static final AdvertiseMapper_Factory INSTANCE = new AdvertiseMapper_Factory();
  }
}
