package de.teldetec.kleinanzeigen;

import java.net.URI;

import app.core.ApiConfig;

/**
 * Where the app's web service runs, and which test modes the outside services use.
 * <p>
 * The base URL comes from the setting {@code kleinanzeigen.api.url} (a system property, else the
 * environment variable {@code KLEINANZEIGEN_API_URL}); without it the service's own address from
 * {@link ApiConfig} is used.
 */
public final class ServerConfiguration {

    public static final String BASE_URL = readBaseUrl();

    /** The host of the web service, sent along where the service builds links back to itself. */
    public static final String HOSTNAME = URI.create(BASE_URL).getHost();

    public static final boolean IS_PAYPAL_TEST = true;

    public static final boolean IS_MIVEVEL_TEST = true;

    public static final String MIVEVEL_CUSTOMER_ID = "YOUR_MIVEVEL_CUSTOMER_ID";

    private ServerConfiguration() {
    }

    private static String readBaseUrl() {
        String url = System.getProperty("kleinanzeigen.api.url", System.getenv("KLEINANZEIGEN_API_URL"));
        if (url == null || url.isEmpty()) {
            url = ApiConfig.baseUrl;
        }
        // The API paths start with a slash.
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
