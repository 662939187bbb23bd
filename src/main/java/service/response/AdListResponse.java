/*
 * Deserialized page of an ad list, holding paging and hit counters, active and inactive ad counts,
 * autopush credit, state and frequency choices, and the ads themselves, each field tagged with a
 * key string. autoPushCredit is an Integer, so unlike the int counters it can be null.
 */
package service.response;

import java.util.List;

import qa.a_2;
import qa.c_2;

import app.ads.AdResult;

public final class AdListResponse {

    @a_2 @c_2("page")
    public int page;

    @a_2 @c_2("pagecount")
    public int pagecount;

    @a_2 @c_2("hits")
    public int hits;

    @a_2 @c_2("totalhits")
    public int totalhits;

    @a_2 @c_2("totalads")
    public int totalads;

    @a_2 @c_2("ads_active")
    public int adsActive;

    @a_2 @c_2("ads_inactive")
    public int adsInactive;

    @a_2 @c_2("autoPushCredit")
    public Integer autoPushCredit;

    @a_2 @c_2("autoPushState")
    public String autoPushState;

    @a_2 @c_2("autoPushFrequencies")
    public List<AdDetail> autoPushFrequencyList;


    @a_2 @c_2("AdResult")
    public List<AdResult> adList;

    public AdListResponse() {

    }

}
