package autopush.api;

import api.result.ResultBody;

/**
 * Result body holding the auto push action result.
 */
public final class AutoPushResult extends ResultBody {

    /**
     * Bound to the "AutoPushActionResult" key; null until assigned.
     */
    @qa.a_2
    @qa.c_2("AutoPushActionResult")
    public AutoPushInfo autoPushActionResult;

}
