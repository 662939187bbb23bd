package ads.upsell;

import api.result.ApiResult;
import api.result.ResultBody;

/**
 * Antwort mit den Upsell Infos.
 */
public final class PushServiceResponse extends ApiResult {
    @qa.a_2
    @qa.c_2("ServiceResult")
    public ServiceResult serviceResult;

    /**
     * Returns the parsed ServiceResult as the generic body, or null if none was set.
     */
    @Override
    public final ResultBody getResult() {
        return serviceResult;
    }
}
