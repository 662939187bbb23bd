/*
 * Dagger factory for MaintenanceMapper: get and newInstance each build a fresh mapper, while
 * create returns one shared factory held in a lazily loaded holder class.
 */
package de.teldetec.kleinanzeigen.maintenance.data.entity.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MaintenanceMapper_Factory implements Factory<MaintenanceMapper> {
  @Override
  public MaintenanceMapper get() {
    return newInstance();
  }

  public static MaintenanceMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final MaintenanceMapper_Factory INSTANCE = new MaintenanceMapper_Factory();
  }

  public static MaintenanceMapper newInstance() {
    return new MaintenanceMapper();
  }
}
