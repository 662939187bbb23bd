/*
 * Declares one hook that receives an Android Context together with a location configuration and a
 * location request handler.
 */
package initializer;

import android.content.Context;

import location.LocationConfig;
import location.LocationRequest2;

public interface ContextInitializer {

    void initialize(Context context, LocationConfig config, LocationRequest2 handler);

}
