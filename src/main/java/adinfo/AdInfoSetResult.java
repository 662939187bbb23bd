package adinfo;

import api.result.ResultBody;

public final class AdInfoSetResult extends ResultBody {

    /**
     * Holds the number wrapper; null until the field is filled.
     */
    @qa.a_2
    @qa.c_2("AdInfoSet")
    public AdNumber adInfo;
}
