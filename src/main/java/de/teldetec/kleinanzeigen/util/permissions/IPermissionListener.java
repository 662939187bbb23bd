/*
 * Callbacks that tell the caller whether one permission ended up granted or refused.
 */
package de.teldetec.kleinanzeigen.util.permissions;

public interface IPermissionListener {
    void onRequestPermissionGranted(boolean isAlreadyGranted, String permission);
    void onRequestPermissionNotGranted(boolean isPermissionPermanentlyDenied, String permission);
}
