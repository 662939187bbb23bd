/*
 * Immutable set of banner switches, created through the nested Builder. It records whether ads
 * show at all, which larger sizes are enabled, where the first search-list banner sits, the gap to
 * the next ones, and whether a DTB request is tried first. Builder fields start as false and 0, so
 * any setter that is not called leaves that default in the built object.
 */
package de.teldetec.flavor.banners;

public class BannersConfig {

    private final boolean isShow;

    private final boolean isMediumSizeEnable;
    private final boolean isLargeSizeEnable;

    /**
     * Index in the search list of the first banner, stored exactly as the builder gives it with no
     * range check.
     */
    private final int searchListFirstPositionIndex;
    /**
     * Gap between consecutive search-list banners, as given to the builder.
     */
    private final int searchListSpaceBetween;

    private final boolean isSearchListMediumSizeEnable;
    /**
     * InterstitialBanner reads this to decide whether a DTB request comes before the plain AdMob
     * request.
     */
    private final boolean isUseAmazonSource;

    private BannersConfig(final boolean isShow, final boolean isMediumSizeEnable, final boolean isLargeSizeEnable,
                          final int searchListFirstPositionIndex, final int searchListSpaceBetween,
                          final boolean isSearchListMediumSizeEnable, final boolean isUseAmazonSource) {
        this.isShow = isShow;
        this.isMediumSizeEnable = isMediumSizeEnable;
        this.isLargeSizeEnable = isLargeSizeEnable;
        this.searchListFirstPositionIndex = searchListFirstPositionIndex;
        this.searchListSpaceBetween = searchListSpaceBetween;
        this.isSearchListMediumSizeEnable = isSearchListMediumSizeEnable;
        this.isUseAmazonSource = isUseAmazonSource;
    }

    public boolean isShow() {
        return isShow;
    }

    public boolean isMediumSizeEnable() {
        return isMediumSizeEnable;
    }

    public boolean isLargeSizeEnable() {
        return isLargeSizeEnable;
    }

    public int getSearchListFirstPositionIndex() {
        return searchListFirstPositionIndex;
    }

    public int getSearchListSpaceBetween() {
        return searchListSpaceBetween;
    }

    public boolean isSearchListMediumSizeEnable() {
        return isSearchListMediumSizeEnable;
    }

    public boolean isUseAmazonSource() {
        return isUseAmazonSource;
    }

    /**
     * Every setter returns the same builder, so calls can be chained before build.
     */
    public static class Builder {

        private boolean isShow;

        private boolean isMediumSizeEnable;
        private boolean isLargeSizeEnable;

        private int searchListFirstPositionIndex;
        private int searchListSpaceBetween;

        private boolean isSearchListMediumSizeEnable;

        private boolean isUseAmazonSource;

        public Builder setShow(final boolean show) {
            isShow = show;
            return this;
        }

        public Builder setMediumSizeEnable(final boolean mediumSizeEnable) {
            isMediumSizeEnable = mediumSizeEnable;
            return this;
        }

        public Builder setLargeSizeEnable(final boolean largeSizeEnable) {
            isLargeSizeEnable = largeSizeEnable;
            return this;
        }

        /**
         * Accepts a long and narrows it with a cast, so values outside int range wrap; for
         * example, 4294967299 becomes 3.
         */
        public Builder setSearchListFirstPositionIndex(final long searchListFirstPositionIndex) {
            this.searchListFirstPositionIndex = (int) searchListFirstPositionIndex;
            return this;
        }

        /**
         * Uses the same narrowing cast as the first-position setter.
         */
        public Builder setSearchListSpaceBetween(final long searchListSpaceBetween) {
            this.searchListSpaceBetween = (int) searchListSpaceBetween;
            return this;
        }

        public Builder setSearchListMediumSizeEnable(final boolean searchListMediumSizeEnable) {
            isSearchListMediumSizeEnable = searchListMediumSizeEnable;
            return this;
        }

        public Builder setUseAmazonSource(final boolean useAmazonSource) {
            isUseAmazonSource = useAmazonSource;
            return this;
        }

        /**
         * Each call creates a new object from the current builder values, so one builder can
         * produce several configs.
         */
        public BannersConfig build() {
            return new BannersConfig(isShow, isMediumSizeEnable, isLargeSizeEnable, searchListFirstPositionIndex,
                    searchListSpaceBetween, isSearchListMediumSizeEnable, isUseAmazonSource);
        }

    }
}
