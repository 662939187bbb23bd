package de.teldetec.flavor.banners;

/**
 * One banner slot in the search list. getPosition returns the slot index given when the layout was
 * created.
 */
public interface ISearchBannerLayout {

    void load();

    void pause();

    void resume();

    void destroy();

    int getPosition();

}
