package app.ads;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.SparseArray;

import app.address.Address2;
import app.util.AppUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Represents an ad.
 */
public final class AdResult implements Parcelable {
    /**
     * Labels are compared case-insensitively with priceType in matchesPriceType. Ids not listed
     * here have no label and never match.
     */
    public static final SparseArray<String> PRICE_TYPE_LABELS = new SparseArray<>(5);
    // Ad status values
    private static final String STATUS_IMPORTED = "2313";
    private static final String STATUS_HIGHLIGHTED = "2314";
    private static final String STATUS_TOP_AD = "2568";
    private static final String STATUS_TOP_LIST = "2575";
    private static final String STATUS_IMPORTED_AUTO_SCOUT = "2576";

    /**
     * Delegates to the Parcel constructor, which must read fields in the order writeToParcel
     * writes them.
     */
    public static final Parcelable.Creator<AdResult> CREATOR = new Parcelable.Creator<AdResult>() {
        public AdResult createFromParcel(Parcel in) {
            return new AdResult(in);
        }

        public AdResult[] newArray(int size) {
            return new AdResult[size];
        }
    };

    static {
        PRICE_TYPE_LABELS.put(0, "fp");
        PRICE_TYPE_LABELS.put(1, "vhb");
        PRICE_TYPE_LABELS.put(2, "vhs");
        PRICE_TYPE_LABELS.put(3, "zu verschenken");
        PRICE_TYPE_LABELS.put(-1, "nopric");
    }

    @qa.a_2
    @qa.c_2("adnumber")
    private String adNumber;
    @qa.a_2
    @qa.c_2("adpassword")
    private String adPassword;
    @qa.a_2
    @qa.c_2("adstatus")
    private String adStatus;
    @qa.a_2
    @qa.c_2("adsource")
    private String adSource;
    @qa.a_2
    @qa.c_2("active")
    private Boolean isActive;
    @qa.a_2
    @qa.c_2("proofreading")
    private String proofReading;
    @qa.a_2
    @qa.c_2("headline")
    private String headline;
    @qa.a_2
    @qa.c_2("text")
    private String text;
    @qa.a_2
    @qa.c_2("structtext")
    private String structText;
    @qa.a_2
    @qa.c_2("price")
    private String price;
    @qa.a_2
    @qa.c_2("pricecurrency")
    private String priceCurrency;
    @qa.a_2
    @qa.c_2("pricetype")
    private String priceType;
    @qa.a_2
    @qa.c_2("city")
    private String city;
    @qa.a_2
    @qa.c_2("cityid")
    private String cityId;
    @qa.a_2
    @qa.c_2("cityzip")
    private String cityZip;
    @qa.a_2
    @qa.c_2("zipcodeid")
    private String zipCodeId;
    @qa.a_2
    @qa.c_2("suburbid")
    private String suburbId;
    @qa.a_2
    @qa.c_2("country")
    private String country;
    /**
     * Filled from the cursor, setAddress or buildLocationString. getAddress copies it into the
     * returned Address2.
     */
    public String location;
    @qa.a_2
    @qa.c_2("citylatdecimal")
    private String cityLatDecimal;
    @qa.a_2
    @qa.c_2("citylondecimal")
    private String cityLonDecimal;
    @qa.a_2
    @qa.c_2("hasDeliveryOptions")
    private Boolean isHasDeliveryOptions;
    @qa.a_2
    @qa.c_2("deliveryOption")
    private String deliveryOption;
    @qa.a_2
    @qa.c_2("distance")
    private String distance;
    /**
     * Stored in their own columns. The contact getters read adContactList, not these fields.
     */
    public String email;
    public String phone;
    @qa.a_2
    @qa.c_2("placeid")
    private String placeId;
    @qa.a_2
    @qa.c_2("catname")
    private String catName;
    @qa.a_2
    @qa.c_2("catpathname")
    private String catPathName;
    @qa.a_2
    @qa.c_2("catpathnos")
    private String catPathNos;
    @qa.a_2
    @qa.c_2("catinsertflags")
    private String catInsertFlags;
    @qa.a_2
    @qa.c_2("customertype")
    private String customerType;
    @qa.a_2
    @qa.c_2("cusno")
    private String customerNo;
    @qa.a_2
    @qa.c_2("customerregistrationdate")
    private String customerRegistrationDate;
    @qa.a_2
    @qa.c_2("classtype")
    private String adType;
    @qa.a_2
    @qa.c_2("hrefurl")
    private String hrefUrl;
    @qa.a_2
    @qa.c_2("customerurl")
    private String customerUrl;
    @qa.a_2
    @qa.c_2("facebookid")
    private String facebookId;
    @qa.a_2
    @qa.c_2("date")
    private String date;
    @qa.a_2
    @qa.c_2("timestamp")
    private String timestamp;
    @qa.a_2
    @qa.c_2("adimages")
    private String adImages;
    public boolean favourite;
    public boolean isDraft;
    /**
     * Holds the non-empty pic1 to pic20 column values in column order. toContentValues writes them
     * back by index.
     */
    public List<String> dbImageList;
    @qa.a_2
    @qa.c_2("AdImage")
    private List<AdImage> adImageList;
    @qa.a_2
    @qa.c_2("AdContact")
    private List<AdContact> adContactList;
    @qa.a_2
    @qa.c_2("Struct")
    private List<AdAttribute> structDataList;
    @qa.a_2
    @qa.c_2("Upsells")
    private List<AdPromotion> adUpsellList;
    /**
     * Set only by updateListThumbnailUrl.
     */
    public String listThumbnailUrl;
    public String clickCount;
    public Date lastSearchDate;
    @qa.a_2
    @qa.c_2("showUpsellButton")
    private boolean showUpsellButton;
    @qa.a_2
    @qa.c_2("recommendedUpsell")
    private String recommendedUpsell;
    @qa.a_2
    @qa.c_2("isautopush")
    private boolean isAutoPush;
    @qa.a_2
    @qa.c_2("isautopushactive")
    private boolean isAutoPushActive;
    @qa.a_2
    @qa.c_2("autoPushActive")
    private Boolean autoPushActive;
    @qa.a_2
    @qa.c_2("autoPushDescription")
    private String autoPushDescription;
    @qa.a_2
    @qa.c_2("autoPushFrequency")
    private Integer autoPushFrequency;
    @qa.a_2
    @qa.c_2("autoPushHeaderColour")
    private String autoPushHeaderColour;
    @qa.a_2
    @qa.c_2("autoPushHeader")
    private String autoPushHeader;
    @qa.a_2
    @qa.c_2("isbookmarked")
    private boolean isBookmarked;
    @qa.a_2
    @qa.c_2("showOtherCustomerAds")
    private boolean showOtherCustomerAds;
    @qa.a_2
    @qa.c_2("istopad")
    private boolean isTop;
    @qa.a_2
    @qa.c_2("istoplist")
    private boolean isTopList;
    @qa.a_2
    @qa.c_2("ishighlighted")
    private boolean isHighlighted;
    @qa.a_2
    @qa.c_2("countFound")
    private int countFound;
    @qa.a_2
    @qa.c_2("countOpenend")
    private int countOpened;
    @qa.a_2
    @qa.c_2("countBookmarked")
    private int countBookmarked;
    // Row id of the ad in the local database.
    public long adId;

