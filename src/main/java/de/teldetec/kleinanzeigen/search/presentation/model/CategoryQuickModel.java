/*
 * Immutable holder for one category entry: the constructor sets all six final fields once, and
 * each getter returns its field unchanged, with no checks or conversion, so null strings pass
 * through as given.
 */
package de.teldetec.kleinanzeigen.search.presentation.model;

public class CategoryQuickModel {

    private final String pathNo;
    private final String name;
    private final String insertFlags;
    private final boolean isNoPrice;
    private final String iconUrl;
    /**
     * Kept alongside iconUrl; both are returned as given, and nothing here picks one over the
     * other.
     */
    private final int iconId;

    public CategoryQuickModel(String pathNo, String name, String insertFlags, boolean isNoPrice, String iconUrl, int iconId) {
        this.pathNo = pathNo;
        this.name = name;
        this.insertFlags = insertFlags;
        this.isNoPrice = isNoPrice;
        this.iconUrl = iconUrl;
        this.iconId = iconId;
    }

    public String getPathNo() {
        return pathNo;
    }

    public String getName() {
        return name;
    }

    public String getInsertFlags() {
        return insertFlags;
    }

    public boolean isNoPrice() {
        return isNoPrice;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIconId() {
        return iconId;
    }
}
