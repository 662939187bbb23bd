/*
 * Supplies ContactMapper instances to Dagger. create() returns one shared factory, held in a
 * nested class that is initialized on first use, while each get() builds a new mapper.
 */
package de.teldetec.kleinanzeigen.gallalin.data.entity.mapper;

import dagger.internal.Factory;

public final class ContactMapper_Factory implements Factory<ContactMapper> {
  @Override
  public ContactMapper get() {
    return newInstance();
  }

  public static ContactMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContactMapper newInstance() {
    return new ContactMapper();
  }

  private static final class InstanceHolder {
    private static final ContactMapper_Factory INSTANCE = new ContactMapper_Factory();
  }
}
