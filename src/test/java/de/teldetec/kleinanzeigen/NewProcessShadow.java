/*
 * Replaces Application.onCreate under Robolectric so that the app's greenrobot EventBus singleton
 * is reset for each test. Clearing the static field makes the next EventBus.getDefault() build a
 * new bus, so subscribers of an earlier test's app get no events.
 */
package de.teldetec.kleinanzeigen;

import android.app.Application;

import de.greenrobot.event.EventBus;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each test's app starts as in a new process: the default event bus of an earlier test's app is
 * dropped in the app's super.onCreate(), right before the app installs its own. Not earlier, since
 * late answers to the earlier app, which the main looper still runs while Robolectric sets up the
 * next test, fetch the default bus and would create one.
 */
@Implements(Application.class)
public class NewProcessShadow extends ShadowApplication {
    @Implementation
    protected void onCreate() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }
}
