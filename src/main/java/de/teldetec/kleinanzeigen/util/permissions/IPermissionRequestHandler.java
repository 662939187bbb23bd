/*
 * Contract for requesting a permission and passing the result to a listener.
 */
package de.teldetec.kleinanzeigen.util.permissions;

import androidx.annotation.NonNull;

public interface IPermissionRequestHandler {

	void requestPermission(@NonNull PermissionRequest permissionRequest, @NonNull IPermissionListener permissionResultListener);

}
