/*
 * Supplies CustomerExistsTransformer instances for dependency injection; the transformer takes no
 * dependencies, so no providers are held.
 */
package de.teldetec.kleinanzeigen.gallalin.domain;

import dagger.internal.Factory;

public final class CustomerExistsTransformer_Factory implements Factory<CustomerExistsTransformer> {
  @Override
  public CustomerExistsTransformer get() {
    return newInstance();
  }

  public static CustomerExistsTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CustomerExistsTransformer newInstance() {
    return new CustomerExistsTransformer();
  }

  /**
   * The holder defers building the shared factory until create() first runs, and the JVM runs this
   * class initialiser only once.
   */
  private static final class InstanceHolder {
    private static final CustomerExistsTransformer_Factory INSTANCE = new CustomerExistsTransformer_Factory();
  }
}
