/*
 * Supplies a new ProvidedComponent on every get call. InstanceHolder keeps one shared factory,
 * created when that nested class is first used.
 */
package app.provider3;

public final class ProviderFactory implements sm.a_2 {

    @Override
    public final Object get() {
        return new ProvidedComponent();
    }

    public static final class InstanceHolder {
        public static final ProviderFactory INSTANCE = new ProviderFactory();
    }
}
