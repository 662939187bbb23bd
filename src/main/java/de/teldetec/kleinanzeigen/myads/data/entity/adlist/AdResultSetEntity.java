/*
 * Gson-mapped set of ads from the ad list call, holding paging counts, ad totals, auto-push
 * settings and the ads themselves. Gson fills it through the public no-argument constructor and
 * the exposed fields, while the nested Builder lets code assemble instances directly. Primitive
 * counters default to zero when the JSON omits them, whereas the Integer, String and List fields
 * stay null.
 */
package de.teldetec.kleinanzeigen.myads.data.entity.adlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import java.util.List;

@SuppressWarnings("unused")
public class AdResultSetEntity {

    @Expose
    @SerializedName("hits")
    public int hits;

    @Expose
    @SerializedName("totalhits")
    public int totalhits;

    @Expose
    @SerializedName("totalads")
    public int totalads;

    @Expose
    @SerializedName("ads_active")
    public int adsActive;

    @Expose
    @SerializedName("ads_inactive")
    public int adsInactive;

    /**
     * page and pagecount are kept exactly as received; nothing here checks that page stays within
     * pagecount.
     */
    @Expose
    @SerializedName("page")
    public int page;

    @Expose
    @SerializedName("pagecount")
    public int pagecount;

    /**
     * Boxed so that a missing credit stays null and can be told apart from a credit of zero.
     */
    @Expose
    @SerializedName("autoPushCredit")
    public Integer autoPushCredit;

    @Expose
    @SerializedName("autoPushState")
    public String autoPushState;

    /**
     * Entries of the autoPushFrequencies JSON array, each pairing a runtime with a description.
     */
    @Expose
    @SerializedName("autoPushFrequencies")
    public List<AutoPushFrequencyEntity> autoPushFrequencyList;

    /**
     * The ads of this page are read from the JSON key AdResult, not from a key that matches the
     * field name.
     */
    @Expose
    @SerializedName("AdResult")
    public List<AdResult> adList;

    public AdResultSetEntity() {
        //used by Gson internally
    }

    /**
     * Copies every builder value, including the list references themselves, so later changes to a
     * list passed to the builder show up in the built entity.
     */
    private AdResultSetEntity(Builder builder) {
        hits = builder.hits;
        totalhits = builder.totalhits;
        totalads = builder.totalads;
        adsActive = builder.adsActive;
        adsInactive = builder.adsInactive;
        page = builder.page;
        pagecount = builder.pagecount;
        autoPushCredit = builder.autoPushCredit;
        autoPushState = builder.autoPushState;
        autoPushFrequencyList = builder.autoPushFrequencyList;
        adList = builder.adList;
    }

    @SuppressWarnings("WeakerAccess")
    public static final class Builder {
        private int hits;
        private int totalhits;
        private int totalads;
        private int adsActive;
        private int adsInactive;
        private int page;
        private int pagecount;
        private Integer autoPushCredit;
        private String autoPushState;
        private List<AutoPushFrequencyEntity> autoPushFrequencyList;
        private List<AdResult> adList;

        public Builder() {
        }

        public Builder hits(int val) {
            hits = val;
            return this;
        }

        public Builder totalhits(int val) {
            totalhits = val;
            return this;
        }

        public Builder totalads(int val) {
            totalads = val;
            return this;
        }

        public Builder adsActive(int val) {
            adsActive = val;
            return this;
        }

        public Builder adsInactive(int val) {
            adsInactive = val;
            return this;
        }

        public Builder page(int val) {
            page = val;
            return this;
        }

        public Builder pagecount(int val) {
            pagecount = val;
            return this;
        }

        public Builder autoPushCredit(Integer val) {
            autoPushCredit = val;
            return this;
        }

        public Builder autoPushState(String val) {
            autoPushState = val;
            return this;
        }

        public Builder autoPushFrequencyList(List<AutoPushFrequencyEntity> val) {
            autoPushFrequencyList = val;
            return this;
        }

        public Builder adList(List<AdResult> val) {
            adList = val;
            return this;
        }

        /**
         * build may be called more than once; each call makes a new entity that shares the same
         * list references.
         */
        public AdResultSetEntity build() {
            return new AdResultSetEntity(this);
        }
    }
}
