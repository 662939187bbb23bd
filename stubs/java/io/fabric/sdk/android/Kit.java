/* Stand-in for Fabric's Kit (io.fabric.sdk.android, not on Maven Central): one SDK Fabric starts. */
package io.fabric.sdk.android;

/**
 * Unlike Fabric's Kit, not generic and without abstract methods.
 */
public abstract class Kit {
}
