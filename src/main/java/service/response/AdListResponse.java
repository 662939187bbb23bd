package service.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;


import app.ads.AdResult;

public final class AdListResponse {

    @Expose @SerializedName("page")
    public int page;

    @Expose @SerializedName("pagecount")
    public int pagecount;

    @Expose @SerializedName("hits")
    public int hits;

    @Expose @SerializedName("totalhits")
    public int totalhits;

    @Expose @SerializedName("totalads")
    public int totalads;

    @Expose @SerializedName("ads_active")
    public int adsActive;

    @Expose @SerializedName("ads_inactive")
    public int adsInactive;

    /**
     * Boxed, unlike the int counts above, so it stays null when the key is absent instead of
     * becoming 0.
     */
    @Expose @SerializedName("autoPushCredit")
    public Integer autoPushCredit;

    @Expose @SerializedName("autoPushState")
    public String autoPushState;

    /**
     * Each entry carries a runtime and a description.
     */
    @Expose @SerializedName("autoPushFrequencies")
    public List<AdDetail> autoPushFrequencyList;


    @Expose @SerializedName("AdResult")
    public List<AdResult> adList;

    public AdListResponse() {

    }

}
