/*
 * Tracks the paging of a search: the next page number, a running count of loaded ads, and two
 * flags for a load in progress and for whether more results remain. Callers move it forward with
 * increasePageByOne and increaseLoadedAdsCountBy, and reset puts back the constructor's starting
 * values. As a Parcelable, it writes its fields in a fixed order that the Parcel constructor reads
 * back.
 */
package de.teldetec.kleinanzeigen.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * SearchState holds the current paging progress of a search.
 */
public class SearchState implements Parcelable {
    private int page;
    private int loadedAdsCount;
    private boolean isLoadingMoreAds;
    private boolean hasMoreAdsToLoad;

    public SearchState() {
        // Pages start at 1, not 0. reset repeats these four starting values, so change both places
        // together.
        page = 1;
        loadedAdsCount = 0;
        isLoadingMoreAds = false;
        hasMoreAdsToLoad = true;
    }

    public int getPage() {
        return page;
    }

    public void increasePageByOne() {
        ++page;
    }

    public int getLoadedAdsCount() {
        return loadedAdsCount;
    }

    public void increaseLoadedAdsCountBy(int adCount) {
        loadedAdsCount += adCount;
    }

    public boolean isLoadingMoreAds() {
        return isLoadingMoreAds;
    }

    public void setIsLoadingMoreAds(boolean isLoadingMoreAds) {
        this.isLoadingMoreAds = isLoadingMoreAds;
    }

    public boolean hasMoreAdsToLoad() {
        return hasMoreAdsToLoad;
    }

    public void setHasMoreAdsToLoad(boolean hasMoreAdsToLoad) {
        this.hasMoreAdsToLoad = hasMoreAdsToLoad;
    }

    /**
     * Resets searchState's primitives
     */
    public void reset() {
        page = 1;
        loadedAdsCount = 0;
        isLoadingMoreAds = false;
        hasMoreAdsToLoad = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.page);
        dest.writeInt(this.loadedAdsCount);
        // Each flag is stored as one byte, 1 or 0, and the reading constructor treats any nonzero
        // byte as true.
        dest.writeByte(this.isLoadingMoreAds ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasMoreAdsToLoad ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read in exactly the order writeToParcel wrote: two ints, then two bytes.
     */
    protected SearchState(Parcel in) {
        this.page = in.readInt();
        this.loadedAdsCount = in.readInt();
        this.isLoadingMoreAds = in.readByte() != 0;
        this.hasMoreAdsToLoad = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SearchState> CREATOR = new Parcelable.Creator<SearchState>() {
        @Override
        public SearchState createFromParcel(Parcel source) {
            return new SearchState(source);
        }

        @Override
        public SearchState[] newArray(int size) {
            return new SearchState[size];
        }
    };
}
