/*
 * Supplies SavedSearchDbTransformer instances for dependency injection. One factory, held in a
 * holder class that is initialised on first use, is shared by every create call, while get builds
 * a new transformer each time.
 */
package de.teldetec.kleinanzeigen.search.domain.transformer;

import dagger.internal.Factory;

public final class SavedSearchDbTransformer_Factory implements Factory<SavedSearchDbTransformer> {
  @Override
  public SavedSearchDbTransformer get() {
    return newInstance();
  }

  public static SavedSearchDbTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SavedSearchDbTransformer newInstance() {
    return new SavedSearchDbTransformer();
  }

  private static final class InstanceHolder {
    private static final SavedSearchDbTransformer_Factory INSTANCE = new SavedSearchDbTransformer_Factory();
  }
}
