/*
 * Holds one page of the user's ad listing along with its counters and auto-push data. It is filled
 * through setters and read through getters. The auto-push state arrives as a text key and is
 * stored as received. getAutoPushState maps that key to one of the three int constants on every
 * read, so callers always get a fixed code. The ad list starts as an empty list, while the
 * frequency list stays null until it is set.
 */
package de.teldetec.kleinanzeigen.myads.presentation.model;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.advertise.presentation.model.AutopushFrequencyModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class AdListModel {
    public static final int AUTO_PUSH_STATE_CHARGED = 0;
    public static final int AUTO_PUSH_STATE_LOW = 1;
    public static final int AUTO_PUSH_STATE_EMPTY = 2;
    /**
     * Maps the text keys to the state codes. The table is filled once in the static block and
     * wrapped unmodifiable, so lookups always see the same three entries.
     */
    private static final Map<String, Integer> AUTO_PUSH_STATES;
    static {
        Map<String, Integer> values = new HashMap<>(3);
        values.put("charged", AUTO_PUSH_STATE_CHARGED);
        values.put("low", AUTO_PUSH_STATE_LOW);
        values.put("empty", AUTO_PUSH_STATE_EMPTY);
        AUTO_PUSH_STATES = Collections.unmodifiableMap(values);
    }
    private int hits = 0;
    private int totalHits = 0;
    private int totalAds = 0;
    private int adsActive;
    private int adsInactive;
    private int page = 0;
    /**
     * Boxed so that "no credit given" can be held as null, unlike the int counters, which start at
     * 0.
     */
    private Integer autoPushCredit;
    /**
     * Raw key as received; it is only turned into a code inside getAutoPushState.
     */
    private String autoPushState;
    /**
     * Starts empty rather than null, so getAdList returns a usable list until setAdList replaces
     * it.
     */
    private List<AdResult> adList = new ArrayList<>(0);
    private List<AutopushFrequencyModel> autoPushFrequencyList;

    public void initValuesForListUsage() {
        List<AdResult> adList = this.adList;
    }

    public AdListModel() {}

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public int getTotalHits() {
        return totalHits;
    }

    public void setTotalHits(int totalHits) {
        this.totalHits = totalHits;
    }

    public int getTotalAds() {
        return totalAds;
    }

    public void setTotalAds(int totalAds) {
        this.totalAds = totalAds;
    }

    public int getAdsActive() {
        return adsActive;
    }

    public void setAdsActive(int adsActive) {
        this.adsActive = adsActive;
    }

    public int getAdsInactive() {
        return adsInactive;
    }

    public void setAdsInactive(int adsInactive) {
        this.adsInactive = adsInactive;
    }
    /**
     * Page is stored as an int and widened to long on return.
     */
    public long getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public Integer getAutoPushCredit() {
        return autoPushCredit;
    }

    public void setAutoPushCredit(Integer autoPushCredit) {
        this.autoPushCredit = autoPushCredit;
    }

    /**
     * Looks up the stored key in the table. A key that is null, or is not one of charged, low or
     * empty, yields a null Integer, and unboxing that to int throws. The catch logs the error and
     * falls back to AUTO_PUSH_STATE_EMPTY. Example: "low" gives 1, "charged" gives 0, and "full"
     * or null gives 2.
     */
    public int getAutoPushState() {
        try {
            return AUTO_PUSH_STATES.get(autoPushState);
        } catch (Exception e) {
            Timber.e(e.getMessage());
            return AUTO_PUSH_STATE_EMPTY;
        }

    }

    public void setAutoPushState(String autoPushState) {
        this.autoPushState = autoPushState;
    }

    public List<AutopushFrequencyModel> getAutoPushFrequencyList() {
        return autoPushFrequencyList;
    }

    public void setAutoPushFrequencyList(List<AutopushFrequencyModel> autoPushFrequencyList) {
        this.autoPushFrequencyList = autoPushFrequencyList;
    }

    public List<AdResult> getAdList() {
        return adList;
    }

    public void setAdList(List<AdResult> adList) {
        this.adList = adList;
    }
}