    /**
     * Default constructor
     */
    public AdResult() {

    }

    /**
     * Creates a new AdResult instance from the given cursor object.
     * @param c The cursor object.
     * @throws IllegalArgumentException If the given cursor is null.
     */
    public AdResult(Cursor c) {
        if (c == null) {
            throw new IllegalArgumentException("cursor cannot be null");
        }
        // Every column is optional. getColumnIndex returns -1 when the cursor lacks a column, so a
        // field is filled only if the query selected it. Fields not read keep their defaults of
        // null, false or 0. The column names here differ from the annotation keys, for example
        // proof_reading against proofreading. toContentValues writes the same names as this
        // constructor, so a rename must change both.
        if (c.getColumnIndex(BaseColumns._ID) != -1)
                adId = c.getLong(c.getColumnIndex(BaseColumns._ID));
        if (c.getColumnIndex("headline") != -1)
                headline = c.getString(c.getColumnIndex("headline"));

        if (c.getColumnIndex("text") != -1)
                text = c.getString(c.getColumnIndex("text"));
        if (c.getColumnIndex("structtext") != -1)
                structText = c.getString(c.getColumnIndex("structtext"));

        // The local column is named password, not adpassword. toContentValues writes it back under
        // the same name.
        if (c.getColumnIndex("password") != -1)
                adPassword = c.getString(c.getColumnIndexOrThrow("password"));
        if (c.getColumnIndex("adnumber") != -1)
                adNumber = c.getString(c.getColumnIndex("adnumber"));
        if (c.getColumnIndex("adstatus") != -1)
                adStatus = c.getString(c.getColumnIndex("adstatus"));
        if (c.getColumnIndex("active") != -1)
                isActive = c.getInt(c.getColumnIndex("active")) != 0;
        // proofReading is kept as the text "1" or "0". This matches setProofReading and
        // isProofReadingDone.
        if (c.getColumnIndex("proof_reading") != -1)
                proofReading = c.getInt(c.getColumnIndex("proof_reading")) != 0 ? "1" : "0";
        if (c.getColumnIndex("email") != -1)
                email = c.getString(c.getColumnIndex("email"));
        if (c.getColumnIndex("phone") != -1)
                phone = c.getString(c.getColumnIndex("phone"));

        if (c.getColumnIndex("price") != -1)
                price = c.getString(c.getColumnIndex("price"));
        if (c.getColumnIndex("pricetype") != -1)
                priceType = c.getString(c.getColumnIndex("pricetype"));
        if (c.getColumnIndex("pricecurrency") != -1)
                priceCurrency = c.getString(c.getColumnIndex("pricecurrency"));

        if (c.getColumnIndex("location") != -1)
                location = c.getString(c.getColumnIndex("location"));
        if (c.getColumnIndex("has_delivery_options") != -1)
                isHasDeliveryOptions = c.getInt(c.getColumnIndex("has_delivery_options")) != 0;
        if (c.getColumnIndex("delivery_option") != -1)
                deliveryOption = c.getString(c.getColumnIndex("delivery_option"));
        // Convert the date from the database format to the format used by the app.
        if (c.getColumnIndex("date") != -1) {
            // The stored value is converted from the ISO date-time format to the HTTP date format
            // from AppUtils. If parsing fails, the raw column text is kept. toContentValues does
            // the reverse and falls back to the raw text in the same way, so an unparseable value
            // survives a round trip unchanged.
            date = c.getString(c.getColumnIndex("date"));
            try {
                date = AppUtils.httpDateFormat.format(AppUtils.isoDateTimeFormat.parse(date));
            } catch (ParseException ex) {
                ex.getMessage();
            }
        }
        // The category column fills catName and category_id fills placeId. toContentValues writes
        // them back under the same names.
        if (c.getColumnIndex("category") != -1)
                catName = c.getString(c.getColumnIndex("category"));
        if (c.getColumnIndex("category_id") != -1)
                placeId = c.getString(c.getColumnIndex("category_id"));
        if (c.getColumnIndex("cat_insert_flags") != -1)
                catInsertFlags = c.getString(c.getColumnIndex("cat_insert_flags"));
        if (c.getColumnIndex("zipcode") != -1)
                cityZip = c.getString(c.getColumnIndex("zipcode"));
        if (c.getColumnIndex("zipcode_id") != -1)
                zipCodeId = c.getString(c.getColumnIndex("zipcode_id"));
        if (c.getColumnIndex("suburb_id") != -1)
                suburbId = c.getString(c.getColumnIndex("suburb_id"));
        if (c.getColumnIndex("city_id") != -1)
                cityId = c.getString(c.getColumnIndex("city_id"));
        if (c.getColumnIndex("COUNTRY") != -1)
                country = c.getString(c.getColumnIndex("COUNTRY"));
        if (c.getColumnIndex("adtype") != -1)
                adType = c.getString(c.getColumnIndex("adtype"));

        if (c.getColumnIndex("customertype") != -1)
                customerType = c.getString(c.getColumnIndex("customertype"));
        if (c.getColumnIndex("customernumber") != -1)
                customerNo = c.getString(c.getColumnIndex("customernumber"));
        if (c.getColumnIndex("show_other_customer_ads") != -1)
                showOtherCustomerAds = c.getInt(c.getColumnIndex("show_other_customer_ads")) != 0;

        if (c.getColumnIndex("favourite") != -1)
                favourite = c.getInt(c.getColumnIndex("favourite")) != 0;
        if (c.getColumnIndex("adimages") != -1)
                adImages = c.getString(c.getColumnIndex("adimages"));
        if (c.getColumnIndex("is_draft") != -1)
                isDraft = c.getInt(c.getColumnIndex("is_draft")) != 0;

        // Only the exact value 1 counts as true here, while other flags accept any nonzero value.
        // Rows written by toContentValues hold only 0 or 1, so both readings agree for them.
        if (c.getColumnIndex("show_upsell_button") != -1)
                showUpsellButton = c.getInt(c.getColumnIndex("show_upsell_button")) == 1 ? true : false;
        if (c.getColumnIndex("recommended_upsell") != -1)
                recommendedUpsell = c.getString(c.getColumnIndex("recommended_upsell"));

        if (c.getColumnIndex("is_autopush") != -1)
            isAutoPush = c.getInt(c.getColumnIndex("is_autopush")) != 0;
        if (c.getColumnIndex("is_autopush_active") != -1)
            isAutoPushActive = c.getInt(c.getColumnIndex("is_autopush_active")) != 0;
        if (c.getColumnIndex("is_bookmarked") != -1)
            isBookmarked = c.getInt(c.getColumnIndex("is_bookmarked")) != 0;

        if (c.getColumnIndex("href_url") != -1)
            hrefUrl = c.getString(c.getColumnIndex("href_url"));

        // Retrieve image URL list.
        dbImageList = new ArrayList<>(0);
        String[] columnsPictures = {
                "pic1", "pic2", "pic3", "pic4",
                "pic5", "pic6", "pic7", "pic8",
                "pic9", "pic10", "pic11", "pic12",
                "pic13", "pic14", "pic15", "pic16",
                "pic17", "pic18", "pic19", "pic20"
        };
        // Column order defines list order. Null or empty columns are skipped, so later images move
        // up. For example, with pic1 = A, pic2 empty and pic3 = B the list is [A, B], and
        // toContentValues then writes B to pic2.
        for (int i = 0; i < columnsPictures.length; i++) {
            String column = columnsPictures[i];
            if (c.getColumnIndex(column) != -1) {
                String url = c.getString(c.getColumnIndex(column));
                if (url != null && !url.isEmpty()) {
                    // Empty image columns are skipped.
                    dbImageList.add(url);
                }
            }
        }

        // Retrieve the struct data.
        if (c.getColumnIndex("structdata") != -1) {
            String structDataString = c.getString(c.getColumnIndex("structdata"));
            if (structDataString != null) {
                structDataList = (List) new pa.i_2().d(structDataString, new StructListType().b);
            }
        }

        // Retrieve the ad upsell data.
        if (c.getColumnIndex("adupsells") != -1) {
            String adUpsellsString = c.getString(c.getColumnIndex("adupsells"));
            if (adUpsellsString != null) {
                adUpsellList = (List) new pa.i_2().d(adUpsellsString, new AdUpsellListType().b);
            }
        }
    }

