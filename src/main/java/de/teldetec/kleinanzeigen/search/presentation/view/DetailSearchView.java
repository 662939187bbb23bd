package de.teldetec.kleinanzeigen.search.presentation.view;

/**
 * View interface for detailed search screen.
 */

public interface DetailSearchView {

    void showPriceWarning();

    void showPriceError();

    void clearPriceWarning();

    /**
     * Prices are passed as display text, so the view shows them exactly as given, empty string
     * included.
     */
    void setMinPrice(final String text);

    void setMaxPrice(final String text);

    void setPriceFieldsEnabled(final boolean enabled);

    void setPriceFieldsVisibility(final boolean visible);

    void showChooseLocationPrompt();

    void setLocation(final String location);

    void setCustomerType(final int customerType);

    void enableSorting(final boolean enabled);

    void setSorting(final String sort);

    void offerDistanceSorting(final boolean offer);

    void offerPriceSorting(final boolean offer);

    /**
     * Set the radio button by the given categoryId value.
     * @param categoryId the category Id
     */
    void setCategory(String categoryId);

    /**
     * Set the ad type.
     */
    void setAdType(int adType);

    void setFreeSwitchVisibility(final boolean visible);

    void setFreeSwitch(final boolean checked);

    void setQuery(String query);

    /**
     * The only method that reads state back from the view; all others push state into it.
     */
    String getQuery();

    void showQuickSearch(String query);

    void showSearchResultScreen();
}
