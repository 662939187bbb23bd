package ads.upsell;

import api.result.ResultBody;

/**
 * Holds the upsell options under the key "UpsellOptions". It stays null until set.
 */
public final class ServiceResult extends ResultBody {

    @qa.a_2
    @qa.c_2("UpsellOptions")
    public UpsellOptions upsellOptions;

}
