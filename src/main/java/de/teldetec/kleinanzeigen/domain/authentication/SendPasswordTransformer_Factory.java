/*
 * Dagger factory for SendPasswordTransformer. With no dependencies to inject, create returns one
 * shared factory.
 */
package de.teldetec.kleinanzeigen.domain.authentication;

import dagger.internal.Factory;

public final class SendPasswordTransformer_Factory implements Factory<SendPasswordTransformer> {
  @Override
  public SendPasswordTransformer get() {
    return newInstance();
  }

  public static SendPasswordTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SendPasswordTransformer newInstance() {
    return new SendPasswordTransformer();
  }

  /**
   * The nested holder builds that shared factory only when create is first used.
   */
  private static final class InstanceHolder {
    private static final SendPasswordTransformer_Factory INSTANCE = new SendPasswordTransformer_Factory();
  }
}