    /**
     * Returns the country of the ad.
     * @return The country
     */
    public String getCountry() {
        return country;
    }

    /**
     * Sets the category name of the ad.
     * @param catName The category name.
     */
    public void setCatName(String catName) {
        this.catName = catName;
    }

    /**
     * Returns the customer number.
     * @return The customer number
     */
    public String getCustomerNo() {
        return customerNo;
    }

    /**
     * Sets the category path nos.
     * @param catPathNos The category path nos
     */
    public void setCatPathNos(String catPathNos) {
        this.catPathNos = catPathNos;
    }

    /**
     * Returns the customer registration date.
     * @return The customer registration date
     */
    public String getCustomerRegistrationDate() {
        return customerRegistrationDate;
    }

    /**
     * Sets the customer type.
     * @param customerType The customer type
     */
    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    /**
     * Returns the customer type.
     * @return The customer type
     */
    public String getCustomerType() {
        return customerType;
    }

    /**
     * Returns the customer URL.
     * @return The URL
     */
    public String getCustomerUrl() {
        return customerUrl;
    }

    /**
     * Sets the headline of the ad.
     * @param headline The headline
     */
    public void setHeadline(String headline) {
        this.headline = headline;
    }

    /**
     * Returns the date of the ad.
     * @return The date
     */
    public String getDate() {
        return date;
    }

    /**
     * Sets the date of the ad.
     * @param date The date
     */
    public void setDate(String date) {
        this.date = date;

    }

    /**
     * Returns the delivery option of the ad.
     * @return The delivery option
     */
    public String getDeliveryOption() {
        return deliveryOption;
    }

