/*
 * Serves as two callbacks. When the consent web view opens, it calls CMPConsentTool.d. As a
 * function, it reads the value as a StatusResponse and judges it by service info and success.
 */
package app.inbox2;

import net.consentmanager.sdk.CMPConsentTool;
import net.consentmanager.sdk.common.callbacks.OnOpenCallback;

import api.result.ApiResult;
import app.result.ResultException;
import response.StatusResponse;

public final class ConsentGate implements ap.e_2, OnOpenCallback {

    @Override
    public void onWebViewOpened() {
        CMPConsentTool.d();
    }

    @Override
    public Object call(Object value) {
        ApiResult result = (StatusResponse) value;
        // Completes empty on success, otherwise fails with the result attached
        return result.hasServiceInfo() && result.isSuccess() ? bp.a_2.r : vo.b_2.b(new ResultException(result));
    }
}
