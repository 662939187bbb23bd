/*
 * Carries the AppBase instance to the factories that need the application.
 */
package app.core;

public final class AppModule {

    public final AppBase app;

    public AppModule(final AppBase app)
    {
        this.app = app;
    }
}
