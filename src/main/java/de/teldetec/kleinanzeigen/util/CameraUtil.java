/*
 * Finds out whether the device has a front and/or a rear camera, using the camera2 CameraManager
 * on Lollipop and later and the older Camera API before it. Both paths set the same two flags and
 * return them wrapped in an Info, which only reports whether any camera exists.
 */
package de.teldetec.kleinanzeigen.util;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

public class CameraUtil {

    /**
     * Returns object that contains information on the existence
     * of front and rear cameras.
     */
    public static Info getCamerasInfo(Context context) {
        // Both flags start false and stay false when no camera is found or reading fails.
        boolean isFrontCameraExist = false;
        boolean isBackCameraExist = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

            // If listing the ids fails, the loop never runs and both flags stay false; a
            // CameraAccessException from one camera's characteristics also lands in the outer
            // catch and ends the loop with the flags found so far.
            try {
                String[] cameraIdentifiers = cameraManager.getCameraIdList(); // get all camera identifiers

                for (String cameraId : cameraIdentifiers) {
                    Integer facing = null;

                    // Failures for a single camera are caught here, so the remaining cameras are
                    // still checked; facing stays null for this one.
                    try {
                        CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                        facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                    } catch (RuntimeException e2) {
                        // lens facing stays unknown for this camera
                    }

                    // A null facing is skipped, and any other value, such as an external lens,
                    // sets neither flag.
                    if (facing != null) {
                        if (facing == CameraCharacteristics.LENS_FACING_BACK) {
                            isBackCameraExist = true;
                        } else if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                            isFrontCameraExist = true;
                        }
                    }
                }

            } catch (CameraAccessException | IllegalArgumentException cae) {
                // keep the cameras found so far
            }

        } else {
            // Traditional (pre Lollipop) camera methods

            int amountOfCameras = android.hardware.Camera.getNumberOfCameras();

            // Indices run from 0 to count - 1, and each gets a fresh CameraInfo to be filled in.
            for (int i = 0; i < amountOfCameras; i++) {
                android.hardware.Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                try {
                    android.hardware.Camera.getCameraInfo(i, cameraInfo);

                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        isBackCameraExist = true;
                    } else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        isFrontCameraExist = true;
                    }
                } catch (RuntimeException e) {
                    // skip cameras whose info cannot be read
                }
            }
        }

        return new Info(isFrontCameraExist, isBackCameraExist);
    }

    /**
     * Only getCamerasInfo can build one, because the constructor is private.
     */
    public static class Info {

        private final boolean isFrontCameraExist;
        private final boolean isBackCameraExist;

        private Info(boolean frontCameraExist, boolean backCameraExist) {
            isFrontCameraExist = frontCameraExist;
            isBackCameraExist = backCameraExist;
        }

        /**
         * True when at least one of the two flags is set; the front and rear flags are not exposed
         * separately.
         */
        public boolean isCameraExist() {
            return isBackCameraExist || isFrontCameraExist;
        }
    }
}
