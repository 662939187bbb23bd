/*
 * Immutable description of one permission to request, with an optional rationale string resource
 * and an optional view to anchor a snackbar on. Instances come only from the nested Builder,
 * because the constructor is private.
 */
package de.teldetec.kleinanzeigen.util.permissions;

import android.view.View;

public class PermissionRequest {
    /**
     * Sentinel for no rationale message; the builder starts with it, so isRationaleMessageInit
     * stays false unless setRationaleMessageId is called.
     */
    private final static int NO_MESSAGE_ID = -1;

    private String permission;
    private int rationaleMessageId;
    private View rationaleMessageSnackbarView;

    private PermissionRequest(String permission, int rationaleMessageId, View rationaleMessageSnackbarView) {
        this.permission = permission;
        this.rationaleMessageId = rationaleMessageId;
        this.rationaleMessageSnackbarView = rationaleMessageSnackbarView;
    }

    public String getPermission() {
        return permission;
    }

    public int getRationaleMessageId() {
        return rationaleMessageId;
    }

    public boolean isRationaleMessageInit() {
        return !(rationaleMessageId == NO_MESSAGE_ID);
    }

    public View getRationaleMessageSnackbarView() {
        return rationaleMessageSnackbarView;
    }


    public static class Builder {

        private String permission;
        private int rationaleMessageId = NO_MESSAGE_ID;
        private View rationaleMessageSnackbarView;

        public Builder setPermission(String permission) {
            this.permission = permission;
            return this;
        }

        public Builder setRationaleMessageId(int rationaleMessage) {
            this.rationaleMessageId = rationaleMessage;
            return this;
        }

        public Builder setRationaleMessageSnackbarView(View view) {
            this.rationaleMessageSnackbarView = view;
            return this;
        }

        /**
         * No checks are made here: an unset permission stays null, and a null view makes
         * Permission fall back to a dialog.
         */
        public PermissionRequest build() {
            return new PermissionRequest(permission, rationaleMessageId, rationaleMessageSnackbarView);
        }
    }
}
