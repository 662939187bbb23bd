/*
 * Supplies GeoInformationTransformer instances through its no-argument constructor. get and
 * newInstance each build a new transformer, while create always returns one shared factory object.
 */
package de.teldetec.kleinanzeigen.location.domain;

import dagger.internal.Factory;

public final class GeoInformationTransformer_Factory implements Factory<GeoInformationTransformer> {
  @Override
  public GeoInformationTransformer get() {
    return newInstance();
  }

  public static GeoInformationTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GeoInformationTransformer newInstance() {
    return new GeoInformationTransformer();
  }

  /**
   * The shared factory is built only when create is first called, through the class-loading rules
   * of this nested holder.
   */
  private static final class InstanceHolder {
    private static final GeoInformationTransformer_Factory INSTANCE = new GeoInformationTransformer_Factory();
  }
}
