/*
 * Dagger factory for UpsellOptionsMapper.
 */
package de.teldetec.kleinanzeigen.data.webservice.mapper;

import dagger.internal.Factory;

public final class UpsellOptionsMapper_Factory implements Factory<UpsellOptionsMapper> {
  /**
   * Each get() builds a new mapper; nothing is cached.
   */
  @Override public UpsellOptionsMapper get() {
    return newInstance();
  }

  /**
   * Returns one shared factory held in a nested class, which the class loader creates on first
   * use.
   */
  public static UpsellOptionsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UpsellOptionsMapper newInstance() {
    return new UpsellOptionsMapper();
  }

  private static final class InstanceHolder {
    private static final UpsellOptionsMapper_Factory INSTANCE = new UpsellOptionsMapper_Factory();
  }
}
