/*
 * Dagger factory for MyAdsEntityMapper. create returns one shared factory kept in a holder class,
 * and every get builds a new mapper.
 */
package de.teldetec.kleinanzeigen.myads.data.entity.mapper;

import dagger.internal.Factory;

public final class MyAdsEntityMapper_Factory implements Factory<MyAdsEntityMapper> {
  @Override
  public MyAdsEntityMapper get() {
    return newInstance();
  }

  public static MyAdsEntityMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MyAdsEntityMapper newInstance() {
    return new MyAdsEntityMapper();
  }

  /**
   * Class initialisation runs once, on first use in create, so all callers share one factory
   * instance without locking.
   */
  private static final class InstanceHolder {
    private static final MyAdsEntityMapper_Factory INSTANCE = new MyAdsEntityMapper_Factory();
  }
}
