/*
 * Hands out a new ContactItemMapper on each get call, with a single provider kept in Holder.
 */
package app.contacts.map;

public final class ContactItemMapperProvider implements sm.a_2 {

    public static final class Holder {
        public static final ContactItemMapperProvider INSTANCE = new ContactItemMapperProvider();
    }

    @Override
    public Object get() {
        return new ContactItemMapper();
    }
}
