package de.teldetec.kleinanzeigen;

/**
 * Holds the application's Dagger component, created once when the application starts.
 */
public final class ComponentInstance {

    private static ApplicationComponent component;

    private ComponentInstance() {
    }

    public static void createInstance(AbstractTeldetecApp app) {
        component = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(app))
                .build();
    }

    public static ApplicationComponent getComponent() {
        return component;
    }
}
