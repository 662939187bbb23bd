package app.savedsearch.model;

/**
 * Filters of one saved search. Every numeric field is boxed, so an unset value is null rather than
 * 0.
 */
public final class SavedSearchParams {

    @qa.a_2
    public String name;
    @qa.a_2
    public String search;
    @qa.a_2
    @qa.c_2("catid")
    public String categoryId;
    @qa.a_2
    @qa.c_2("dealtype")
    public String dealType;
    @qa.a_2
    public String price;
    @qa.a_2
    public String sorting;
    @qa.a_2
    public Integer radius;
    @qa.a_2
    public Integer commercial;
    @qa.a_2
    @qa.c_2("cityid")
    public Integer cityId;
    @qa.a_2
    @qa.c_2("suburbid")
    public Integer suburbId;
    @qa.a_2
    @qa.c_2("zipcodeid")
    public Integer zipCodeId;
    @qa.a_2
    @qa.c_2("cityname")
    public String cityName;
    @qa.a_2
    @qa.c_2("suburbname")
    public String suburbName;
    @qa.a_2
    @qa.c_2("zipcodevalue")
    public String zipCodeValue;
    @qa.a_2
    @qa.c_2("vtlat")
    public Integer vtLat;
    @qa.a_2
    @qa.c_2("vtlong")
    public Integer vtLong;
    @qa.a_2
    @qa.c_2("pricemin")
    public Integer priceMin;
    @qa.a_2
    @qa.c_2("pricemax")
    public Integer priceMax;

    /**
     * searchId is a Long here, while RememberedSearch keeps it as a String.
     */
    @qa.a_2
    @qa.c_2("searchid")
    public Long searchId;
    @qa.a_2
    @qa.c_2("catname")
    public String categoryName;
}
