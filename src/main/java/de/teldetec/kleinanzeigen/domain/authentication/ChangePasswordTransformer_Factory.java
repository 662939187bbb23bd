/*
 * Dagger factory for ChangePasswordTransformer. That class needs no dependencies, so one shared
 * factory serves every create call.
 */
package de.teldetec.kleinanzeigen.domain.authentication;

import dagger.internal.Factory;

public final class ChangePasswordTransformer_Factory implements Factory<ChangePasswordTransformer> {
  @Override
  public ChangePasswordTransformer get() {
    return newInstance();
  }

  public static ChangePasswordTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChangePasswordTransformer newInstance() {
    return new ChangePasswordTransformer();
  }

  /**
   * Lazily initialised holder: the shared factory is built on the first call to create.
   */
  private static final class InstanceHolder {
    private static final ChangePasswordTransformer_Factory INSTANCE = new ChangePasswordTransformer_Factory();
  }
}
