/*
 * Holds the single AppComponentImpl built from the app. AppBase assigns instance under a class
 * lock, and other code reads component from it.
 */
package app.core;

import com.google.android.gms.internal.ads.gl0;
import com.google.android.gms.internal.measurement.z4_2;

import app.result.ResultHolder;

public final class ComponentHolder {
    public static ComponentHolder instance;

    public final AppComponentImpl component;

    public ComponentHolder(final AppBase app)
    {
        component = new AppComponentImpl(new AppModule(app), new z4_2(), new ResultHolder(), new gl0());
    }
}
