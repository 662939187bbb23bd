/*
 * Dagger factory for AppMessageTransformer. Because that class takes no dependencies, create hands
 * out one shared factory instance.
 */
package de.teldetec.kleinanzeigen.domain.appmessage;

import dagger.internal.Factory;

public final class AppMessageTransformer_Factory implements Factory<AppMessageTransformer> {
  @Override
  public AppMessageTransformer get() {
    return newInstance();
  }

  public static AppMessageTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppMessageTransformer newInstance() {
    return new AppMessageTransformer();
  }

  /**
   * The holder class delays building the shared factory until create is first called.
   */
  private static final class InstanceHolder {
    private static final AppMessageTransformer_Factory INSTANCE = new AppMessageTransformer_Factory();
  }
}
