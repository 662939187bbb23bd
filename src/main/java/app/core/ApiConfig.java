/*
 * Holds app-wide name and endpoint constants, set once in a static block that also sets the
 * Logger2 level on first use.
 */
package app.core;

import app.logging.Logger2;

public final class ApiConfig {
    public static final String appName;
    public static final String baseUrl;
    public static final String apiHost;

    static {
        Logger2.setLevel(4);

        baseUrl = "https://" + (apiHost = "api.classifieds.example");
        appName = "classifieds";
    }
}
