/*
 * Dagger factory for the argument-free SaveRegistrationTransformer. create returns one shared
 * factory instance, while get builds a new transformer on every call.
 */
package de.teldetec.kleinanzeigen.domain.registration;

import dagger.internal.Factory;

public final class SaveRegistrationTransformer_Factory implements Factory<SaveRegistrationTransformer> {
  @Override
  public SaveRegistrationTransformer get() {
    return newInstance();
  }

  public static SaveRegistrationTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /** Proxies {@link SaveRegistrationTransformer#SaveRegistrationTransformer()}. */
  public static SaveRegistrationTransformer newInstance() {
    return new SaveRegistrationTransformer();
  }

  /**
   * Holder idiom: INSTANCE is created when InstanceHolder is first accessed, and the JVM runs that
   * class initialization exactly once, even across threads.
   */
  private static final class InstanceHolder {
    private static final SaveRegistrationTransformer_Factory INSTANCE = new SaveRegistrationTransformer_Factory();
  }
}
