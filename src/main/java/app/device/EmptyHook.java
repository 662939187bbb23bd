/*
 * Implements SdkSettings.ErrorListener and declares no members of its own.
 */
package app.device;

public final class EmptyHook implements SdkSettings.ErrorListener {
}
