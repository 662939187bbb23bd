/*
 * Reacts to an event by deciding whether automatic initialization is enabled and, if it is,
 * calling g() on the owner's enclosing messaging instance. The decision is read under the owner's
 * lock, and g() is called only after that lock is released.
 */
package app.messaging.internal;

import com.google.firebase.messaging.FirebaseMessaging;

public final class AutoInitListener implements aa.b_2 {

    public final FirebaseMessaging.a_2 owner;

    public AutoInitListener(FirebaseMessaging.a_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void a(aa.a_2 event) {
        FirebaseMessaging.a_2 autoInit = this.owner;

        boolean enabled;
        synchronized (autoInit) {
            // a() runs while the owner's monitor is held, so the read of c below sees whatever
            // state a() leaves.
            autoInit.a();
            // An explicit setting wins over the app-wide default.
            Boolean explicitSetting = autoInit.c;
            if (explicitSetting != null) {
                enabled = explicitSetting.booleanValue();
            } else {
                enabled = autoInit.this$0.a.h();
            }
        }

        if (enabled) {
            com.google.firebase.messaging.a_2 tokenLock = FirebaseMessaging.n;
            autoInit.this$0.g();
        }
    }
}
