/*
 * Supplies GetCategoryTransformer instances for dependency injection. One factory, kept in a
 * holder class that is initialised on first use, is returned by every create call, while get
 * builds a new transformer each time.
 */
package de.teldetec.kleinanzeigen.search.domain.transformer;

import dagger.internal.Factory;

public final class GetCategoryTransformer_Factory implements Factory<GetCategoryTransformer> {
  @Override
  public GetCategoryTransformer get() {
    return newInstance();
  }

  public static GetCategoryTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetCategoryTransformer newInstance() {
    return new GetCategoryTransformer();
  }

  private static final class InstanceHolder {
    private static final GetCategoryTransformer_Factory INSTANCE = new GetCategoryTransformer_Factory();
  }
}
