/*
 * Converts a SavedSearch into the LastSearchModel form used by the local search history and wraps
 * it in Success. Text fields and prices are copied across, and the radius and free flag come from
 * SavedSearch's getters. The city, zipcode and suburb ids are normalised by parsing them as
 * numbers.
 */
package app.search2;

import app.rx.ApiCall;
import app.search.history.LastSearchModel;
import app.search4.SavedSearch;

import functions.CallableAction;

import scalar.Success;

public final class SearchParamsMapper implements CallableAction<ApiCall<LastSearchModel>> {

    public final SavedSearch savedSearch;
    public final LocalSearchStore localSearchStore;

    public SearchParamsMapper(LocalSearchStore localSearchStore, SavedSearch savedSearch) {

        this.localSearchStore = localSearchStore;
        this.savedSearch = savedSearch;
    }

    @Override
    public ApiCall<LastSearchModel> call() {
        LastSearchModel.LastSearchBuilder lastSearchBuilder = new LastSearchModel.LastSearchBuilder();
        lastSearchBuilder.query = savedSearch.query;
        lastSearchBuilder.vtLat = savedSearch.vtlat;
        lastSearchBuilder.vtLon = savedSearch.vtlon;
        long cityId;
        // Parsing normalises the id: "123" stays "123", "007" becomes "7", and null, empty or
        // non-numeric text becomes "-1".
        try {
            cityId = Long.parseLong(savedSearch.cityId);
        } catch (NumberFormatException e) {
            e.getMessage();
            cityId = -1L;
        }
        lastSearchBuilder.cityId = String.valueOf(cityId);
        long zipcodeId;
        // The zipcode and suburb ids below follow the same parse-or-minus-one rule.
        try {
            zipcodeId = Long.parseLong(savedSearch.zipcodeId);
        } catch (NumberFormatException e) {
            e.getMessage();
            zipcodeId = -1L;
        }
        lastSearchBuilder.zipcodeId = String.valueOf(zipcodeId);
        long suburbId;
        try {
            suburbId = Long.parseLong(savedSearch.suburbId);
        } catch (NumberFormatException e) {
            e.getMessage();
            suburbId = -1L;
        }
        lastSearchBuilder.suburbId = String.valueOf(suburbId);
        lastSearchBuilder.cityName = savedSearch.cityName;
        lastSearchBuilder.zipcode = savedSearch.zipcode;
        lastSearchBuilder.suburbName = savedSearch.suburbName;
        lastSearchBuilder.radius = savedSearch.getRadius();
        lastSearchBuilder.category = savedSearch.categoryName;
        lastSearchBuilder.categoryId = savedSearch.categoryId;
        lastSearchBuilder.free = savedSearch.isFree();
        lastSearchBuilder.minPrice = savedSearch.minPrice;
        lastSearchBuilder.maxPrice = savedSearch.maxPrice;
        lastSearchBuilder.adType = savedSearch.adType;
        lastSearchBuilder.customerType = savedSearch.customerType;
        lastSearchBuilder.sorting = savedSearch.sorting;
        // The image-only filter is not taken from the saved search and is always stored as off.
        lastSearchBuilder.onlyAdsWithImages = false;
        LastSearchModel lastSearch = new LastSearchModel(lastSearchBuilder);
        return new Success<>(lastSearch);
    }
}
