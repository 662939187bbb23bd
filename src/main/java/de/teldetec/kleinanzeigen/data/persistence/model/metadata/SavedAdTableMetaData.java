/*
 * Names the table and columns that store saved ads, for use in content-provider queries and
 * selections. Extending BaseColumns adds the _ID and _COUNT names. CleanUpDatabaseAsyncTask builds
 * its delete selection from ADNUMBER.
 */
package de.teldetec.kleinanzeigen.data.persistence.model.metadata;

import android.provider.BaseColumns;

public interface SavedAdTableMetaData extends BaseColumns
{
    String TABLE_NAME = "savedAds";
    String HEADLINE = "headline";
    String TEXT = "text";
    String DATE = "date";
    String PRICETYPE = "pricetype";
    String PRICE = "price";
    String PRICECURRENCY = "pricecurrency";
    /**
     * Unlike its neighbours, this value is uppercase. SQLite matches column names without regard
     * to case, but code that compares names as Java strings must use this exact spelling.
     */
    String COUNTRY = "COUNTRY";
    String ZIPCODE_ID = "zipcode_id";
    String ZIPCODE = "zipcode";
    /**
     * CleanUpDatabaseAsyncTask removes rows whose adnumber is null.
     */
    String ADNUMBER = "adnumber";
    String EMAIL = "email";
    String PHONE = "phone";
    String ADTYPE = "adtype";
    String CAT_INSERT_FLAGS = "cat_insert_flags";
    /**
     * Twenty numbered columns, PIC1 through PIC20, each stored as its own column rather than as a
     * list.
     */
    String PIC1 = "pic1";
    String PIC2 = "pic2";
    String PIC3 = "pic3";
    String PIC4 = "pic4";
    String PIC5 = "pic5";
    String PIC6 = "pic6";
    String PIC7 = "pic7";
    String PIC8 = "pic8";
    String PIC9 = "pic9";
    String PIC10 = "pic10";
    String PIC11 = "pic11";
    String PIC12 = "pic12";
    String PIC13 = "pic13";
    String PIC14 = "pic14";
    String PIC15 = "pic15";
    String PIC16 = "pic16";
    String PIC17 = "pic17";
    String PIC18 = "pic18";
    String PIC19 = "pic19";
    String PIC20 = "pic20";
    String FAVOURITE = "favourite";
    String CATEGORY = "category";
    String LOCATION = "location";
    String CUSTOMERNUMBER = "customernumber";
    String CUSTOMERID = "customerid";
    String ADSTATUS = "adstatus";
    String CUSTOMERTYPE = "customertype";
    String SUBURB_ID = "suburb_id";
    String CITY_ID = "city_id";
    String CATEGORY_ID = "category_id";
    String PASSWORD = "password";
    String ADIMAGES = "adimages";
    /**
     * The constant name has an IS_ prefix, but the stored column name is just "active", so refer
     * to the constant rather than a literal.
     */
    String IS_ACTIVE = "active";
    String IS_DRAFT = "is_draft";
    String IS_BOOKMARKED = "is_bookmarked";
    String ADUPSELLS = "adupsells";
    String PROOF_READING = "proof_reading";
    String IS_AUTOPUSH = "is_autopush";
    String IS_AUTOPUSH_ACTIVE = "is_autopush_active";
    String SHOW_UPSELL_BUTTON = "show_upsell_button";
    String RECOMMENDED_UPSELL = "recommended_upsell";
    String SHOW_OTHER_CUSTOMER_ADS = "show_other_customer_ads";
    String STRUCTDATA = "structdata";
    String STRUCTTEXT = "structtext";
    String HREF_URL = "href_url";

}
