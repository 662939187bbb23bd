/*
 * Provider whose get() builds a new SingletonHolder on each call; Holder supplies one shared
 * provider instance, created when Holder is first used.
 */
package app.provider2;

import inject.Provider;

public final class SingletonProvider implements Provider<SingletonHolder> {
    public SingletonProvider() {
    }

    @Override
    public SingletonHolder get() {
        return new SingletonHolder();
    }

    public static final class Holder {
        public static final SingletonProvider INSTANCE = new SingletonProvider();
    }
}