    /**
     * Sets whether the ad is an auto push ad.
     * @param isAutoPush The auto push value
     */
    public void setAutoPush(boolean isAutoPush) {
        this.isAutoPush = isAutoPush;
    }

    /**
     * Returns the distance of the ad.
     * @return The distance
     */
    public String getDistance() {
        return distance;
    }

    /**
     * Sets whether the ad is bookmarked.
     * @param isBookmarked The bookmark value
     */
    public void setBookmarked(boolean isBookmarked) {
        this.isBookmarked = isBookmarked;
    }

    /**
     * Returns the headline of the ad.
     * @return The headline
     */
    public String getHeadline() {
        return headline;
    }

    /**
     * Sets the list thumbnail URL from the first ad image, choosing the image size
     * letter that fits the given size.
     * @param size The required thumbnail size
     */
    public void updateListThumbnailUrl(int size) {
        // Nothing changes when there are no images. Ads from either import source take the full
        // URL of the first image. All other ads take its thumbnail URL with the size letter
        // rewritten. An empty thumbnail URL also leaves listThumbnailUrl unchanged.
        if (adImageList != null && !adImageList.isEmpty()) {
            if (!isImportedFromAutoScout() && !isImportedFromImmoScout()) {
                String url = adImageList.get(0).getThumbUrl();
                if (!TextUtils.isEmpty(url)) {
                    // The size letter is the 'r' or 't' of the last "_r." or "_t." in the URL.
                    int sizeIndex = Math.max(url.lastIndexOf("_r."), url.lastIndexOf("_t.")) + 1;
                    if (sizeIndex > 0) {
                        // Picks the smallest limit that is at least the requested size. A size of
                        // 200 gives 270 and 's', and 90 gives 't'. Any size above 425 keeps 'm'.
                        int[] maxSizes = {90, 180, 270, 425};
                        char[] sizeLetters = {'t', 'r', 's', 'm'};
                        char sizeLetter = sizeLetters[3];
                        for (int i = 0; i < maxSizes.length; i++) {
                            if (maxSizes[i] >= size) {
                                sizeLetter = sizeLetters[i];
                                break;
                            }
                        }
                        StringBuilder builder = new StringBuilder(url);
                        builder.setCharAt(sizeIndex, sizeLetter);
                        url = builder.toString();
                    }
                    // A URL without that size letter is used unchanged.
                    listThumbnailUrl = url;
                }
                // This return keeps non-imported ads from falling through to the full image URL
                // below.
                return;
            }
            listThumbnailUrl = adImageList.get(0).getUrl();
        }
    }

    /**
     * Sets the location values of the ad from the given address.
     * @param address The address
     */
    public void setAddress(Address2 address) {
        // The ids go through String.valueOf. A null id in the address therefore becomes the text
        // "null", which getAddress treats like an empty value and maps back to null. The address
        // must not be null, and city is not changed here.
        location = address.toString();
        cityId = String.valueOf(address.cityId);
        suburbId = String.valueOf(address.suburbId);
        cityZip = address.zip;
        zipCodeId = String.valueOf(address.zipCodeId);
        country = address.country;
    }

    /**
     * Returns the url of the ad.
     * @return The href url
     */
    public String getHrefUrl() {
        return hrefUrl;
    }

    /**
     * Sets the category ID.
     * @param categoryId The category ID
     */
    public void setPlaceId(String categoryId) {
        placeId = categoryId;
    }

    /**
     * Creates an address from the location values of the ad.
     * @return The address
     */
    public Address2 getAddress() {
        Address2 address = new Address2();
        address.location = location;
        address.city = city;
        // Empty text or the literal "null" gives a null id. Any other non-numeric text makes
        // Integer.valueOf throw NumberFormatException.
        address.cityId = !TextUtils.isEmpty(cityId) && !cityId.equals("null") ? Integer.valueOf(cityId) : null;
        address.zip = cityZip;
        address.zipCodeId = !TextUtils.isEmpty(zipCodeId) && !zipCodeId.equals("null") ? Integer.valueOf(zipCodeId) : null;
        address.suburbId = !TextUtils.isEmpty(suburbId) && !suburbId.equals("null") ? Integer.valueOf(suburbId) : null;
        address.country = country;
        return address;
    }

    /**
     * Sets the price of the ad.
     * @param price The price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * The first handy contact wins at once. Otherwise the last tel contact in list order is
     * returned, or null when there is neither.
     */
    public AdContact getPreferredContact() {
        AdContact result = null;
        if (adContactList != null && !adContactList.isEmpty()) {
            for (AdContact contact : adContactList) {
                if (contact.isTelType()) {
                    result = contact;
                } else if (contact.isHandyType()) {
                    return contact; // Immediately return handy, because it counts higher!
                }
            }
        }
        return result;
    }

    /**
     * Returns the e-mail contact of the ad.
     */
    public String getPrimaryContact() {
        // Returns the value of the first e-mail contact in list order.
        if (adContactList != null && !adContactList.isEmpty()) {
            for (AdContact contact : adContactList) {
                if (contact.isEmailType()) {
                    return contact.getContact();
                }
            }
        }
        return null; // nothing to show
    }

    /**
     * Returns the contact value for this ad.
     * @return The contact value or null if nothing  found.
     */
    public String getContactValue() {
        // Unlike getPreferredContact, this keeps the last handy and the last tel value. It prefers
        // a non-empty handy value and otherwise returns the tel value, which may be null or empty.
        if (adContactList != null && !adContactList.isEmpty()) {
            String phoneNo = null;
            String tel = null;
            for (AdContact contact : adContactList) {
                if (contact.isHandyType()) {
                    phoneNo = contact.getContact();
                }

                if (contact.isTelType()) {
                    tel = contact.getContact();
                }
            }

            if (!TextUtils.isEmpty(phoneNo)) {
                return phoneNo;
            }
            return tel;
        }
        return null;
    }

