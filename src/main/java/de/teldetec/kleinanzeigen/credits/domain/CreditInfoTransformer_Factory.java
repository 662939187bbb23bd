/*
 * Dagger factory for CreditInfoTransformer, which needs no dependencies; create() hands out one
 * shared factory, while get() builds a new transformer on every call.
 */
package de.teldetec.kleinanzeigen.credits.domain;

import dagger.internal.Factory;

public final class CreditInfoTransformer_Factory implements Factory<CreditInfoTransformer> {
  @Override
  public CreditInfoTransformer get() {
    return newInstance();
  }

  public static CreditInfoTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreditInfoTransformer newInstance() {
    return new CreditInfoTransformer();
  }

  /**
   * The holder class is loaded only on first use, so the single factory is created lazily by JVM
   * class initialization.
   */
  private static final class InstanceHolder {
    private static final CreditInfoTransformer_Factory INSTANCE = new CreditInfoTransformer_Factory();
  }
}
