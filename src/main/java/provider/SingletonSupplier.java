/*
 * Supplies SessionStore objects through the Provider interface. get builds a new SessionStore on
 * every call. Holder.INSTANCE is the single shared supplier, created when Holder is first
 * accessed.
 */
package provider;

import inject.Provider;

public final class SingletonSupplier implements Provider {
    public static final class Holder {
        public static final SingletonSupplier INSTANCE = new SingletonSupplier();
    }

    @Override
    public final Object get() {
        return new SessionStore();
    }
}