    /**
     * Returns the path name of the category.
     * @return The category path name.
     */
    public String getCatPathName() {
        return catPathName;
    }

    /**
     * Sets the price type.
     * @param priceType The price type
     */
    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    /**
     * Sets whether this ad is proof reading done.
     * @param proofReading The proofreading status.
     */
    public void setProofReading(boolean proofReading) {
        this.proofReading = proofReading ? "1" : "0";
    }

    /**
     * Returns the place ID of the ad.
     * @return The place ID
     */
    public String getPlaceId() {
        return placeId;
    }

    /**
     * Sets the ad text.
     * @param text The ad text
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Returns the price of the ad.
     * @return The price.
     */
    public String getPrice() {
        return price;
    }

    /**
     * Returns the price type of the ad.
     * @return The price type
     */
    public String getPriceType() {
        return priceType;
    }

    /**
     * Returns true if the ad should show the upsell button, otherwise false.
     * @return The value to indicate whether to show upsell button.
     */
    public boolean isShowUpsellButton() {
        return showUpsellButton;
    }

    /**
     * Gets the list of struct data or null if non exists.
     * @return The list of struct data or null.
     */
    public List<AdAttribute> getStructDataList() {
        return structDataList;
    }

    /**
     * Gets the struct text value.
     * @return The struct text value.
     */
    public String getStructText() {
        return structText;
    }

    /**
     * Gets the suburb ID.
     * @return The suburb ID.
     */
    public String getSuburbId() {
        return suburbId;
    }

    /**
     * Gets the ad text.
     * @return The ad text.
     */
    public String getText() {
        return text;
    }

    /**
     * Gets the zip code ID.
     * @return The zip code ID
     */
    public String getZipCodeId() {
        return zipCodeId;
    }

    /**
     * Indicates whether this ad result contains upsells.
     * @return True if there are upsells available, otherwise false.
     */
    public boolean hasUpsells() {
        return adUpsellList != null && adUpsellList.size() > 0;
    }

    /**
     * Indicates whether this ad result contains struct (metadata).
     * @return True if there is struct available, otherwise false.
     */
    public boolean hasStructData() {
        return structDataList != null && !structDataList.isEmpty();
    }

    /**
     * Builds the location from the zip code and the city name.
     */
    public void buildLocationString() {
        // The location format is always the same
        StringBuilder sb = new StringBuilder();
        // StringBuilder turns a null part into the text "null". A zip of "1010" with a null city
        // gives "1010 null".
        sb.append(cityZip).append(" ").append(this.city);
        location = sb.toString();
    }

    /**
     * Gets the ad result as content values.
     * @return The content values of the ad result.
     */
    public ContentValues toContentValues() {
        // The keys must match the column names read by the cursor constructor.
        ContentValues values = new ContentValues();
        values.put("headline", headline);
        values.put("text", text);
        values.put("structtext", structText);
        values.put("email", email);
        values.put("phone", phone);

        values.put("price", price);
        values.put("pricetype", priceType);
        values.put("pricecurrency", priceCurrency);

        values.put("adnumber", adNumber);
        values.put("adstatus", adStatus);
        // A null isActive is stored as 1, matching isActive(), which treats null as active.
        values.put("active", isActive != null && !isActive ? 0 : 1);
        values.put("proof_reading", "1".equals(proofReading) ? 1 : 0);
        values.put("password", adPassword);

        values.put("location", location);
        // A null value is stored as 0, the same as false.
        values.put("has_delivery_options", isHasDeliveryOptions != null && isHasDeliveryOptions ? 1 : 0);
        values.put("delivery_option", deliveryOption);
        // Convert the date from the app's format to the database format.
        try {
            Date httpDate = date != null ? AppUtils.httpDateFormat.parse(date) : null;
            values.put("date", httpDate != null ? AppUtils.isoDateTimeFormat.format(httpDate) : null);
        } catch (ParseException ex) {
            ex.getMessage();
            values.put("date", date);
        }
        values.put("category", catName);
        values.put("category_id", placeId);
        values.put("cat_insert_flags", catInsertFlags);
        values.put("zipcode", cityZip);
        values.put("zipcode_id", zipCodeId);
        values.put("suburb_id", suburbId);
        values.put("city_id", cityId);
        values.put("COUNTRY", country);
        values.put("adtype", adType);

        values.put("customertype", customerType);
        values.put("customernumber", customerNo);
        values.put("show_other_customer_ads", showOtherCustomerAds ? 1 : 0);

        values.put("favourite", favourite ? 1 : 0);
        values.put("adimages", adImages);
        values.put("is_draft", isDraft ? 1 : 0);
        values.put("show_upsell_button", showUpsellButton ? 1 : 0);
        values.put("recommended_upsell", recommendedUpsell);
        values.put("is_autopush", isAutoPush ? 1 : 0);
        values.put("is_autopush_active", isAutoPushActive ? 1 : 0);
        values.put("is_bookmarked", isBookmarked ? 1 : 0);
        values.put("href_url", hrefUrl);

        // Set image URL list.
        if (dbImageList != null) {
            // Create a list with 20 items, one for each image column in the database.
            List<String> fullImageList = new ArrayList<>(20);
            fullImageList.addAll(dbImageList);
            if (fullImageList.size() < 20) {
                for (int i = fullImageList.size(); i < 20; i++) {
                    fullImageList.add(null);
                }
            }

            for (int i = 0; i < fullImageList.size(); i++) {
                String imageUrl = fullImageList.get(i);
                switch (i) {
                    case 0:
                        values.put("pic1", imageUrl);
                        break;
                    case 1:
                        values.put("pic2", imageUrl);
                        break;
                    case 2:
                        values.put("pic3", imageUrl);
                        break;
                    case 3:
                        values.put("pic4", imageUrl);
                        break;
                    case 4:
                        values.put("pic5", imageUrl);
                        break;
                    case 5:
                        values.put("pic6", imageUrl);
                        break;
                    case 6:
                        values.put("pic7", imageUrl);
                        break;
                    case 7:
                        values.put("pic8", imageUrl);
                        break;
                    case 8:
                        values.put("pic9", imageUrl);
                        break;
                    case 9:
                        values.put("pic10", imageUrl);
                        break;
                    case 10:
                        values.put("pic11", imageUrl);
                        break;
                    case 11:
                        values.put("pic12", imageUrl);
                        break;
                    case 12:
                        values.put("pic13", imageUrl);
                        break;
                    case 13:
                        values.put("pic14", imageUrl);
                        break;
                    case 14:
                        values.put("pic15", imageUrl);
                        break;
                    case 15:
                        values.put("pic16", imageUrl);
                        break;
                    case 16:
                        values.put("pic17", imageUrl);
                        break;
                    case 17:
                        values.put("pic18", imageUrl);
                        break;
                    case 18:
                        values.put("pic19", imageUrl);
                        break;
                    case 19:
                        values.put("pic20", imageUrl);
                        break;
                }
            }
        }

        // Store the struct data.
        if (structDataList != null) {
            String conv = new pa.i_2().h(structDataList);
            values.put("structdata", conv);
        }

        if (adUpsellList != null) {
            String conv = new pa.i_2().h(adUpsellList);
            values.put("adupsells", conv);
        }
        return values;
    }

