/* Stand-in for uCrop 2.2 (com.yalantis:ucrop) UCropFragmentCallback, implemented by the crop fragment's host. */
package com.yalantis.ucrop;

public interface UCropFragmentCallback {
    void loadingProgress(boolean showLoader);

    void onCropFinish(UCropFragment.UCropResult result);
}
