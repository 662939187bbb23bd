/*
 * Wraps a page of ad search results: hit counts, an erotic-search flag, auto-push data and the
 * list of AdResult entries, as filled by Gson or by the Builder. Counts arrive as strings and are
 * only turned into ints when read, with 0 for anything unparsable. The result list is created
 * lazily on first read, and setLastSearchDate stamps one date on every ad in it. The class uses
 * Java serialization, so its fields form its stored layout.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.ad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import timber.log.Timber;

public class AdResultSet implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable; changing it makes older serialized data
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 6194126865913873989L;

	/**
	 * Kept as a string; the "" default means getHits returns 0 when the JSON has no hits value.
	 */
	@Expose
	@SerializedName ("hits")
	private String hits = "";

	@Expose
	@SerializedName ("totalhits")
	private String totalHits = "";

	@Expose
	@SerializedName ("totalads")
	private String totalAds = "";

	@Expose
	@SerializedName ("eroticsearch")
	private boolean eroticSearch;

	@Expose
	@SerializedName("autoPushCredit")
	private Integer autoPushCredit;

	@Expose
	@SerializedName("autoPushState")
	private String autoPushState;

	@Expose
	@SerializedName("AdResult")
	private ArrayList<AdResult> adResultList;

	public AdResultSet() {

	}

	private AdResultSet(final Builder builder) {
		this.hits = builder.hits;
		this.totalHits = builder.totalHits;
		this.totalAds = builder.totalAds;
		this.eroticSearch = builder.eroticSearch;
		this.autoPushCredit = builder.autoPushCredit;
		this.autoPushState = builder.autoPushState;
		this.adResultList = builder.adResultList;
	}


	public void initValuesForListUsage() {
		ArrayList<AdResult> adResults = adResultList;
	}


	/**
	 * @return the hits, or 0 if they are not a number
	 */
	public int getHits() {
		// For example "42" gives 42, while "", null, "abc" or an int overflow such as "3000000000"
		// throw NumberFormatException, which is logged and leaves 0.
		int hits = 0;
		try {
			hits = Integer.parseInt(this.hits);
		} catch (NumberFormatException e) {
			Timber.e(e);
		}

		return hits;
	}

	/**
	 * @return the totalHits, or 0 if they are not a number
	 */
	public int getTotalHits() {
		// Parsed the same way as getHits, so a missing or malformed total also gives 0.
		int totalHits = 0;
		try {
			totalHits = Integer.parseInt(this.totalHits);
		} catch (NumberFormatException e) {
			Timber.e(e);
		}

		return totalHits;
	}

	public boolean isEroticSearch() {
		return eroticSearch;
	}


	/**
	 * @return the adResult
	 */
	public ArrayList<AdResult> getListAdResult() {
		// Creates and keeps an empty list, so callers never get null and items they add go into
		// this result set.
		if (adResultList == null) {
			adResultList = new ArrayList<>();
		}

		return adResultList;
	}

	/**
	 * Sets this param for all ads in this set
	 *
	 * @param lastSearchDate
	 */
	public void setLastSearchDate(final Date lastSearchDate) {
		// Without a list there is nothing to stamp, and no list is created here.
		if (adResultList == null) {
			return;
		}

		for (AdResult adResult : this.adResultList) {
			adResult.setLastSearchDate(lastSearchDate);
		}
	}

	public static final class Builder {

		private String hits;
		private String totalHits;
		private String totalAds;
		private boolean eroticSearch;
		private Integer autoPushCredit;
		private String autoPushState;
		private ArrayList<AdResult> adResultList;

		public Builder() {

		}

		/**
		 * @param hits the hits to set
		 */
		public Builder hits(final String hits) {
			this.hits = hits;
			return this;
		}


		/**
		 * @param totalHits the totalHits to set
		 */
		public Builder totalHits(final String totalHits) {
			this.totalHits = totalHits;
			return this;
		}

		public Builder totalAds(final String totalAds) {
			this.totalAds = totalAds;
			return this;
		}

		public Builder eroticSeach(final boolean eroticSearch) {
			this.eroticSearch = eroticSearch;
			return this;
		}

		public Builder autoPushCredit(int autoPushCredit) {
			this.autoPushCredit = autoPushCredit;
			return this;
		}

		public Builder autoPushState(final String autoPushState) {
			this.autoPushState = autoPushState;
			return this;
		}

		/**
		 * @param adResultList the adResult to set
		 */
		public Builder adResultList(final ArrayList<AdResult> adResultList) {
			// Stores the caller's list itself, so later changes to it show in the built result
			// set.
			this.adResultList = adResultList;
			return this;
		}

		public AdResultSet build() {
			return new AdResultSet(this);
		}
	}
}