    /**
     * A null value counts as active.
     */
    public boolean isActive() {
        return isActive == null || isActive;
    }

    /**
     * Returns the first active promotion in list order, or null when there is none.
     */
    public AdPromotion getPrimaryUpsell() {
        if (hasUpsells()) {
            for (AdPromotion promotion : adUpsellList) {
                if (promotion.isActive()) {
                    return promotion;
                }
            }
        }
        return null;
    }

    public boolean isAutoPush() {
        return isAutoPush;
    }

    public List<AdContact> getAdContactList() {
        return adContactList;
    }

    @Deprecated
    public boolean isAutoPushActive() {
        return isAutoPushActive;
    }

    public List<AdImage> getAdImageList() {
        return adImageList;
    }

    /**
     * Returns true if this ad was imported from AutoScout24.
     * @return True if this ad was imported from AutoScout24, otherwise false.
     */
    public boolean isImportedFromAutoScout() {
        // The whole source text must match, ignoring case, including the comma and space.
        return adSource != null && adSource.equalsIgnoreCase("import, autoscout24");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isBookmarked() {
        return isBookmarked;
    }

    /**
     * Equality depends only on adNumber, so two ads with a null adNumber are equal. hashCode uses
     * the same field to stay consistent with this method.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!AdResult.class.isAssignableFrom(o.getClass())) {
            return false;
        }

        AdResult obj = (AdResult) o;
        return TextUtils.equals(obj.adNumber, adNumber);
    }

    public String getAdNumber() {
        return adNumber;
    }

    public boolean hasDeliveryOptions() {
        return isHasDeliveryOptions != null && isHasDeliveryOptions;
    }

    public String getAdPassword() {
        return adPassword;
    }

    public boolean isHighlighted() {
        return isHighlighted;
    }

    public String getAdSource() {
        return adSource;
    }

    /**
     * Returns true if this ad was imported from ImmoScout.
     * @return True if this ad was imported from ImmoScout, otherwise false.
     */
    public boolean isImportedFromImmoScout() {
        // The whole source text must match, ignoring case, including the comma and space.
        return adSource != null && adSource.equalsIgnoreCase("import, immoscout");
    }

    @Override
    public int hashCode() {
        // With a null adNumber the result is 31 * 17 = 527.
        int result = 17;
        result = 31 * result + (adNumber != null ? adNumber.hashCode() : 0);
        return result;
    }

    public String getAdType() {
        return adType;
    }

    /**
     * Checks whether the category of the ad has the cont mob flag
     * @return True if the category has the cont mob flag, otherwise false.
     */
    public boolean hasContMobFlag() {
        // Flags are found by substring, so the flag may appear anywhere in the string.
        if (catInsertFlags != null) {
            return catInsertFlags.contains("CONTMOB");
        }
        return false;
    }

    public List<AdPromotion> getAdUpsellList() {
        return adUpsellList;
    }

    /**
     * Checks whether the category of the ad has the no cont or box req flag and not the cont mob flag
     * @return True if the category has the no cont or box req flag, otherwise false.
     */
    public boolean isNoContOrBoxReq() {
        // CONTMOB overrides both NOCONT and BOXREQ. Flags "NOCONT,CONTMOB" give false.
        if (catInsertFlags != null) {
            return (catInsertFlags.contains("NOCONT") || catInsertFlags.contains("BOXREQ"))
                    && !catInsertFlags.contains("CONTMOB");
        }
        return false;
    }

    public Boolean getAutoPushActive() {
        return autoPushActive;
    }

    /**
     * The id is looked up in PRICE_TYPE_LABELS. An id with no label gives null, and
     * equalsIgnoreCase with null is false.
     */
    public boolean matchesPriceType(int priceTypeId) {
        return !TextUtils.isEmpty(priceType) && priceType.equalsIgnoreCase(PRICE_TYPE_LABELS.get(priceTypeId));
    }

    public String getAutoPushDescription() {
        return autoPushDescription;
    }

    public boolean isProofReadingDone() {
        return "1".equals(proofReading);
    }

    public Integer getAutoPushFrequency() {
        return autoPushFrequency;
    }

    public boolean isShowOtherCustomerAds() {
        return showOtherCustomerAds;
    }

    public String getCatInsertFlags() {
        return catInsertFlags;
    }

    /**
     * The codes are compared as text with equals, so a null adStatus gives false.
     */
    public boolean isAdStatusPromoted() {
        List<String> specialStatus = Arrays.asList(STATUS_IMPORTED, STATUS_HIGHLIGHTED,
                STATUS_TOP_AD, STATUS_TOP_LIST, STATUS_IMPORTED_AUTO_SCOUT);
        return specialStatus.contains(adStatus);
    }

    /**
     * Gets the ad category name.
     * @return The category name.
     */
    public String getCatName() {
        return catName;
    }

    public boolean isTop() {
        return isTop;
    }

    public boolean isTopList() {
        return isTopList;
    }

    public String getCatPathNos() {
        return catPathNos;
    }

    /**
     * Sets the ad status.
     * @param active The ad status.
     */
    public void setActive(boolean active) {
        isActive = active;
    }

    /**
     * Gets the category name or the category path name (if name is not available).
     * @return The category name.
     */
    public String getCategoryDisplayName() {
        // Both null and empty catName fall back to catPathName, which may itself be null.
        return TextUtils.isEmpty(catName) ? catPathName : catName;
    }

    /**
     * Sets the ad number.
     * @param adNumber The ad number.
     */
    public void setAdNumber(String adNumber) {
        this.adNumber = adNumber;
    }

    /**
     * Gets the city name.
     * @return The city name.
     */
    public String getCity() {
        return city;
    }

    /**
     * Sets the ad password.
     * @param adPassword The ad password.
     */
    public void setAdPassword(String adPassword) {
        this.adPassword = adPassword;
    }

    /**
     * Gets the city ID.
     * @return The city ID.
     */
    public String getCityId() {
        return cityId;
    }

    /**
     * Sets the ad type.
     * @param adType The ad type.
     */
    public void setAdType(String adType) {
        this.adType = adType;
    }

    @Override
    public String toString() {
        return "AdResult {" +
                "id=" + adId +
                ", adNumber='" + adNumber + '\'' +
                ", adPassword='" + adPassword + '\'' +
                ", adStatus='" + adStatus + '\'' +
                ", isActive='" + isActive + '\'' +
                ", adSource='" + adSource + '\'' +
                ", proofReading='" + proofReading + '\'' +
                ", headline='" + headline + '\'' +
                ", text='" + text + '\'' +
                ", structText='" + structText + '\'' +
                ", price='" + price + '\'' +
                ", priceCurrency='" + priceCurrency + '\'' +
                ", priceType='" + priceType + '\'' +
                ", city='" + city + '\'' +
                ", cityId='" + cityId + '\'' +
                ", cityZip='" + cityZip + '\'' +
                ", zipCodeId='" + zipCodeId + '\'' +
                ", suburbId='" + suburbId + '\'' +
                ", country='" + country + '\'' +
                ", location='" + location + '\'' +
                ", cityLatDecimal='" + cityLatDecimal + '\'' +
                ", cityLonDecimal='" + cityLonDecimal + '\'' +
                ", isHasDeliveryOptions='" + isHasDeliveryOptions + '\'' +
                ", deliveryOption='" + deliveryOption + '\'' +
                ", distance='" + distance + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", placeId='" + placeId + '\'' +
                ", categoryName='" + catName + '\'' +
                ", catPathName='" + catPathName + '\'' +
                ", catPathNos='" + catPathNos + '\'' +
                ", catInsertFlags='" + catInsertFlags + '\'' +
                ", customerType='" + customerType + '\'' +
                ", customerRegistrationDate='" + customerRegistrationDate + '\'' +
                ", adType='" + adType + '\'' +
                ", hrefUrl='" + hrefUrl + '\'' +
                ", customerUrl='" + customerUrl + '\'' +
                ", facebookId='" + facebookId + '\'' +
                ", date='" + date + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", adImages='" + adImages + '\'' +
                ", favourite=" + favourite +
                ", draft=" + isDraft +
                ", dbImageList=" + dbImageList +
                ", adImageList=" + adImageList +
                ", adContactList=" + adContactList +
                ", structDataList=" + structDataList +
                ", adUpsellList=" + adUpsellList +
                ", listThumbnailUrl='" + listThumbnailUrl + '\'' +
                ", clickCount='" + clickCount + '\'' +
                ", lastSearchDate=" + lastSearchDate +
                ", showUpsellButton=" + showUpsellButton +
                ", recommendedUpsell=" + recommendedUpsell +
                ", isAutoPush=" + isAutoPush +
                ", isAutoPushActive=" + isAutoPushActive +
                ", isBookmarked=" + isBookmarked +
                ", isTop=" + isTop +
                ", isTopList=" + isTopList +
                ", isHighlighted=" + isHighlighted +
                " }";
    }

    /**
     * Gets the city lat decimal.
     * @return The city lat decimal.
     */
    public String getCityLatDecimal() {
        return cityLatDecimal;
    }

    /**
     * Sets whether the ad has auto push activated.
     * @param active True if push is activated, otherwise false.
     */
    public void setAutoPushActive(boolean active) {
        autoPushActive = active;
    }

    /**
     * Gets the city lon decimal.
     * @return The city lon decimal.
     */
    public String getCityLonDecimal() {
        return cityLonDecimal;
    }

    /**
     * Sets the auto push description.
     * @param description The auto push description.
     */
    public void setAutoPushDescription(String description) {
        this.autoPushDescription = description;
    }

    /**
     * Gets the city zip.
     * @return The city zip.
     */
    public String getCityZip() {
        return cityZip;
    }

    /**
     * Sets the auto push frequency.
     * @param frequency The frequency.
     */
    public void setAutoPushFrequency(int frequency) {
        autoPushFrequency = frequency;
    }

    /**
     * The write order here must match the read order in the Parcel constructor field for field,
     * since a parcel carries no names. A null isActive is written as 1, and a null
     * isHasDeliveryOptions as 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(adId);
        dest.writeString(adNumber);
        dest.writeString(adPassword);
        dest.writeString(adStatus);
        dest.writeString(adSource);
        dest.writeString(proofReading);

        dest.writeString(headline);
        dest.writeString(text);
        dest.writeString(structText);
        dest.writeString(price);
        dest.writeString(priceCurrency);
        dest.writeString(priceType);

        dest.writeString(city);
        dest.writeString(cityId);
        dest.writeString(cityZip);
        dest.writeString(zipCodeId);
        dest.writeString(suburbId);
        dest.writeString(country);
        dest.writeString(location);
        dest.writeString(cityLatDecimal);
        dest.writeString(cityLonDecimal);

        dest.writeByte((byte) (isHasDeliveryOptions != null && isHasDeliveryOptions ? 1 : 0));
        dest.writeString(deliveryOption);

        dest.writeString(distance);
        dest.writeString(email);
        dest.writeString(phone);

        dest.writeString(placeId);
        dest.writeString(catName);
        dest.writeString(catPathName);
        dest.writeString(catPathNos);
        dest.writeString(catInsertFlags);

        dest.writeString(customerType);
        dest.writeString(customerRegistrationDate);

        dest.writeString(adType);

        dest.writeString(hrefUrl);
        dest.writeString(customerUrl);

        dest.writeString(facebookId);
        dest.writeString(date);
        dest.writeString(timestamp);
        dest.writeString(adImages);
        dest.writeByte((byte) (favourite ? 1 : 0));
        dest.writeByte((byte) (isDraft ? 1 : 0));

        dest.writeStringList(dbImageList);
        dest.writeTypedList(adImageList);
        dest.writeTypedList(adContactList);
        dest.writeTypedList(structDataList);
        dest.writeTypedList(adUpsellList);

        dest.writeString(listThumbnailUrl);
        dest.writeString(clickCount);
        // -1 marks a missing date. A real Date at -1 ms would come back as null after
        // unparcelling.
        dest.writeLong(lastSearchDate != null ? lastSearchDate.getTime() : -1);

        dest.writeInt(countFound);
        dest.writeInt(countOpened);
        dest.writeInt(countBookmarked);

        dest.writeByte((byte) (isAutoPush ? 1 : 0));
        dest.writeByte((byte) (isAutoPushActive ? 1 : 0));
        dest.writeByte((byte) (isActive == null || isActive ? 1 : 0));
    }

    public int getCountBookmarked() {
        return countBookmarked;
    }

    public void setAutoPushHeader(String autoPushHeader) {
        this.autoPushHeader = autoPushHeader;
    }

    public int getCountFound() {
        return countFound;
    }

    public void setAutoPushHeaderColour(String autoPushHeaderColour) {
        this.autoPushHeaderColour = autoPushHeaderColour;
    }

    public int getCountOpened() {
        return countOpened;
    }

    public void setCatInsertFlags(String catInsertFlags) {
        this.catInsertFlags = catInsertFlags;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding a field means inserting
     * the read and the write at the same position in both methods.
     */
    public AdResult(Parcel parcel) {
        adId = parcel.readLong();
        adNumber = parcel.readString();
        adPassword = parcel.readString();
        adStatus = parcel.readString();
        adSource = parcel.readString();
        proofReading = parcel.readString();

        headline = parcel.readString();
        text = parcel.readString();
        structText = parcel.readString();
        price = parcel.readString();
        priceCurrency = parcel.readString();
        priceType = parcel.readString();

        city = parcel.readString();
        cityId = parcel.readString();
        cityZip = parcel.readString();
        zipCodeId = parcel.readString();
        suburbId = parcel.readString();
        country = parcel.readString();
        location = parcel.readString();
        cityLatDecimal = parcel.readString();
        cityLonDecimal = parcel.readString();

        // Boolean fields read from a byte are never null after unparcelling. A null before
        // parcelling comes back as false here, or as true for isActive.
        isHasDeliveryOptions = parcel.readByte() != 0;
        deliveryOption = parcel.readString();

        distance = parcel.readString();
        email = parcel.readString();
        phone = parcel.readString();

        placeId = parcel.readString();
        catName = parcel.readString();
        catPathName = parcel.readString();
        catPathNos = parcel.readString();
        catInsertFlags = parcel.readString();

        customerType = parcel.readString();
        customerRegistrationDate = parcel.readString();

        adType = parcel.readString();

        hrefUrl = parcel.readString();
        customerUrl = parcel.readString();

        facebookId = parcel.readString();
        date = parcel.readString();
        timestamp = parcel.readString();
        adImages = parcel.readString();
        favourite = parcel.readByte() != 0;
        isDraft = parcel.readByte() != 0;

        // A list written as null comes back as null. A list written as empty comes back as an
        // empty list.
        dbImageList = parcel.createStringArrayList();
        adImageList = parcel.createTypedArrayList(AdImage.CREATOR);
        adContactList = parcel.createTypedArrayList(AdContact.CREATOR);
        structDataList = parcel.createTypedArrayList(AdAttribute.CREATOR);
        adUpsellList = parcel.createTypedArrayList(AdPromotion.CREATOR);

        listThumbnailUrl = parcel.readString();
        clickCount = parcel.readString();
        long searchDateValue = parcel.readLong();
        lastSearchDate = searchDateValue != -1 ? new Date(searchDateValue) : null;

        countFound = parcel.readInt();
        countOpened = parcel.readInt();
        countBookmarked = parcel.readInt();

        isAutoPush = parcel.readByte() != 0;
        isAutoPushActive = parcel.readByte() != 0;
        isActive = parcel.readByte() != 0;
    }
}
