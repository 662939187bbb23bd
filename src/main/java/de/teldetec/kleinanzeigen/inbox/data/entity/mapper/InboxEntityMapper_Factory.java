/*
 * Dagger Factory for InboxEntityMapper. Each call to get() asks the Formatter provider for an
 * instance and builds a new mapper, so this factory does not cache the mapper.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.mapper;

import dagger.internal.Factory;

import de.teldetec.kleinanzeigen.util.Formatter;

import javax.inject.Provider;

public final class InboxEntityMapper_Factory implements Factory<InboxEntityMapper> {
  private final Provider<Formatter> formatterProvider;

  public InboxEntityMapper_Factory(Provider<Formatter> formatterProvider) {
    this.formatterProvider = formatterProvider;
  }

  @Override
  public InboxEntityMapper get() {
    return newInstance(formatterProvider.get());
  }

  public static InboxEntityMapper_Factory create(Provider<Formatter> formatterProvider) {
    return new InboxEntityMapper_Factory(formatterProvider);
  }

  /**
   * Lets callers build the mapper directly from a ready Formatter, without going through a
   * Provider.
   */
  public static InboxEntityMapper newInstance(Formatter formatter) {
    return new InboxEntityMapper(formatter);
  }
}
