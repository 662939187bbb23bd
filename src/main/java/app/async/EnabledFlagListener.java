/*
 * Sets z_2.m to true when notified with true; a false notification leaves it unchanged.
 */
package app.async;

import app.async.z_2;

public final class EnabledFlagListener implements n4.n_2.a_2 {
    @Override // n4.n_2.a_2
    public final void c(boolean enabled) {
        if (enabled) {
            z_2.m = true;
        }
    }
}
