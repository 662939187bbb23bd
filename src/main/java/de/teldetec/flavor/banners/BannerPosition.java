/*
 * Lists the banner placements, each carrying the name used as the last segment of an ad unit id.
 */
package de.teldetec.flavor.banners;

public enum BannerPosition {
    SEARCH_TOP("search_top"),
    SEARCH_CONTENT_01("search_content1"),
    SEARCH_CONTENT_02("search_content2"),
    SEARCH_CONTENT_03("search_content3"),
    SEARCH_CONTENT_04("search_content4"),
    SEARCH_CONTENT_05("search_content5"),
    SEARCH_CONTENT_06("search_content6"),
    DETAIL_TOP("detail_top"),
    DETAIL_BOTTOM("detail_bottom"),
    PICTURE_TOP("picture_top"),
    PICTURE_BOTTOM("picture_bottom"),
    GRID("grid_sticky"),
    DETAIL_SEARCH("detailsearch"),

    UNDEFINED("");

    private final String name;

    BannerPosition(final String name) {
        this.name = name;
    }

    /**
     * Maps an ordinal to its constant; negative or too-large ids give UNDEFINED.
     */
    public static BannerPosition getById(final int id) {
        return (id < 0 || id >= values().length) ? UNDEFINED : values()[id];
    }

    /**
     * Offsets from SEARCH_CONTENT_01, so 0 gives SEARCH_CONTENT_01 and 5 gives SEARCH_CONTENT_06.
     * This relies on the six content constants being declared in a row and on
     * SEARCH_LIST_BANNERS_COUNT being 6.
     */
    public static BannerPosition getSearchPosition(final int position) {
        return (position < 0 || position >= BannersController.SEARCH_LIST_BANNERS_COUNT) ? UNDEFINED :
                values()[BannerPosition.SEARCH_CONTENT_01.ordinal() + position];
    }

    public String getName() {
        return name;
    }
}
