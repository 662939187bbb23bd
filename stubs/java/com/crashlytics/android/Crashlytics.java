/* Stand-in for Fabric Crashlytics (com.crashlytics.sdk.android, not on Maven Central): reports nothing. */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public final class Crashlytics extends Kit {
}
