/*
 * Supplies SavedSearchTransformer instances for dependency injection. One factory, held in a
 * holder class that is initialised on first use, is shared by every create call, while get builds
 * a new transformer each time.
 */
package de.teldetec.kleinanzeigen.search.domain.transformer;

import dagger.internal.Factory;

public final class SavedSearchTransformer_Factory implements Factory<SavedSearchTransformer> {
  @Override
  public SavedSearchTransformer get() {
    return newInstance();
  }

  public static SavedSearchTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SavedSearchTransformer newInstance() {
    return new SavedSearchTransformer();
  }

  private static final class InstanceHolder {
    private static final SavedSearchTransformer_Factory INSTANCE = new SavedSearchTransformer_Factory();
  }
}
