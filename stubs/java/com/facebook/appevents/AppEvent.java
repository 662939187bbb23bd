/* Stand-in for the Facebook Android SDK (facebook-core) AppEvent: one app event, by name. */
package com.facebook.appevents;

public final class AppEvent {
    private final String name;

    public AppEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
