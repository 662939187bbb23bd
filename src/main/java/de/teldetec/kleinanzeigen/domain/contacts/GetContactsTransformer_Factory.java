/*
 * Dagger factory for GetContactsTransformer, which has no dependencies. The factory is a shared
 * singleton, but each get call builds a new transformer.
 */
package de.teldetec.kleinanzeigen.domain.contacts;

import dagger.internal.Factory;

public final class GetContactsTransformer_Factory implements Factory<GetContactsTransformer> {
  private static final GetContactsTransformer_Factory INSTANCE = new GetContactsTransformer_Factory();

  @Override
  public GetContactsTransformer get() {
    return newInstance();
  }

  public static GetContactsTransformer_Factory create() {
    // create always hands back the same static instance rather than a new factory.
    return INSTANCE;
  }

  public static GetContactsTransformer newInstance() {
    return new GetContactsTransformer();
  }
}
