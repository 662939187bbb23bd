/*
 * Holds one classified ad and converts it between four forms: JSON through the Gson field
 * annotations, a database row (a Cursor in, ContentValues out), an Android Parcel, and a fluent
 * Builder. The database side and the object agree on several rules. Dates are reformatted between
 * DB_DATE_FORMAT and FORMATTER1, pictures occupy twenty pic columns, and the struct and upsell
 * lists are stored as JSON text. The Parcel side depends on writeToParcel and the Parcel
 * constructor using the same field order. Throughout, a null active flag counts as active and
 * proofReading is kept as the text "1" or "0". Two instances are equal when their adNumber
 * matches, whatever their other fields hold.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.ad;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import de.teldetec.kleinanzeigen.data.webservice.entity.category.Category;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;
import de.teldetec.kleinanzeigen.util.imagehandling.ThumbnailUtil;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class AdResult implements Parcelable {

	/**
	 * Prefix that isCategoryDating looks for at the start of catPathNos.
	 */
	@NonNull private static final String CATEGORY_DATING = "53";

	private static final int DEFAULT_IMAGE_INDEX = 0;
	/**
	 * isStatusClarify treats these five ad status values as one group, and adStatus must equal one
	 * of them exactly, compared as strings.
	 */
	private static final String STATUS_CLARIFY = "2313";
	private static final String STATUS_EXPORT_PROOF = "2314";
	private static final String STATUS_SCORING_PROOF = "2568";
	private static final String STATUS_FRAUD_PROOF = "2575";
	private static final String STATUS_FRAUD_TESTING = "2576";

	public static final String CUSTOMER_TYPE_COMMERCIAL = "commercial";
	public static final String CUSTOMER_TYPE_PRIVATE = "private";

	public static final String AD_TYPE_OFFER = "OF";
	public static final String AD_TYPE_WANTED = "WA";

	/**
	 * isImmoscout and isAutoScout compare adSource with these case-insensitively, and the whole
	 * string must match, including the comma and the space.
	 */
	public static final String SRC_IMPORT_IMMOSCOUT = "import, immoscout";
	public static final String SRC_IMPORT_AUTOSCOUT = "import, autoscout24";

	/**
	 * Keys for PRICE_TYPES and isOfPriceType. NO_PRICE is negative, which SparseArray accepts as
	 * an ordinary key.
	 */
	public static final int PRICE_TYPE_FIXED_PRICE = 0;
	public static final int PRICE_TYPE_OR_BEST_OFFER = 1;
	public static final int PRICE_TYPE_MATTER_OF_NEGOTIATION = 2;
	public static final int PRICE_TYPE_FREE = 3;
	public static final int PRICE_TYPE_NO_PRICE = -1;
	/**
	 * Maps each price type key to the text held in priceType. isOfPriceType compares through this
	 * table only, so a key that is not put here never matches any ad.
	 */
	public static final SparseArray<String> PRICE_TYPES = new SparseArray<>(5);
	static {
		PRICE_TYPES.put(PRICE_TYPE_FIXED_PRICE, "fp");
		PRICE_TYPES.put(PRICE_TYPE_OR_BEST_OFFER, "vhb");
		PRICE_TYPES.put(PRICE_TYPE_MATTER_OF_NEGOTIATION, "vhs");
		PRICE_TYPES.put(PRICE_TYPE_FREE, "zu verschenken");
		PRICE_TYPES.put(PRICE_TYPE_NO_PRICE, "nopric");
	}

	@Expose @SerializedName("adnumber") private String adNumber;
	@Expose @SerializedName("adpassword") private String adPassword;
	@Expose @SerializedName("adsource") private String adSource;
	@Expose @SerializedName("adstatus") private String adStatus;
	/**
	 * Boxed so an absent value stays null. isActive(), asContentValues and writeToParcel all treat
	 * null as active.
	 */
	@Expose @SerializedName("active") private Boolean isActive;
	/**
	 * Held as text. The cursor constructor, the Builder and setProofReading store only "1" or "0",
	 * and isProofReading counts only "1" as true.
	 */
	@Expose @SerializedName("proofreading") private String proofReading;
	@Expose @SerializedName("headline") private String headline;
	@Expose @SerializedName("text") private String text;
	@Expose @SerializedName("structtext") private String structText;
	@Expose @SerializedName("price") private String price;
	@Expose @SerializedName("pricecurrency") private String priceCurrency;
	@Expose @SerializedName("pricetype") private String priceType;
	@Expose @SerializedName("city") private String city;
	@Expose @SerializedName("cityid") private String cityId;
	@Expose @SerializedName("cityzip") private String cityZip;
	@Expose @SerializedName("zipcodeid") private String zipCodeId;
	@Expose @SerializedName("suburbid") private String suburbId;
	@Expose @SerializedName("country") private String country;
	/**
	 * Display text for the place. initLocation or setLocationData sets it, and the location column
	 * stores it.
	 */
	private String location;
	@Expose @SerializedName("citylatdecimal") private String cityLatDecimal;
	@Expose @SerializedName("citylondecimal") private String cityLonDecimal;
	@Expose @SerializedName("distance") private String distance;
	private String email;
	private String phone;
	@Expose @SerializedName("placeid") private String placeId;
	@Expose @SerializedName("catname") private String catName;
	@Expose @SerializedName("catpathname") private String catPathName;
	@Expose @SerializedName("catpathnos") private String catPathNos;
	@Expose @SerializedName("catinsertflags") private String catInsertFlags;
	@Expose @SerializedName("classtype") private String adType;         // angebot oder gesuch
	@Expose @SerializedName("customertype") private String customerType;
	@Expose @SerializedName("customerregistrationdate") private String customerRegistrationDate; // Kommt nicht zum Insert
	@Expose @SerializedName("cusno") private String customerNo;
	@Expose @SerializedName("showOtherCustomerAds") private boolean showOtherCustomerAds;
	@Expose @SerializedName("hrefurl") private String hrefUrl;
	@Expose @SerializedName("customerurl") private String customerUrl;
	@Expose @SerializedName("facebookid") private String facebookId;
	@Expose @SerializedName("date") private String date;
	@Expose @SerializedName("timestamp") private String timestamp;
	private boolean favourite;
	@Expose @SerializedName("adimages") private String adImages;
	
	private boolean draft;
	@Expose @SerializedName("showUpsellButton") private boolean showUpsellButton;
	@Expose @SerializedName("recommendedUpsell") private String recommendedUpsell;

	/**
	 * isAutoPush and isAutoPushActive go to the database and into Parcels. autoPushActive and the
	 * other autoPush fields below are filled only through JSON and their setters.
	 */
	@Expose @SerializedName("isautopush") private boolean isAutoPush;
	@Expose @SerializedName("isautopushactive") private boolean isAutoPushActive;
    @Expose @SerializedName("autoPushActive") private Boolean autoPushActive;
    @Expose @SerializedName("autoPushFrequency") private Integer autoPushFrequency;
    @Expose @SerializedName("autoPushHeader") private String autoPushHeader;
    @Expose @SerializedName("autoPushHeaderColour") private String autoPushHeaderColour;
    @Expose @SerializedName("autoPushDescription") private String autoPushDescription;

	@Expose @SerializedName("isbookmarked") private boolean isBookmarked;

	@Expose @SerializedName("istoplist") private boolean isTopList; // Topliste
	@Expose @SerializedName("istopad") private boolean isTop; // TopAnzeige / Top+
	@Expose @SerializedName("ishighlighted") private boolean isHighlighted; // Hervorhebung

	/**
	 * Counters that pass through the Builder and through Parcels, but asContentValues does not
	 * save them.
	 */
	@Expose @SerializedName("countFound") private int countFound;
	@Expose @SerializedName("countOpenend") private int countOpened;
	@Expose @SerializedName("countBookmarked") private int countBookmarked;
	
	/**
	 * Local database row id. It stays 0 until it is set from the _id column, the Builder, a Parcel
	 * or setId.
	 */
	private long id;
	/**
	 * Picture names taken from the pic1 to pic20 columns, in column order with empty columns
	 * skipped. asContentValues writes them back to the same columns.
	 */
	private List<String> dbImageList;
	/**
	 * setListThumbnailUrl derives this from the first entry of adImageList.
	 */
	private String listThumbnailUrl;
	private String clickCount;
	/**
	 * Set only through the package-private setter, the Builder or a Parcel. In a Parcel a null
	 * value travels as -1.
	 */
	private Date lastSearchDate;
	
	@Expose
	@SerializedName("AdImage")
	private List<AdImage> adImageList;

	@Expose
	@SerializedName("AdContact")
	private List<AdContact> adContactList;

	/**
	 * The database stores this list as one JSON text column, structdata, which the cursor
	 * constructor parses back with Gson.
	 */
	@Expose
	@SerializedName("Struct")
	private List<StructData> structDataList;

	/**
	 * Stored like structDataList, in the adupsells column as JSON text.
	 */
	@Expose
	@SerializedName("Upsells")
	private List<AdUpsell> adUpsellList;

	/**
	 * Empty instance for Gson or for filling through setters. Every field keeps its default, so
	 * isActive is null and counts as active.
	 */
	public AdResult() {

	}

	/**
	 * Reads one row. A column is copied only when the cursor's projection contains it
	 * (getColumnIndex returns -1 otherwise), so a query with a partial column list leaves the
	 * other fields at their defaults. A null cursor raises IllegalArgumentException.
	 */
	public AdResult(@NonNull Cursor dbCursor) {

		if (dbCursor == null) {
			throw new IllegalArgumentException("cursor cannot be null");
		}

		// asContentValues never writes _id, so the row id reaches the object only here, through
		// setId, the Builder or a Parcel.
		if (dbCursor.getColumnIndex("_id") != -1) {
			this.id = dbCursor.getLong(dbCursor.getColumnIndex("_id"));
		}

		if (dbCursor.getColumnIndex("headline") != -1) {
			this.headline = dbCursor.getString(dbCursor.getColumnIndex("headline"));
		}

		if (dbCursor.getColumnIndex("text") != -1) {
			this.text = dbCursor.getString(dbCursor.getColumnIndex("text"));
		}

		if (dbCursor.getColumnIndex("structtext") != -1) {
			this.structText = dbCursor.getString(dbCursor.getColumnIndex("structtext"));
		}

		// Several database names differ from the JSON keys, such as password, proof_reading,
		// category, category_id and zipcode. asContentValues writes to exactly these names, so
		// both sides must change together.
		if (dbCursor.getColumnIndex("password") != -1) {
			this.adPassword = dbCursor.getString(dbCursor.getColumnIndexOrThrow("password"));
		}

		if (dbCursor.getColumnIndex("adnumber") != -1) {
			this.adNumber = dbCursor.getString(dbCursor.getColumnIndex("adnumber"));
		}

		if (dbCursor.getColumnIndex("adstatus") != -1) {
			this.adStatus = dbCursor.getString(dbCursor.getColumnIndex("adstatus"));
		}

		if (dbCursor.getColumnIndex("active") != -1) {
			// Any non-zero integer gives true and 0 gives false.
			this.isActive = dbCursor.getInt(dbCursor.getColumnIndex("active")) != 0;
		}

		// Turns the stored integer back into the text form. For example, 1 becomes "1", 0 becomes
		// "0", and any other non-zero value also becomes "1".
		if (dbCursor.getColumnIndex("proof_reading") != -1) {
			this.proofReading = dbCursor.getInt(dbCursor.getColumnIndex("proof_reading")) != 0 ? "1" : "0";
		}

		if (dbCursor.getColumnIndex("email") != -1) {
			this.email = dbCursor.getString(dbCursor.getColumnIndex("email"));
		}

		if (dbCursor.getColumnIndex("phone") != -1) {
			this.phone = dbCursor.getString(dbCursor.getColumnIndex("phone"));
		}

		if (dbCursor.getColumnIndex("price") != -1) {
			this.price = dbCursor.getString(dbCursor.getColumnIndex("price"));
		}

		if (dbCursor.getColumnIndex("pricetype") != -1) {
			this.priceType = dbCursor.getString(dbCursor.getColumnIndex("pricetype"));
		}

		if (dbCursor.getColumnIndex("pricecurrency") != -1) {
			this.priceCurrency = dbCursor.getString(dbCursor.getColumnIndex("pricecurrency"));
		}

		if (dbCursor.getColumnIndex("location") != -1) {
			this.location = dbCursor.getString(dbCursor.getColumnIndex("location"));
		}

		// The database keeps dates in DB_DATE_FORMAT while the object holds FORMATTER1 text, and
		// asContentValues converts the other way. On a parse error the raw database string stays
		// in date and the error is only logged.
		if (dbCursor.getColumnIndex("date") != -1) {
			this.date = dbCursor.getString(dbCursor.getColumnIndex("date"));
			try {
				Date lpDate = TeldetecHelper.DB_DATE_FORMAT.parse(this.date);
				this.date = TeldetecHelper.FORMATTER1.format(lpDate);
			} catch (ParseException pe) {
				Timber.e("Following date cannot be parsed: " + this.date + ". Msg: " + pe.getMessage());
			}
		}

		if (dbCursor.getColumnIndex("category") != -1) {
			this.catName = dbCursor.getString(dbCursor.getColumnIndex("category"));
		}

		// The category_id column fills placeId, matching asContentValues, which writes placeId
		// back to the same column.
		if (dbCursor.getColumnIndex("category_id") != -1) {
			this.placeId = dbCursor.getString(dbCursor.getColumnIndex("category_id"));
		}

		if (dbCursor.getColumnIndex("cat_insert_flags") != -1) {
			this.catInsertFlags = dbCursor.getString(dbCursor.getColumnIndex("cat_insert_flags"));
		}

		if (dbCursor.getColumnIndex("zipcode") != -1) {
			this.cityZip = dbCursor.getString(dbCursor.getColumnIndex("zipcode"));
		}

		if (dbCursor.getColumnIndex("zipcode_id") != -1) {
			this.zipCodeId = dbCursor.getString(dbCursor.getColumnIndex("zipcode_id"));
		}

		if (dbCursor.getColumnIndex("suburb_id") != -1) {
			this.suburbId = dbCursor.getString(dbCursor.getColumnIndex("suburb_id"));
		}

		if (dbCursor.getColumnIndex("city_id") != -1) {
			this.cityId = dbCursor.getString(dbCursor.getColumnIndex("city_id"));
		}

		if (dbCursor.getColumnIndex("COUNTRY") != -1) {
			this.country = dbCursor.getString(dbCursor.getColumnIndex("COUNTRY"));
		}

		if (dbCursor.getColumnIndex("adtype") != -1) {
			this.adType = dbCursor.getString(dbCursor.getColumnIndex("adtype"));
		}

		if (dbCursor.getColumnIndex("customertype") != -1) {
			this.customerType = dbCursor.getString(dbCursor.getColumnIndex("customertype"));
		}

		if (dbCursor.getColumnIndex("customernumber") != -1) {
			this.customerNo = dbCursor.getString(dbCursor.getColumnIndex("customernumber"));
		}

		if (dbCursor.getColumnIndex("show_other_customer_ads") != -1) {
			this.showOtherCustomerAds = dbCursor.getInt(dbCursor.getColumnIndex("show_other_customer_ads")) != 0;
		}

		if (dbCursor.getColumnIndex("favourite") != -1) {
			this.favourite = dbCursor.getInt(dbCursor.getColumnIndex("favourite")) != 0;
		}

		// adimages stays one text value, apart from the pic columns, and nothing in this class
		// splits it.
		if (dbCursor.getColumnIndex("adimages") != -1) {
			this.adImages = dbCursor.getString(dbCursor.getColumnIndex("adimages"));
		}

		if (dbCursor.getColumnIndex("is_draft") != -1) {
			this.draft = dbCursor.getInt(dbCursor.getColumnIndex("is_draft")) != 0;
		}

		// Unlike the other flags, only exactly 1 counts as true here, so a stored 2 reads as
		// false.
		if (dbCursor.getColumnIndex("show_upsell_button") != -1) {
			this.showUpsellButton = dbCursor.getInt(dbCursor.getColumnIndex("show_upsell_button")) == 1;
		}

		if (dbCursor.getColumnIndex("recommended_upsell") != -1) {
			this.recommendedUpsell = dbCursor.getString(dbCursor.getColumnIndex("recommended_upsell"));
		}

		if (dbCursor.getColumnIndex("is_autopush") != -1) {
			this.isAutoPush = dbCursor.getInt(dbCursor.getColumnIndex("is_autopush")) != 0;
		}

		if (dbCursor.getColumnIndex("is_autopush_active") != -1) {
			this.isAutoPushActive = dbCursor.getInt(dbCursor.getColumnIndex("is_autopush_active")) != 0;
		}

		if (dbCursor.getColumnIndex("is_bookmarked") != -1) {
			this.isBookmarked = dbCursor.getInt(dbCursor.getColumnIndex("is_bookmarked")) != 0;
		}

		if (dbCursor.getColumnIndex("href_url") != -1) {
			this.hrefUrl = dbCursor.getString(dbCursor.getColumnIndex("href_url"));
		}

		// The list is created empty even when no pic column is in the projection. As a result
		// hasImages returns false rather than the list being null.
		this.dbImageList = new ArrayList<>(0);
		String[] pictureImageArray = new String[] {
			"pic1",
			"pic2",
			"pic3",
			"pic4",
			"pic5",
			"pic6",
			"pic7",
			"pic8",
			"pic9",
			"pic10",
			"pic11",
			"pic12",
			"pic13",
			"pic14",
			"pic15",
			"pic16",
			"pic17",
			"pic18",
			"pic19",
			"pic20"
		};
		// Columns are checked in order from pic1 to pic20, and null or empty names are skipped, so
		// gaps close up. For example, pic1 "a", an empty pic2 and pic3 "b" give the list [a, b].
		for (String image : pictureImageArray) {
			if (dbCursor.getColumnIndex(image) != -1) {
				String picName = dbCursor.getString(dbCursor.getColumnIndex(image));
				if (picName != null && ! picName.isEmpty()) {
					this.dbImageList.add(picName);
				}
			}
		}

		// A null payload leaves structDataList null. Malformed JSON makes Gson throw a
		// JsonSyntaxException out of this constructor.
		if (dbCursor.getColumnIndex("structdata") != -1) {
			String payload = dbCursor.getString(dbCursor.getColumnIndex("structdata"));
			if (payload != null) {
				Type type = new TypeToken<List<StructData>>() {
				}.getType();
				this.structDataList = new Gson().fromJson(payload, type);
			}
		}

		// Handled the same way as structdata, but parsed into the upsell list type.
		if (dbCursor.getColumnIndex("adupsells") != -1) {
			String payload = dbCursor.getString(dbCursor.getColumnIndex("adupsells"));
			if (payload != null) {
				Type type = new TypeToken<List<AdUpsell>>() {
				}.getType();
				this.adUpsellList = new Gson().fromJson(payload, type);
			}
		}
	}

	/**
	 * Copies every Builder value by reference, and proofReading becomes "1" or "0". The Builder
	 * holds active as a primitive, so isActive is never null here, and a built ad stays inactive
	 * unless active(true) was called.
	 */
	private AdResult(@NonNull Builder builder) {

		this.id = builder.id;
		this.adNumber = builder.adNumber;
		this.adPassword = builder.adPassword;
		this.adStatus = builder.adStatus;
		this.isActive = builder.active;
		this.adSource = builder.adSource;
		this.proofReading = builder.proofReading ? "1" : "0";
		this.headline = builder.headline;
		this.text = builder.text;
		this.structText = builder.structText;
		this.price = builder.price;
		this.priceCurrency = builder.priceCurrency;
		this.priceType = builder.priceType;
		this.city = builder.city;
		this.cityId = builder.cityId;
		this.cityZip = builder.cityZip;
		this.zipCodeId = builder.zipCodeId;
		this.suburbId = builder.suburbId;
		this.country = builder.country;
		this.location = builder.location;
		this.cityLatDecimal = builder.cityLatDecimal;
		this.cityLonDecimal = builder.cityLonDecimal;
		this.distance = builder.distance;
		this.email = builder.email;
		this.phone = builder.phone;
		this.placeId = builder.placeId;
		this.catName = builder.catName;
		this.catPathName = builder.catPathName;
		this.catPathNos = builder.catPathNos;
		this.catInsertFlags = builder.catInsertFlags;
		this.adType = builder.adType;
		this.customerType = builder.customerType;
		this.customerNo = builder.customerNo;
		this.showOtherCustomerAds = builder.showOtherCustomerAds;
		this.hrefUrl = builder.hrefUrl;
		this.customerUrl = builder.customerUrl;
		this.facebookId = builder.facebookId;
		this.date = builder.date;
		this.timestamp = builder.timestamp;
		this.adImages = builder.adImages;
		this.favourite = builder.favourite;
		this.draft = builder.draft;
		this.showUpsellButton = builder.showUpsellButton;
		this.recommendedUpsell = builder.recommendedUpsell;
		this.isAutoPush = builder.isAutoPush;
		this.isAutoPushActive = builder.isAutoPushActive;
		this.isBookmarked = builder.isBookmarked;
		this.dbImageList = builder.dbImageList;
		this.adImageList = builder.adImageList;
		this.adContactList = builder.adContactList;
		this.structDataList = builder.structData;
		this.adUpsellList = builder.adUpsellList;
		this.listThumbnailUrl = builder.listThumbnailUrl;
		this.clickCount = builder.clickCount;
		this.lastSearchDate = builder.lastSearchDate;
		this.countFound = builder.countFound;
		this.countOpened = builder.countOpened;
		this.countBookmarked = builder.countBookmarked;
	}

	// convert to ContentValues to save this to the DB
	@NonNull
	public ContentValues asContentValues() {

		// Every scalar column from headline to href_url is put even when its field is null. An
		// update with these values therefore clears columns whose field is null.
		ContentValues adContentValues = new ContentValues();

		adContentValues.put("headline", this.headline);
		adContentValues.put("text", this.text);
		adContentValues.put("structtext", this.structText);
		adContentValues.put("email", this.email);
		adContentValues.put("phone", this.phone);
		adContentValues.put("price", this.price);
		adContentValues.put("pricetype", this.priceType);
		adContentValues.put("pricecurrency", this.priceCurrency);
		adContentValues.put("adnumber", this.adNumber);
		adContentValues.put("adstatus", this.adStatus);
		// Null and true both store 1, and only an explicit false stores 0.
		adContentValues.put("active", this.isActive != null && ! this.isActive ? 0 : 1);
		// Any proofReading other than "1", including null, stores 0.
		adContentValues.put("proof_reading", "1".equals(this.proofReading) ? 1 : 0);
		adContentValues.put("password", this.adPassword);
		adContentValues.put("location", this.location);

		// Reverses the cursor constructor's conversion, turning FORMATTER1 text into
		// DB_DATE_FORMAT text. If parsing fails the string is stored unchanged, and a null date
		// stores NULL.
		if (this.date == null) adContentValues.put("date", (String) null); else try {
			Date lpDate = TeldetecHelper.FORMATTER1.parse(this.date);
			adContentValues.put("date", TeldetecHelper.DB_DATE_FORMAT.format(lpDate));
		} catch (ParseException pe) {
			Timber.e("Date parsing failed. Msg: " + pe.getMessage());
			adContentValues.put("date", this.date);
		}

		adContentValues.put("category", this.catName);
		adContentValues.put("category_id", this.placeId);
		adContentValues.put("cat_insert_flags", this.catInsertFlags);
		adContentValues.put("zipcode", this.cityZip);
		adContentValues.put("zipcode_id", this.zipCodeId);
		adContentValues.put("suburb_id", this.suburbId);
		adContentValues.put("city_id", this.cityId);
		adContentValues.put("COUNTRY", this.country);
		adContentValues.put("adtype", this.adType);
		adContentValues.put("customertype", this.customerType);
		adContentValues.put("customernumber", this.customerNo);
		adContentValues.put("show_other_customer_ads", this.showOtherCustomerAds ? 1 : 0);
		adContentValues.put("favourite", this.favourite ? 1 : 0);
		adContentValues.put("adimages", this.adImages);
		adContentValues.put("is_draft", this.draft ? 1 : 0);
		adContentValues.put("show_upsell_button", this.showUpsellButton ? 1 : 0);
		adContentValues.put("recommended_upsell", this.recommendedUpsell);
		adContentValues.put("is_autopush", this.isAutoPush ? 1 : 0);
		adContentValues.put("is_autopush_active", this.isAutoPushActive ? 1 : 0);
		adContentValues.put("is_bookmarked", this.isBookmarked ? 1 : 0);
		adContentValues.put("href_url", this.hrefUrl);

		// When dbImageList is null the pic columns are left out entirely, so an update keeps the
		// pictures already stored.
		if (this.dbImageList != null) {

			// Matches the twenty pic columns that the cursor constructor reads.
			int maxPics = 20;

			List<String> picNamesLocal = new ArrayList<>(maxPics);

			picNamesLocal.addAll(this.dbImageList);

			// ensure 20 pictures
			if (picNamesLocal.size() < maxPics) {
				// Padding with null makes all twenty columns appear in the values, so an update
				// clears pictures beyond the list's size. For example, two names set pic1 and pic2
				// and put NULL into pic3 through pic20.
				for (int i = picNamesLocal.size(); i < maxPics; i ++) {
					picNamesLocal.add(null);
				}
			}

			for (int i = 0; i < picNamesLocal.size(); i++) {
				String pictureName = picNamesLocal.get(i);
				// Indexes 20 and above have no case, so a list of more than twenty names saves
				// only the first twenty.
				switch(i) {
					case 0:
						adContentValues.put("pic1", pictureName); break;
					case 1:
						adContentValues.put("pic2", pictureName); break;
					case 2:
						adContentValues.put("pic3", pictureName); break;
					case 3:
						adContentValues.put("pic4", pictureName); break;
					case 4:
						adContentValues.put("pic5", pictureName); break;
					case 5:
						adContentValues.put("pic6", pictureName); break;
					case 6:
						adContentValues.put("pic7", pictureName); break;
					case 7:
						adContentValues.put("pic8", pictureName); break;
					case 8:
						adContentValues.put("pic9", pictureName); break;
					case 9:
						adContentValues.put("pic10", pictureName); break;
					case 10:
						adContentValues.put("pic11", pictureName); break;
					case 11:
						adContentValues.put("pic12", pictureName); break;
					case 12:
						adContentValues.put("pic13", pictureName); break;
					case 13:
						adContentValues.put("pic14", pictureName); break;
					case 14:
						adContentValues.put("pic15", pictureName); break;
					case 15:
						adContentValues.put("pic16", pictureName); break;
					case 16:
						adContentValues.put("pic17", pictureName); break;
					case 17:
						adContentValues.put("pic18", pictureName); break;
					case 18:
						adContentValues.put("pic19", pictureName); break;
					case 19:
						adContentValues.put("pic20", pictureName); break;
				}
			}
		}

		// The list is written as JSON text, which the cursor constructor reads back with a
		// matching TypeToken. A null list leaves the column out of the values, so an update keeps
		// the stored text.
		if (this.structDataList != null) {
			adContentValues.put("structdata", new Gson().toJson(this.structDataList));
		}

		if (this.adUpsellList != null) {
			adContentValues.put("adupsells", new Gson().toJson(this.adUpsellList));
		}

		return adContentValues;
	}

	/**
	 * Joins zip and city with one space, so "12345" and "Town" give "12345 Town". As with any Java
	 * string concatenation, a null part appears as the text null.
	 */
	public void initLocation() {
		this.location = this.cityZip + " " + this.city;
	}

	public boolean isProofReading() {
		return "1".equals(this.proofReading);
	}

	/**
	 * Package-private, and lastSearchDate has no other setter on this class.
	 */
	void setLastSearchDate(@NonNull Date lastSearchDate) {
		this.lastSearchDate = lastSearchDate;
	}

	/**
	 * Leaves listThumbnailUrl unchanged when there are no images or when the first image has an
	 * empty thumbnail URL. For ads whose adSource matches either import constant, the first
	 * image's full URL is used. For all other ads the thumbnail URL is adapted to screensize by
	 * ThumbnailUtil.
	 */
	public void setListThumbnailUrl(int screensize) {
		if (adImageList == null || adImageList.isEmpty()) {
			return;
		}

		if (isAutoScout() || isImmoscout()) {
			listThumbnailUrl = adImageList.get(0).getUrl();
		} else {
			String thumbUrl = adImageList.get(0).getThumburl();
			if (! TextUtils.isEmpty(thumbUrl)) {
				String thumbUrlScreen = ThumbnailUtil.getThumbUrlForScreenSize(thumbUrl, screensize);
				this.listThumbnailUrl = thumbUrlScreen;
			}
		}
	}

	/**
	 * Builds the list again on every call. The comparison is exact and case-sensitive, and a null
	 * adStatus returns false.
	 */
	public boolean isStatusClarify() {

		List<String> duringVerificationStatuses = Arrays.asList(
			STATUS_CLARIFY,
			STATUS_EXPORT_PROOF,
			STATUS_SCORING_PROOF,
			STATUS_FRAUD_PROOF,
			STATUS_FRAUD_TESTING
		);

		return duringVerificationStatuses.contains(adStatus);
	}

	@NonNull
	public GeoInformationItemModel getLocationData() {
		GeoInformationItemModel geoInformationItemModel = new GeoInformationItemModel();
		geoInformationItemModel.setLocationText(this.location);
		geoInformationItemModel.setCityName(this.city);
		Integer cityId = (!TextUtils.isEmpty(this.cityId) && !this.cityId.equals("null")) ? Integer.valueOf(this.cityId) : null;
		geoInformationItemModel.setCityId(cityId);
		geoInformationItemModel.setZipCode(this.cityZip);
		Integer zipCodeId = (!TextUtils.isEmpty(this.zipCodeId) && !this.zipCodeId.equals("null")) ? Integer.valueOf(this.zipCodeId) : null;
		geoInformationItemModel.setZipCodeId(zipCodeId);
		Integer suburbId = (!TextUtils.isEmpty(this.suburbId) && !this.suburbId.equals("null")) ? Integer.valueOf(this.suburbId) : null;
		geoInformationItemModel.setSubUrbId(suburbId);
		geoInformationItemModel.setCountry(this.country);
		return geoInformationItemModel;
	}

	/**
	 * Looks only at dbImageList, not at adImageList, so an ad filled from JSON alone can report no
	 * images.
	 */
	public boolean hasImages() {
		return this.dbImageList != null && !this.dbImageList.isEmpty();
	}

	/**
	 * asContentValues does not include the id, so it must come from the row, the Builder, a Parcel
	 * or this call.
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Keeps the "1"/"0" text form that isProofReading and asContentValues expect.
	 */
	public void setProofReading(boolean proofReading) {
		this.proofReading = proofReading ? "1" : "0";
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setAdPassword(String adPassword) {
		this.adPassword = adPassword;
	}

	public void setPlaceId(String placeId) {
		this.placeId = placeId;
	}

	public void setCatName(String catName) {
		this.catName = catName;
	}

	public void setCatPathNos(String catPathNos) {
		this.catPathNos = catPathNos;
	}

	public void setCatInsertFlags(String catInsertFlags) {
		this.catInsertFlags = catInsertFlags;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}

	public void setPriceCurrency(String priceCurrency) {
		this.priceCurrency = priceCurrency;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setClickCount(String clickCount) {
		this.clickCount = clickCount;
	}

	public void setAdNumber(String adNumber) {
		this.adNumber = adNumber;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCityZip(String cityZip) {
		this.cityZip = cityZip;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setStructText(String structText) {
		this.structText = structText;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}

	public void setCustomerNumber(String customerNo) {
		this.customerNo = customerNo;
	}

	public void setShowOtherCustomerAds(boolean showOtherCustomerAds) {
		this.showOtherCustomerAds = showOtherCustomerAds;
	}

	public void setHrefUrl(String hrefUrl) {
		this.hrefUrl = hrefUrl;
	}

	public void setFavourite(boolean favourite) {
		this.favourite = favourite;
	}

	/**
	 * The list setters take ArrayList, while the Builder accepts any List. In both cases the
	 * reference is stored without copying.
	 */
	public void setAdContactList(ArrayList<AdContact> adContactList) {
		this.adContactList = adContactList;
	}

	public void setStructDataList(ArrayList<StructData> structDataList) {
		this.structDataList = structDataList;
	}

	public void setAdUpsellList(ArrayList<AdUpsell> adUpsellList) {
		this.adUpsellList = adUpsellList;
	}

	public void setAdImageList(ArrayList<AdImage> adImageList) {
		this.adImageList = adImageList;
	}

	/**
	 * Held by reference, so later changes by the caller show up in hasImages and asContentValues.
	 */
	public void setDbImageList(List<String> dbImageList) {
		this.dbImageList = dbImageList;
	}

	/**
	 * Has the same effect as setFavourite.
	 */
	public void setFavorite(boolean favourite) {
		this.favourite = favourite;
	}

	public void setDraft(boolean draft) {
		this.draft = draft;
	}

	/**
	 * Unboxes into a primitive field, so passing null throws NullPointerException.
	 */
	public void setShowUpsellButton(Boolean showUpsellButton) {
		this.showUpsellButton = showUpsellButton;
	}

	public void setRecommendedUpsell(String recommendedUpsell) {
		this.recommendedUpsell = recommendedUpsell;
	}

	public void setIsAutoPush(boolean isAutoPush) {
		this.isAutoPush = isAutoPush;
	}

	public void setActive(boolean active) {
		this.isActive = active;
	}

	public void setIsBookmarked(boolean isBookmarked) {
		this.isBookmarked = isBookmarked;
	}

	public void setAutoPushActive(boolean autoPushActive) {
		this.autoPushActive = autoPushActive;
	}

	public void setAutoPushFrequency(int autoPushFrequency) {
		this.autoPushFrequency = autoPushFrequency;
	}

	public void setAutoPushHeader(String autoPushHeader) {
		this.autoPushHeader = autoPushHeader;
	}

	public void setAutoPushHeaderColour(String autoPushHeaderColour) {
		this.autoPushHeaderColour = autoPushHeaderColour;
	}

	public void setAutoPushDescription(String autoPushDescription) {
		this.autoPushDescription = autoPushDescription;
	}

	/**
	 * String.valueOf turns a null id into the text "null", which getLocationData reads back as
	 * null. The city name is not copied, and location takes the model's toString text.
	 */
	public void setLocationData(GeoInformationItemModel geoInformationItemModel) {
		this.location = geoInformationItemModel.toString();
		this.cityId = String.valueOf(geoInformationItemModel.getCityId());
		this.suburbId = String.valueOf(geoInformationItemModel.getSubUrbId());
		this.cityZip = geoInformationItemModel.getZipCode();
		this.zipCodeId = String.valueOf(geoInformationItemModel.getZipCodeId());
		this.country = geoInformationItemModel.getCountry();
	}

	public long getId() {
		return id;
	}

	public String getAdNumber() {
		return adNumber;
	}

	public String getHeadline() {
		return headline;
	}

	public String getText() {
		return text;
	}

	public String getStructText() {
		return structText;
	}

	public String getPrice() {
		return price;
	}

	public String getPriceCurrency() {
		return priceCurrency;
	}

	public String getPriceType() {
		return priceType;
	}

	public String getCity() {
		return city;
	}

	public String getCityZip() {
		return cityZip;
	}

	public String getCountry() {
		return country;
	}

	public String getCityLatDecimal() {
		return cityLatDecimal;
	}

	public String getCityLonDecimal() {
		return cityLonDecimal;
	}

	public String getDistance() {
		return this.distance;
	}

	public String getDate() {
		return date;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getCatPathName() {
		return this.catPathName;
	}

	public String getCatName() {
		return this.catName;
	}

	/**
	 * Prefers catName and falls back to catPathName when catName is null or empty.
	 */
	public String getCategory() {
		if (TextUtils.isEmpty(this.catName)) {
			return this.catPathName;
		}
		return this.catName;
	}

	public String getCatPathNos() {
		return this.catPathNos;
	}

	@SuppressWarnings("WeakerAccess")
	public boolean isCategoryDating() {
		//Dating category paths start with 53
		return ! TextUtils.isEmpty(catPathNos) && catPathNos.startsWith(CATEGORY_DATING);
	}

	public String getCatInsertFlags() {
		return this.catInsertFlags;
	}

	public String getAdType() {
		return adType;
	}

	public String getCustomerType() {
		return customerType;
	}

	public String getCustomerRegistrationDate() {
		return customerRegistrationDate;
	}

	public String getCustomerNumber() {
		return customerNo;
	}

	public boolean getShowOtherCustomerAds() {
		return showOtherCustomerAds;
	}

	public String getHrefUrl() {
		return hrefUrl;
	}

	public String getCustomerUrl() {
		return customerUrl;
	}

	/**
	 * When the email field is null or empty, returns the first email contact from adContactList,
	 * or null when there is none.
	 */
	public String getEmail() {
		return TextUtils.isEmpty(email) ? getEmailFromContact() : email ;
	}

	public String getPhone() {
		return phone;
	}

	public String getAdPassword() {
		return adPassword;
	}

	public String getCityId() {
		return cityId;
	}

	public String getZipCodeId() {
		return zipCodeId;
	}

	public String getSuburbId() {
		return suburbId;
	}

	public String getPlaceId() {
		return placeId;
	}

	public String getFacebookId() {
		return facebookId;
	}

	@Nullable
	public List<String> getDbImageList() {
		return dbImageList;
	}

	public String getLocation() {
		return location;
	}

	@Nullable
	public List<AdImage> getAdImageList() {
		return adImageList;
	}

	@Nullable
	public List<AdContact> getAdContactList() {
		return adContactList;
	}

	/**
	 * Scans every contact, so the last mobile and the last landline number win, and the mobile one
	 * is returned unless it is empty. For example, [landline A, mobile B, mobile C] gives C. A
	 * null or empty list gives null.
	 */
	@Nullable
	public String getPhoneFromContact() {
		String mobileContact = null;
		String landLineContact = null;
		String contact = null;
		if (this.adContactList != null && ! this.adContactList.isEmpty()) {
			for (AdContact singleAdContact : this.adContactList) {
				if (singleAdContact.isMobilePhoneNumber()) {
					mobileContact = singleAdContact.getContact();
				}
				if (singleAdContact.isLandLinePhoneNumber()) {
					landLineContact = singleAdContact.getContact();
				}
			}
			if (! TextUtils.isEmpty(mobileContact)) {
				contact = mobileContact;
			} else {
				contact = landLineContact;
			}
		}
		return contact;
	}

	/**
	 * Works differently from getPhoneFromContact. The loop stops at the first mobile contact, and
	 * a contact that reports both kinds counts as landline. For example, [landline A, mobile B,
	 * mobile C] gives B, only landlines give the last landline, and no phone contact gives null.
	 */
	@Nullable
	public AdContact getPhoneContact() {
		AdContact mobileContact = null;
		AdContact landLineContact = null;
		if (this.adContactList != null && ! this.adContactList.isEmpty()) {
			for (AdContact singleAdContact : this.adContactList) {
				if (singleAdContact.isLandLinePhoneNumber()) {
					landLineContact = singleAdContact;
				} else if (singleAdContact.isMobilePhoneNumber()) {
					mobileContact = singleAdContact;
					break;
				}
			}
		}
		return mobileContact != null ? mobileContact : landLineContact;
	}

	/**
	 * Returns the contact text of the first email entry in list order, or null.
	 */
	@Nullable
	public String getEmailFromContact() {
		if (this.adContactList != null && ! this.adContactList.isEmpty()) {
			for (AdContact singleAdContact : this.adContactList) {
				if (singleAdContact.isEmail()) {
					return singleAdContact.getContact();
				}
			}
		}
		return null;
	}

	@Nullable
	public List<StructData> getStructDataList() {
		return structDataList;
	}

	@Nullable
	public List<AdUpsell> getAdUpsellList() {
		return adUpsellList;
	}

	public String getListThumbnailUrl() {
		return listThumbnailUrl;
	}

	@Nullable
	public Date getLastSearchDate() {
		return lastSearchDate;
	}

	/**
	 * These three checks pass catInsertFlags to Category. The cursor constructor and
	 * asContentValues keep that value in the cat_insert_flags column.
	 */
	public boolean isNoContact() {
		return Category.isNoContact(catInsertFlags);
	}

	public boolean isMobileContactOnly() {
		return Category.isMobileContactOnly(catInsertFlags);
	}

	public boolean isNoShare() {
		return Category.isNoShare(catInsertFlags);
	}

	public boolean isDraft() {
		return draft;
	}

	public boolean getShowUpsellButton() {
		return showUpsellButton;
	}

	public String getRecommendedUpsell() {
		return recommendedUpsell;
	}

	public boolean isAutoPush() {
		return isAutoPush;
	}

	@Deprecated
	public boolean isAutoPushActive() {
		return isAutoPushActive;
	}

	/**
	 * Null counts as active, matching asContentValues and writeToParcel.
	 */
	public boolean isActive() {
		return isActive == null || isActive;
	}

	public boolean isBookmarked() {
		return isBookmarked;
	}

	public boolean isTopList() {
		return isTopList;
	}

	public boolean isTop() {
		return isTop;
	}

	public boolean isHighlighted() {
		return isHighlighted;
	}

	/**
	 * Null when neither JSON nor setAutoPushActive supplied a value.
	 */
	public Boolean getAutoPushActive() {
		return autoPushActive;
	}

	public Integer getAutoPushFrequency() {
		return autoPushFrequency;
	}

	public String getAutoPushHeader() {
		return autoPushHeader;
	}

	public String getAutoPushHeaderColour() {
		return autoPushHeaderColour;
	}

	public String getAutoPushDescription() {
		return autoPushDescription;
	}

	public int getCountFound() {
		return countFound;
	}

	public int getCountOpened() {
		return countOpened;
	}

	public int getCountBookmarked() {
		return countBookmarked;
	}

	/**
	 * Looks up the code for the given key and compares it case-insensitively, so priceType "VHB"
	 * with PRICE_TYPE_OR_BEST_OFFER gives true. A key missing from the table yields null from
	 * SparseArray, which never matches, and an empty priceType always gives false.
	 */
	public boolean isOfPriceType(int priceType) {
		return !TextUtils.isEmpty(this.priceType) && this.priceType.equalsIgnoreCase(PRICE_TYPES.get(priceType));
	}

	public boolean hasStructData() {
		return this.structDataList != null && ! this.structDataList.isEmpty();
	}

	/**
	 * Requires adSource to match the whole constant, ignoring case. A null source gives false.
	 */
	public boolean isImmoscout() {
		return adSource != null && adSource.equalsIgnoreCase(SRC_IMPORT_IMMOSCOUT);
	}

	public boolean isAutoScout() {
		return adSource != null && adSource.equalsIgnoreCase(SRC_IMPORT_AUTOSCOUT);
	}

	/**
	 * getActiveAdUpsell checks this first so it never iterates a null list.
	 */
	public boolean hasAdUpsells() { return this.adUpsellList != null && this.adUpsellList.size() > 0; }

	/**
	 * Returns the first upsell in list order whose isActive is true, or null when there is none or
	 * the list is null or empty.
	 */
	@Nullable
	public AdUpsell getActiveAdUpsell(){

		if (this.hasAdUpsells()) {

			for (AdUpsell adUpsell : getAdUpsellList()) {

				if (adUpsell.isActive()) {

					return adUpsell;

				}

			}

		}

		return null;

	}

	public String getAdSource() {
		return adSource;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order of writes is the wire format. The Parcel constructor reads the same fields in the
	 * same order and types, so a field added or moved here must move there too. A null
	 * lastSearchDate is written as -1 and a null isActive as 1.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeString(this.adNumber);
		dest.writeString(this.adPassword);
		dest.writeString(this.adStatus);
		dest.writeString(this.adSource);
		dest.writeString(this.proofReading);
		dest.writeString(this.headline);
		dest.writeString(this.text);
		dest.writeString(this.structText);
		dest.writeString(this.price);
		dest.writeString(this.priceCurrency);
		dest.writeString(this.priceType);
		dest.writeString(this.city);
		dest.writeString(this.cityId);
		dest.writeString(this.cityZip);
		dest.writeString(this.zipCodeId);
		dest.writeString(this.suburbId);
		dest.writeString(this.country);
		dest.writeString(this.location);
		dest.writeString(this.cityLatDecimal);
		dest.writeString(this.cityLonDecimal);
		dest.writeString(this.distance);
		dest.writeString(this.email);
		dest.writeString(this.phone);
		dest.writeString(this.placeId);
		dest.writeString(this.catName);
		dest.writeString(this.catPathName);
		dest.writeString(this.catPathNos);
		dest.writeString(this.catInsertFlags);
		dest.writeString(this.customerType);
		dest.writeString(this.customerRegistrationDate);
		dest.writeString(this.adType);
		dest.writeString(this.hrefUrl);
		dest.writeString(this.customerUrl);
		dest.writeString(this.facebookId);
		dest.writeString(this.date);
		dest.writeString(this.timestamp);
		dest.writeString(this.adImages);
		dest.writeByte(this.favourite ? (byte) 1 : (byte) 0);
		dest.writeByte(this.draft ? (byte) 1 : (byte) 0);
		// The Parcel methods accept null lists, and createStringArrayList and createTypedArrayList
		// return null for them on reading.
		dest.writeStringList(this.dbImageList);
		dest.writeTypedList(this.adImageList);
		dest.writeTypedList(this.adContactList);
		dest.writeTypedList(this.structDataList);
		dest.writeTypedList(this.adUpsellList);
		dest.writeString(this.listThumbnailUrl);
		dest.writeString(this.clickCount);
		dest.writeLong(this.lastSearchDate != null ? this.lastSearchDate.getTime() : -1);
		dest.writeInt(this.countFound);
		dest.writeInt(this.countOpened);
		dest.writeInt(this.countBookmarked);
		dest.writeByte(this.isAutoPush ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isAutoPushActive ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isActive == null || this.isActive ? (byte) 1 : (byte) 0);
		dest.writeString(this.customerNo);
		dest.writeByte(this.isBookmarked ? (byte) 1 : (byte) 0);
		dest.writeByte(this.showUpsellButton ? (byte) 1 : (byte) 0);
	}

	/**
	 * Mirrors writeToParcel field by field and is reached through CREATOR.
	 */
	protected AdResult(@NonNull Parcel in) {
		this.id = in.readLong();
		this.adNumber = in.readString();
		this.adPassword = in.readString();
		this.adStatus = in.readString();
		this.adSource = in.readString();
		this.proofReading = in.readString();
		this.headline = in.readString();
		this.text = in.readString();
		this.structText = in.readString();
		this.price = in.readString();
		this.priceCurrency = in.readString();
		this.priceType = in.readString();
		this.city = in.readString();
		this.cityId = in.readString();
		this.cityZip = in.readString();
		this.zipCodeId = in.readString();
		this.suburbId = in.readString();
		this.country = in.readString();
		this.location = in.readString();
		this.cityLatDecimal = in.readString();
		this.cityLonDecimal = in.readString();
		this.distance = in.readString();
		this.email = in.readString();
		this.phone = in.readString();
		this.placeId = in.readString();
		this.catName = in.readString();
		this.catPathName = in.readString();
		this.catPathNos = in.readString();
		this.catInsertFlags = in.readString();
		this.customerType = in.readString();
		this.customerRegistrationDate = in.readString();
		this.adType = in.readString();
		this.hrefUrl = in.readString();
		this.customerUrl = in.readString();
		this.facebookId = in.readString();
		this.date = in.readString();
		this.timestamp = in.readString();
		this.adImages = in.readString();
		this.favourite = in.readByte() != 0;
		this.draft = in.readByte() != 0;
		this.dbImageList = in.createStringArrayList();
		this.adImageList = in.createTypedArrayList(AdImage.CREATOR);
		this.adContactList = in.createTypedArrayList(AdContact.CREATOR);
		this.structDataList = in.createTypedArrayList(StructData.CREATOR);
		this.adUpsellList = in.createTypedArrayList(AdUpsell.CREATOR);
		this.listThumbnailUrl = in.readString();
		this.clickCount = in.readString();
		// -1 restores a null date, and any other value is milliseconds since the epoch.
		long lastSearchLong = in.readLong();
		this.lastSearchDate = (lastSearchLong == -1) ? null : new Date(lastSearchLong);
		this.countFound = in.readInt();
		this.countOpened = in.readInt();
		this.countBookmarked = in.readInt();
		this.isAutoPush = in.readByte() != 0;
		this.isAutoPushActive = in.readByte() != 0;
		// isActive comes back as a non-null Boolean, so a null value before parcelling returns as
		// true.
		this.isActive = in.readByte() != 0;
		this.customerNo = in.readString();
		this.isBookmarked = in.readByte() != 0;
		this.showUpsellButton = in.readByte() != 0;
	}

	/**
	 * Required by the Parcelable contract. newArray only allocates an array of nulls.
	 */
	public static final Creator<AdResult> CREATOR = new Creator<AdResult>() {
		@Override
		public AdResult createFromParcel(Parcel source) {
			return new AdResult(source);
		}

		@Override
		public AdResult[] newArray(int size) {
			return new AdResult[size];
		}
	};

	@NonNull
	@Override
	public String toString() {
		// Lists fields by name for debugging. catName appears under the label categoryName.
		return "AdResult {" +
			"id=" + id +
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
			", draft=" + draft +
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
	 * Identity rests on adNumber alone, compared with TextUtils.equals, so two ads with null
	 * numbers are equal. Subclass instances also pass the isAssignableFrom check.
	 */
	@Override
	public boolean equals(@Nullable Object o) {
		if (o == null) {
			return false;
		} else if (! AdResult.class.isAssignableFrom(o.getClass())) {
			return false;
		}

		return TextUtils.equals(((AdResult) o).getAdNumber(), this.getAdNumber());
	}

	/**
	 * Returns hash code.
	 */
	@Override
	public int hashCode() {
		// Uses only adNumber so it stays consistent with equals. A null number gives 31 * 17 =
		// 527.
		int hash = 17;
		hash = 31 * hash + (adNumber != null ? adNumber.hashCode() : 0);
		return hash;
	}

	/**
	 * Fluent builder whose setters each return the same instance. Because the private constructor
	 * copies references, several ads built from one Builder share the same list objects.
	 */
	public static final class Builder {
		private long id;
		private String adNumber;
		private String adPassword;
		private String adStatus;
		/**
		 * A primitive, so a built ad defaults to inactive. A Gson or cursor instance without an
		 * active value instead holds null and counts as active.
		 */
		private boolean active;
		private String adSource;
		private boolean proofReading;
		private String headline;
		private String text;
		private String structText;
		private String price;
		private String priceCurrency;
		private String priceType;
		private String city;
		private String cityId;
		private String cityZip;
		private String zipCodeId;
		private String suburbId;
		private String country;
		private String location;
		private String cityLatDecimal;
		private String cityLonDecimal;
		private String distance;
		private String email;
		private String phone;
		private String placeId;
		private String catName;
		private String catPathName;
		private String catPathNos;
		private String catInsertFlags;
		private String adType;
		private String customerType;
		private String customerNo;
		private boolean showOtherCustomerAds;
		private String hrefUrl;
		private String customerUrl;
		private String facebookId;
		private String date;
		private String timestamp;
		private String adImages;
		private boolean favourite;
		private boolean draft;
		private boolean showUpsellButton;
		private String recommendedUpsell;
		private boolean isAutoPush;
		private boolean isAutoPushActive;
		private boolean isBookmarked;
		private List<String> dbImageList;
		private List<AdImage> adImageList;
		private List<AdContact> adContactList;
		private List<StructData> structData;
		private List<AdUpsell> adUpsellList;
		private String listThumbnailUrl;
		private String clickCount;
		private Date lastSearchDate;
		private int countFound;
		private int countOpened;
		private int countBookmarked;

		/**
		 * Takes adNumber, the only field that equals and hashCode use. The Builder has no other
		 * setter for it, and it may still be null.
		 */
		public Builder(String adNumber) {
			this.adNumber = adNumber;
		}

		public Builder id(long val) {
			id = val;
			return this;
		}

		public Builder adPassword(String val) {
			adPassword = val;
			return this;
		}

		public Builder adStatus(String val) {
			adStatus = val;
			return this;
		}

		/**
		 * Unboxes into the primitive field, so passing null throws NullPointerException.
		 */
		public Builder active(Boolean val) {
			active = val;
			return this;
		}

		public Builder adSource(String val) {
			adSource = val;
			return this;
		}

		public Builder proofReading(boolean val) {
			proofReading = val;
			return this;
		}

		public Builder headline(String val) {
			headline = val;
			return this;
		}

		public Builder text(String val) {
			text = val;
			return this;
		}

		public Builder structText(String val) {
			structText = val;
			return this;
		}

		public Builder price(String val) {
			price = val;
			return this;
		}

		public Builder priceCurrency(String val) {
			priceCurrency = val;
			return this;
		}

		public Builder priceType(String val) {
			priceType = val;
			return this;
		}

		public Builder city(String val) {
			city = val;
			return this;
		}

		public Builder cityId(String val) {
			cityId = val;
			return this;
		}

		public Builder cityZip(String val) {
			cityZip = val;
			return this;
		}

		public Builder zipCodeId(String val) {
			zipCodeId = val;
			return this;
		}

		public Builder suburbId(String val) {
			suburbId = val;
			return this;
		}

		public Builder country(String val) {
			country = val;
			return this;
		}

		public Builder location(String val) {
			location = val;
			return this;
		}

		public Builder cityLatDecimal(String val) {
			cityLatDecimal = val;
			return this;
		}

		public Builder cityLonDecimal(String val) {
			cityLonDecimal = val;
			return this;
		}

		public Builder distance(String val) {
			distance = val;
			return this;
		}

		public Builder email(String val) {
			email = val;
			return this;
		}

		public Builder phone(String val) {
			phone = val;
			return this;
		}

		public Builder placeId(String val) {
			placeId = val;
			return this;
		}

		public Builder catName(String val) {
			catName = val;
			return this;
		}

		public Builder catPathName(String val) {
			catPathName = val;
			return this;
		}

		public Builder catPathNos(String val) {
			catPathNos = val;
			return this;
		}

		public Builder catInsertFlags(String val) {
			catInsertFlags = val;
			return this;
		}

		public Builder adType(String val) {
			adType = val;
			return this;
		}

		public Builder customerType(String val) {
			customerType = val;
			return this;
		}

		public Builder customerNo(String val) {
			customerNo = val;
			return this;
		}

		public Builder showOtherCustomerAds(boolean val) {
			showOtherCustomerAds = val;
			return this;
		}

		public Builder hrefUrl(String val) {
			hrefUrl = val;
			return this;
		}

		public Builder customerUrl(String val) {
			customerUrl = val;
			return this;
		}

		public Builder facebookId(String val) {
			facebookId = val;
			return this;
		}

		public Builder date(String val) {
			date = val;
			return this;
		}

		public Builder timestamp(String val) {
			timestamp = val;
			return this;
		}

		public Builder adImages(String val) {
			adImages = val;
			return this;
		}

		public Builder favourite(boolean val) {
			favourite = val;
			return this;
		}

		public Builder draft(boolean val) {
			draft = val;
			return this;
		}

		public Builder showUpsellButton(boolean val) {
			showUpsellButton = val;
			return this;
		}

		public Builder recommendedUpsell(String val) {
			recommendedUpsell = val;
			return this;
		}

		public Builder isAutoPush(boolean val) {
			isAutoPush = val;
			return this;
		}

		public Builder isAutoPushActive(boolean val) {
			isAutoPushActive = val;
			return this;
		}

		public Builder isBookmarked(boolean val) {
			isBookmarked = val;
			return this;
		}

		public Builder dbImageList(List<String> val) {
			dbImageList = val;
			return this;
		}

		public Builder adImageList(List<AdImage> val) {
			adImageList = val;
			return this;
		}

		public Builder adContactList(List<AdContact> val) {
			adContactList = val;
			return this;
		}

		public Builder structData(List<StructData> val) {
			structData = val;
			return this;
		}

		public Builder adUpsellList(List<AdUpsell> val) {
			adUpsellList = val;
			return this;
		}

		public Builder listThumbnailUrl(String val) {
			listThumbnailUrl = val;
			return this;
		}

		public Builder clickCount(String val) {
			clickCount = val;
			return this;
		}

		public Builder lastSearchDate(Date val) {
			lastSearchDate = val;
			return this;
		}

		public Builder countFound(int val) {
			countFound = val;
			return this;
		}

		public Builder countOpened(int val) {
			countOpened = val;
			return this;
		}

		public Builder countBookmarked(int val) {
			countBookmarked = val;
			return this;
		}

		/**
		 * Each call returns a new AdResult, and the Builder keeps its values for further builds.
		 */
		public AdResult build() {
			return new AdResult(this);
		}
	}
}
