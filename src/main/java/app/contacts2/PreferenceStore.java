/*
 * Reads and writes app state in the default SharedPreferences of the given Context: auth and
 * account data, last contact details, search filters and location, billing products, and small
 * flags. Plain values are stored under fixed keys as strings, ints, booleans or longs. Lists and
 * objects are turned into JSON with SparseLongArrayJsonConverter and parsed back with the type
 * tokens from this package. Missing keys fall back to defaults, and the contact list and
 * search-location history readers reset their key to an empty string when parsing fails.
 * saveSearchLocation and getSearchState share one set of keys and one field mapping, so a location
 * written by one is read back by the other.
 */
package app.contacts2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.SparseLongArray;

import util.StringUtils;
import account2.AccountData;
import billing.BillingProduct;
import app.address.Address2;
import app.model2.UserAccount;
import app.search4.SavedSearch;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import json.JsonConversionException;
import json.SparseLongArrayJsonConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class PreferenceStore
{

	/**
	 * Context whose default preferences each instance method reads and writes; getPreferences
	 * looks them up again on every call instead of caching them.
	 */
	public final Context context;

	public PreferenceStore(final Context context)
	{
		this.context = context;
	}

	public void addSearchLocationToHistory(final Address2 address)
	{
		// A null address is ignored and the stored history is left as it is.
		if (address == null)
		{
			return;
		}

		// On a parse failure this comes back empty and the key has already been reset, so the
		// history then restarts from this address alone.
		final List<Address2> history = getSearchLocationHistory();

		// Moves an equal entry to the front instead of duplicating it; contains and remove compare
		// with Address2.equals.
		if (history.contains(address))
		{
			history.remove(address);
		}

		history.add(0, address);

		// Caps the list at five, most recent first: with five stored and a new address, the insert
		// makes six and the oldest (last) entry is dropped.
		if (history.size() > 5)
		{
			history.remove(history.size() - 1);
		}

		if (!history.isEmpty())
		{
			final String json = new SparseLongArrayJsonConverter().toJson(history);
			getPreferences().edit().putString("searchLocationHistory", json).apply();
		}
	}

	/**
	 * Removes the delete queue with commit, so the write is done before the method returns, which
	 * is why the lint warning is suppressed. The lock is the interned string literal, so this
	 * block is serialized with any other code in the process that synchronizes on the same
	 * literal.
	 */
	@SuppressLint("ApplySharedPref")
	public void clearQueueDeleteSavedSearch()
	{
		//noinspection ConstantConditions
		synchronized ("queueDeleteSavedSearch")
		{
			getPreferences().edit().remove("queueDeleteSavedSearch").commit();
		}
	}

	public void clearSelectedSavedSearchServer()
	{
		// Counterpart of setSelectedSavedSearchServer; clearUserData also removes this key.
		getPreferences().edit().remove("selectedSavedSearchServer").apply();
	}

	public AccountData getAuthInfo()
	{
		final SharedPreferences prefs = getPreferences();

		// The customer number is passed as null here; each stored value defaults to an empty
		// string when its key is absent.
		return new AccountData(null, prefs.getString("elmId", ""), prefs.getString("securitykey", ""),
				prefs.getString("deviceId", ""));
	}

	public AccountData getCustomerAuthInfo()
	{
		final SharedPreferences prefs = getPreferences();

		// Same as getAuthInfo but adds customerNumber, which is an empty string when absent rather
		// than null.
		return new AccountData(prefs.getString("customerNumber", ""), prefs.getString("elmId", ""), prefs.getString(
				"securitykey", ""), prefs.getString("deviceId", ""));
	}

	public String getDeviceId()
	{
		return getPreferences().getString("deviceId", "");
	}

	public List<ContactItemModel> getContactList()
	{
		final String json = getPreferences().getString("contactList", null);

		// A missing key (null) and the empty string written after a failed parse both give a fresh
		// empty mutable list.
		if (TextUtils.isEmpty(json))
		{
			return new ArrayList<ContactItemModel>();
		}

		try
		{
			// Each catch below resets the key to an empty string, so later calls return early
			// without trying to parse the same bad value again.
			final List<ContactItemModel> result = new SparseLongArrayJsonConverter().fromJson(json,
					new ContactListType().type);

			return result;
		}
		catch (final IllegalStateException ise)
		{
			// stored data could not be parsed, clean contactList-key and return empty list
			getPreferences().edit().putString("contactList", "").apply();
			return new ArrayList<ContactItemModel>();
		}
		catch (final NumberFormatException nfe)
		{
			// stored data could not be parsed, clean contactList-key and return empty list
			getPreferences().edit().putString("contactList", "").apply();
			return new ArrayList<ContactItemModel>();
		}
		catch (final JsonConversionException e)
		{
			// stored data could not be parsed, clean contactList-key and return empty list
			getPreferences().edit().putString("contactList", "").apply();
			return new ArrayList<ContactItemModel>();
		}
	}

	public List<Long> getQuickSearchDateHistory()
	{
		List<Long> quickSearchHistory;

		final String json = getPreferences().getString("quickSearchDateHistory", "");

		// With nothing stored, callers still get a list of size two holding 0 and 0.
		if (TextUtils.isEmpty(json))
		{
			quickSearchHistory = new ArrayList<Long>(2);

			quickSearchHistory.add(0L);
			quickSearchHistory.add(0L);
		}
		else
		{
			final LongListType longListType = new LongListType();
			// Parse errors are not caught here: they reach the caller and the key is not reset.
			quickSearchHistory = new SparseLongArrayJsonConverter().fromJson(json, longListType.type);
		}

		return quickSearchHistory;
	}

	public String getContactLastEmail()
	{
		return getPreferences().getString("contactLastEmail", "");
	}

	public String getContactLastParam()
	{
		return getPreferences().getString("contactLastParam", "");
	}

	public Address2 getContactLocation()
	{
		final SharedPreferences prefs = getPreferences();

		final String streetName = prefs.getString("contactLastLocation", "");
		final String cityId = prefs.getString("contactLastCityId", "");
		final String locId = prefs.getString("contactLastSuburbId", "");
		final String plz = prefs.getString("contactLastZipcodeId", "");
		final String prefix = prefs.getString("contactLastZipcode", "");
		final String country = prefs.getString("contactCountry", "");

		// Without a street name or city id there is no usable location, so null is returned.
		if (streetName.isEmpty() || cityId.isEmpty())
		{
			return null;
		}

		// locId must be an integer, optionally with a leading minus sign
		boolean locIdIsNumber = false;
		// Accepts only an optional leading minus followed by digits: "-12" and "7" pass, while "-"
		// alone, "1-2" and "12a" fail. A digit string beyond int range still passes this check,
		// and Integer.valueOf below then throws NumberFormatException.
		if (!TextUtils.isEmpty(locId))
		{
			locIdIsNumber = true;
			final int length = locId.length();
			for (int i = 0; i < length; i++)
			{
				final char c = locId.charAt(i);
				if ((i == 0 && c == '-') ? length == 1 : !Character.isDigit(c))
				{
					locIdIsNumber = false;
					break;
				}
			}
		}
		// A non-numeric or empty locId, or an empty zip id, also yields null.
		if (!locIdIsNumber || plz.isEmpty())
		{
			return null;
		}

		final Address2 location = new Address2();
		location.fallbackText = streetName;
		// The literal string "null" becomes a null field; any other value must parse as an int.
		// Keys map onto fields by these assignments, not by name: contactLastCityId fills
		// zipCodeId, contactLastZipcodeId fills cityId, and contactCountry fills zipCode.
		location.zipCodeId = "null".equals(cityId) ? null : Integer.valueOf(cityId);
		location.zipCode = country;
		location.districtId = Integer.valueOf(locId);
		location.prefix = prefix;
		location.cityId = "null".equals(plz) ? null : Integer.valueOf(plz);

		return location;
	}

	public boolean hasChosenCategory()
	{
		final String pathno = getPreferences().getString("lastChosenCategoryPathno", "0");

		// "0" means no category; it is the default here and the value resetSearch writes. An empty
		// string also counts as none.
		return !TextUtils.isEmpty(pathno) && !"0".equals(pathno);
	}

	public String getLastChosenCategoryName()
	{
		return getPreferences().getString("lastChosenCategoryName", "");
	}

	public String getLastChosenCategoryPathno()
	{
		return getPreferences().getString("lastChosenCategoryPathno", "0");
	}

	public String getLastQuery()
	{
		return getPreferences().getString("lastQuery", "");
	}

	public Address2 getLocationLastValue()
	{
		final String json = getPreferences().getString("locationLastValue", null);

		// An absent key gives null rather than an empty Address2.
		if (json == null)
		{
			return null;
		}

		final Address2 location = new SparseLongArrayJsonConverter().fromJson(Address2.class, json);

		return location;
	}

	public String getMaxPrice()
	{
		// Defaults to null, but resetSearch stores an empty string, so after a reset this returns
		// "" instead of null.
		return getPreferences().getString("maxPrice", null);
	}

	public String getMinPrice()
	{
		return getPreferences().getString("minPrice", null);
	}

	/**
	 * Provide a reference to the preferences of the application.
	 *
	 * @return The defaultSharedPreferences
	 */
	public SharedPreferences getPreferences()
	{
		// Every instance method reaches storage through this, so they all share one preference
		// file. The static saveAccount and clearUserData work on an editor the caller supplies
		// instead.
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public SparseLongArray getPhoneVerificationLockTime()
	{
		final String json = getPreferences().getString("phoneVerificationLockTime", null);
		// Stays null when nothing was ever stored; savePhoneVerificationLockTime creates a new
		// array in that case.
		SparseLongArray time = null;

		if (json != null)
		{
			final SparseLongType sparseLongType = new SparseLongType();

			time = new SparseLongArrayJsonConverter().fromJson(json, sparseLongType.type);
		}

		return time;
	}

	public SavedSearch getSearchParams()
	{
		final SavedSearch.Builder builder = new SavedSearch.Builder();

		builder.query = getLastQuery();
		builder.minPrice = getMinPrice();
		builder.maxPrice = getMaxPrice();
		builder.radius = getSearchRadius();

		// The boolean flag is turned into 1 or 0 for the builder.
		builder.freeOnly = isOnlyFreeAds() ? 1 : 0;
		builder.categoryId = getLastChosenCategoryPathno();
		builder.categoryName = getLastChosenCategoryName();
		// The stored ints index the option arrays directly; the defaults pick entry 0 for ad and
		// customer type and entry 1 for sorting. A stored value outside an array's bounds throws
		// ArrayIndexOutOfBoundsException.
		builder.adType = SavedSearch.AD_TYPE_OPTIONS[getPreferences().getInt("adType", 0)];
		builder.customerType = SavedSearch.CUSTOMER_TYPE_OPTIONS[getPreferences().getInt("customerType", 0)];
		builder.sorting = SavedSearch.SORTING_OPTIONS[getSearchSorting()];

		// Both coordinates default to "0" when absent, which hasSearchLocation treats as having no
		// location.
		final String userLatitude = getSearchVtLat();
		final String userLongitude = getPreferences().getString("searchVtlong", "0");
		final String cityId = getPreferences().getString("searchCityId", "");
		final String cityName = getPreferences().getString("searchCityName", "");
		final String zipcode = getPreferences().getString("searchZipcode", "");
		final String zipcodeId = getPreferences().getString("searchZipcodeId", "");
		final String suburbId = getPreferences().getString("searchSuburbId", "");
		final String suburbName = getPreferences().getString("searchSuburbName", "");

		builder.vtlat = userLatitude;
		builder.vtlon = userLongitude;

		builder.cityId = cityId;
		builder.cityName = cityName;
		builder.zipcode = zipcode;
		builder.zipcodeId = zipcodeId;
		builder.suburbId = suburbId;
		builder.suburbName = suburbName;

		final SavedSearch searchParams = new SavedSearch(builder);

		return searchParams;
	}

	public BillingProduct getBillingProductOneTime()
	{
		return getBillingProduct("billingProductOneTime");
	}

	public BillingProduct getBillingProductSubscription()
	{
		return getBillingProduct("billingProductSubscription");
	}

	public BillingProduct getBillingProduct(final String key)
	{
		final String json = getPreferences().getString(key, null);
		final BillingProduct product;

		// An absent key gives a freshly constructed BillingProduct instead of null; a stored value
		// that fails to parse throws to the caller.
		if (json == null)
		{
			product = new BillingProduct();
		}
		else
		{
			final BillingProductType billingProductType = new BillingProductType();
			product = new SparseLongArrayJsonConverter().fromJson(json, billingProductType.type);
		}

		return product;
	}

	public boolean isOnlyFreeAds()
	{
		return getPreferences().getBoolean("onlyFreeAds", false);
	}

	public int getSearchRadius()
	{
		// Defaults to 50 when no radius was set.
		return getPreferences().getInt("searchRadius", 50);
	}

	public int getSearchSorting()
	{
		// Defaults to 1; getSearchParams uses this value as an index into SORTING_OPTIONS.
		return getPreferences().getInt("searchSorting", 1);
	}

	public String getSearchVtLat()
	{
		return getPreferences().getString("searchVtlat", "0");
	}

	public void setSelectedSavedSearchServer(final long savedSearchId)
	{
		// Stored as a long; clearSelectedSavedSearchServer and clearUserData remove it.
		getPreferences().edit().putLong("selectedSavedSearchServer", savedSearchId).apply();
	}

	public UserAccount getUserAccount()
	{
		final SharedPreferences prefs = getPreferences();

		// Each field defaults to an empty string. The e-mail comes from contactLastEmail, the key
		// that saveAccount writes and saveContacts may overwrite.
		return new UserAccount(prefs.getString("contactLastEmail", ""), prefs.getString("remotePassword", ""),
				prefs.getString("elmId", ""), prefs.getString("customerNumber", ""), prefs.getString("securitykey", ""),
				prefs.getString("facebookFirstName", ""), prefs.getString("facebookLastName", ""), prefs.getString(
				"facebookId", ""));
	}

	public List<Address2> getSearchLocationHistory()
	{
		final String json = getPreferences().getString("searchLocationHistory", "");
		// Starts as an empty mutable list, so addSearchLocationToHistory can insert into it when
		// nothing is stored or parsing fails.
		List<Address2> history = new ArrayList<Address2>();

		if (!TextUtils.isEmpty(json))
		{
			final SearchLocationListType searchLocationListType = new SearchLocationListType();

			try
			{
				history = new SparseLongArrayJsonConverter().fromJson(json, searchLocationListType.type);
			}
			catch (final NumberFormatException nfe)
			{
				getPreferences().edit().putString("searchLocationHistory", "").apply();
			}
			catch (final JsonConversionException e)
			{
				getPreferences().edit().putString("searchLocationHistory", "").apply();
			}
		}

		return history;
	}

	public Address2 getSearchState()
	{
		final SharedPreferences prefs = getPreferences();
		// Reads back the keys that saveSearchLocation writes, with the same field mapping, so a
		// location survives a round trip.
		final String locationName = prefs.getString("searchLastLocationName", "");
		final String cityId = prefs.getString("searchCityId", "");
		final String cityName = prefs.getString("searchCityName", "");
		final String localityId = prefs.getString("searchSuburbId", "");
		final String localityName = prefs.getString("searchSuburbName", "");
		final String zipcodeId = prefs.getString("searchZipcodeId", "");
		final String zipcode = prefs.getString("searchZipcode", "");
		final String country = prefs.getString("searchCountry", "");
		final String lvtlat = prefs.getString("searchVtlat", "");
		final String lvtlon = prefs.getString("searchVtlong", "");
		final String latitude = prefs.getString("searchLat", "");
		final String longitude = prefs.getString("searchLong", "");

		final Address2 location = new Address2();
		location.fallbackText = locationName;
		// An empty string gives a null field. A non-empty value must parse, or valueOf throws
		// NumberFormatException: for example "5234" becomes 5234, while "abc" throws.
		location.zipCodeId = TextUtils.isEmpty(cityId) ? null : Integer.valueOf(cityId);
		location.streetName = cityName;
		location.zipCode = country;
		location.suffix = localityName;
		location.districtId = TextUtils.isEmpty(localityId) ? null : Integer.valueOf(localityId);
		location.prefix = zipcode;
		location.cityId = TextUtils.isEmpty(zipcodeId) ? null : Integer.valueOf(zipcodeId);
		location.latitude = TextUtils.isEmpty(latitude) ? null : Double.valueOf(latitude);
		location.longitude = TextUtils.isEmpty(longitude) ? null : Double.valueOf(longitude);
		// Here the searchVtlat and searchVtlong strings are parsed as Integer indexes, and an
		// absent key gives null. getSearchParams passes the same keys on as strings, with "0" as
		// the default.
		location.latitudeIndex = TextUtils.isEmpty(lvtlat) ? null : Integer.valueOf(lvtlat);
		location.longitudeIndex = TextUtils.isEmpty(lvtlon) ? null : Integer.valueOf(lvtlon);

		return location;
	}

	public boolean hasBannerConsent()
	{
		// Defaults to false until the consent key has been written.
		return getPreferences().getBoolean("bannersUserAdConsentInit03", false);
	}

	public boolean hasSearchLocation()
	{
		final String lvtlat = getSearchVtLat();

		// "-1", "0" and "" all mean no location. "0" is the default when the key is absent, and ""
		// is what saveSearchLocation writes for a null latitudeIndex.
		return !lvtlat.equals("-1") && !lvtlat.equals("0") && !lvtlat.equals("");
	}

	public boolean isTeldetecLoggedIn()
	{
		return getPreferences().getBoolean("teldetecLoggedIn", false);
	}

	public boolean isLoggedIn()
	{
		final boolean isTeldetecLoggedIn = isTeldetecLoggedIn();
		final boolean isFacebookLoggedIn = getPreferences().getBoolean("facebookLoggedIn", false);

		// Either login flag alone is enough; both default to false.
		return (isTeldetecLoggedIn || isFacebookLoggedIn);
	}

	public boolean isSearchWholeCountry()
	{
		// Defaults to true when never set.
		return getPreferences().getBoolean("searchWholeCountry", true);
	}

	public boolean shouldShowBillingBanners()
	{
		// Defaults to true, so banners show until setBillingShowBanners(false) is called.
		return getPreferences().getBoolean("billingShowBanners", true);
	}

	public void resetSearch()
	{
		// Clear all search relevant data
		setLastChosenCategoryPathno("0");
		// Each setter applies its own editor, so this issues thirteen separate asynchronous writes
		// rather than one batch. Location, radius and query are left as they are. Passing null to
		// putString removes the key, so readers of these keys get their defaults back.
		setLastChosenCategoryName(null);
		setLastChosenCategoryType(null);
		setLastChosenCategoryIconUrl(null);
		setLastChosenCategoryIsNoPrice(false);
		setNewNearbySearch(false);
		setOnlyAdsWithImagesSearch(false);
		setAdType(0);
		setCustomerType(0);
		setSearchSorting(1);
		setMinPrice("");
		setMaxPrice("");
		setOnlyFreeAds(false);
	}

	public void saveBillingProductOneTime(final BillingProduct product)
	{
		final SharedPreferences prefs = getPreferences();
		final SharedPreferences.Editor editor = prefs.edit();
		// Stored as JSON under the same key getBillingProductOneTime reads.
		final String json = new SparseLongArrayJsonConverter().toJson(product);

		editor.putString("billingProductOneTime", json);
		editor.apply();
	}

	public void saveBillingProductSubscription(final BillingProduct product)
	{
		final SharedPreferences prefs = getPreferences();
		final SharedPreferences.Editor editor = prefs.edit();
		// Stored as JSON under the same key getBillingProductSubscription reads.
		final String json = new SparseLongArrayJsonConverter().toJson(product);

		editor.putString("billingProductSubscription", json);
		editor.apply();
	}

	public static void saveAccount(final SharedPreferences.Editor editor, final UserAccount account)
	{
		// The writes are only staged on the caller's editor, so nothing is saved until the caller
		// applies or commits it. The device id, password and facebook fields are left as they are.
		final String email = account.email;
		final String elmId = account.elmId;
		final String secKey = account.securityKey;
		final String customerNumber = account.customerNumber;

		editor.putString("elmId", elmId);
		editor.putString("securitykey", secKey);
		editor.putString("contactLastEmail", email);
		editor.putString("contactLastParam", account.contactParam);
		editor.putString("customerNumber", customerNumber);
	}

	/**
	 * Clears the locally stored user info.
	 */
	public static void clearUserData(final SharedPreferences.Editor prefsEditor)
	{
		// Staged on the caller's editor only. Credentials are set to empty strings rather than
		// removed, which matches the defaults their readers use; login flags, deviceId and
		// facebook fields are not touched here.
		prefsEditor.putString("elmId", "");
		prefsEditor.putString("securitykey", "");
		prefsEditor.putString("customerNumber", "");
		prefsEditor.putBoolean("isUserRegistered", false);
		prefsEditor.putString("contactLastParam", "");
		prefsEditor.putString("contactLastPhone", "");
		prefsEditor.putString("contactLastNickname", "");
		prefsEditor.putString("contactLastMobilePhone", "");
		// Without these keys getContactLocation reads an empty street name and city id and returns
		// null.
		prefsEditor.remove("contactLastLocation");
		prefsEditor.remove("contactLastCityId");
		prefsEditor.remove("contactLastSuburbId");
		prefsEditor.remove("contactLastZipcodeId");
		prefsEditor.remove("contactLastZipcode");
		prefsEditor.remove("contactCountry");
		prefsEditor.putString("adEmail", "");
		prefsEditor.putString("contactsEmail", "");
		prefsEditor.putString("recommadsEmail", "");
		prefsEditor.putString("reportEmail", "");
		prefsEditor.putLong("favoriteAdsRefreshTimestamp", 0L);

		// Clear customer specific data
		prefsEditor.remove("selectedSavedSearchServer");
		prefsEditor.remove("accountInfoCreditAvailable");
		prefsEditor.remove("oldestUnreadConversationTime");
	}

	public void saveLastQuery(final int querySuggestions, final String query)
	{
		// Query and suggestion count go through one editor, so they are written together in a
		// single apply.
		getPreferences().edit().putString("lastQuery", query).putInt("lastQuerySuggestions", querySuggestions)
				.apply();
	}

	public void saveContactList(final List<ContactItemModel> updatedContactList)
	{
		// Writes only the list; saveContacts also records save time, sync flag, phone and e-mail.
		final String json = new SparseLongArrayJsonConverter().toJson(updatedContactList);
		final SharedPreferences prefs = getPreferences();
		final SharedPreferences.Editor editor = prefs.edit();

		editor.putString("contactList", json);
		editor.apply();
	}

	/**
	 * Save contacts and remember the first phone number and e-mail address among them.
	 */
	public void saveContacts(final long adIdx, final List contacts)
	{
		// A null or empty list leaves every stored value unchanged.
		if (contacts == null || contacts.isEmpty())
		{
			return;
		}

		final SharedPreferences prefs = getPreferences();
		// Read before any edit: the e-mail is only replaced further down when one was already
		// stored.
		final String lastEmail = prefs.getString("contactLastEmail", "");
		final SharedPreferences.Editor editor = prefs.edit();

		final String json = new SparseLongArrayJsonConverter().toJson(contacts);
		editor.putString("contactList", json);
		// The adIdx argument is stored under contactListSaveTime exactly as passed.
		editor.putLong("contactListSaveTime", adIdx);

		// Saving here also clears the force-sync flag.
		editor.putBoolean("contactForceSync", false);

		String phoneNumber = "";
		// Collects land-line and mobile entries; entries with a null type id are skipped. Each
		// element is cast to ContactItemModel, so an element of another type throws
		// ClassCastException.
		final List<ContactItemModel> sortPhoneNumbers = new LinkedList<ContactItemModel>();
		for (int i = 0; i < contacts.size(); i++)
		{
			final ContactItemModel contact = (ContactItemModel) contacts.get(i);
			if (contact.getTypeId() != null)
			{
				if (contact.getTypeId().equals(ContactItemModel.TYPE_ID_LAND_LINE)
						|| contact.getTypeId().equals(ContactItemModel.TYPE_ID_MOBILE_PHONE))
				{
					sortPhoneNumbers.add(contact);
				}
			}
		}

		if (sortPhoneNumbers.size() != 0)
		{
			// After sorting with ContactIdComparator, the first entry's original value is kept.
			// With no phone entries phoneNumber stays "" and contactLastPhone is left unchanged.
			Collections.sort(sortPhoneNumbers, new ContactIdComparator());
			phoneNumber = sortPhoneNumbers.iterator().next().getValueOriginal();
		}

		if (!TextUtils.isEmpty(phoneNumber))
		{
			editor.putString("contactLastPhone", phoneNumber);
		}

		// Runs only when an e-mail was already stored. The first e-mail entry in list order wins,
		// using getValue rather than getValueOriginal.
		if (!StringUtils.isEmpty(lastEmail))
		{
			String emailAddress = null;
			for (int i = 0; i < contacts.size(); i++)
			{
				final ContactItemModel contact = (ContactItemModel) contacts.get(i);
				if (contact.getTypeId() != null)
				{
					if (contact.getTypeId().equals(ContactItemModel.TYPE_ID_EMAIL))
					{
						emailAddress = contact.getValue();
						break;
					}
				}
			}
			if (!TextUtils.isEmpty(emailAddress))
			{
				editor.putString("contactLastEmail", emailAddress);
			}
		}

		// Every change staged above is written together in this single apply.
		editor.apply();
	}

	public void saveSearchLocation(final Address2 location)
	{
		final SharedPreferences.Editor editor = getPreferences().edit();
		// The location must not be null. Null Integer and Double fields are stored as empty
		// strings, which getSearchState reads back as null; for example latitudeIndex 5234 is
		// stored as "5234" and read back as 5234.
		editor.putString("searchLastLocationName", location.toString());
		editor.putString("searchCityId",
				location.zipCodeId == null ? "" : String.valueOf(location.zipCodeId));
		// A null string value removes its key, so a later getSearchState reads the empty default
		// for it.
		editor.putString("searchCityName", location.streetName);
		editor.putString("searchSuburbId",
				location.districtId == null ? "" : String.valueOf(location.districtId));
		editor.putString("searchSuburbName", location.suffix);
		editor.putString("searchZipcodeId",
				location.cityId == null ? "" : String.valueOf(location.cityId));
		editor.putString("searchZipcode", location.prefix);
		editor.putString("searchCountry", location.zipCode);
		editor.putString("searchVtlat",
				location.latitudeIndex == null ? "" : String.valueOf(location.latitudeIndex));
		editor.putString("searchVtlong",
				location.longitudeIndex == null ? "" : String.valueOf(location.longitudeIndex));
		editor.putString("searchLat", location.latitude == null ? "" : String.valueOf(location.latitude));
		editor.putString("searchLong", location.longitude == null ? "" : String.valueOf(location.longitude));
		editor.apply();
	}

	public void savePhoneVerificationLockTime(final int reason, final long time)
	{
		SparseLongArray lockTime = getPhoneVerificationLockTime();

		if (lockTime == null)
		{
			lockTime = new SparseLongArray(1);
		}

		// append acts as put: a reason that is already stored has its time replaced, and other
		// reasons are kept. For example, {1: 100} plus (1, 200) becomes {1: 200}.
		lockTime.append(reason, time);

		getPreferences().edit().putString("phoneVerificationLockTime",
				new SparseLongArrayJsonConverter().toJson(lockTime)).apply();
	}

	public void setAdType(final int adType)
	{
		final SharedPreferences prefs = getPreferences();
		final SharedPreferences.Editor editor = prefs.edit();

		// getSearchParams uses this value as an index into AD_TYPE_OPTIONS, so it must fit that
		// array.
		editor.putInt("adType", adType);
		editor.apply();
	}

	public void setBadgeCount(final long count)
	{
		getPreferences().edit().putLong("badgeCount", count).apply();
	}

	public void setBillingShowBanners(final boolean showBanners)
	{
		getPreferences().edit().putBoolean("billingShowBanners", showBanners).apply();
	}

	public void setCustomerType(final int customerType)
	{
		final SharedPreferences prefs = getPreferences();
		final SharedPreferences.Editor editor = prefs.edit();

		// getSearchParams uses this value as an index into CUSTOMER_TYPE_OPTIONS.
		editor.putInt("customerType", customerType);
		editor.apply();
	}

	public void setMaxPrice(final String maxPrice)
	{
		final SharedPreferences prefs = getPreferences();
		final SharedPreferences.Editor editor = prefs.edit();

		editor.putString("maxPrice", maxPrice);
		editor.apply();
	}

	public void setMinPrice(final String minPrice)
	{
		final SharedPreferences prefs = getPreferences();
		final SharedPreferences.Editor editor = prefs.edit();

		editor.putString("minPrice", minPrice);
		editor.apply();
	}

	public void setNewNearbySearch(final boolean isNewNearbySearch)
	{
		getPreferences().edit().putBoolean("isNewNearbySearch", isNewNearbySearch).apply();
	}

	public void setLastChosenCategoryIconUrl(final String iconUrl)
	{
		getPreferences().edit().putString("lastChosenCategoryIconUrl", iconUrl).apply();
	}

	public void setLastChosenCategoryIsNoPrice(final boolean isNoPrice)
	{
		getPreferences().edit().putBoolean("lastChosenCategoryIsNoPrice", isNoPrice).apply();
	}

	public void setLastChosenCategoryName(final String name)
	{
		final SharedPreferences prefs = getPreferences();
		final SharedPreferences.Editor editor = prefs.edit();

		editor.putString("lastChosenCategoryName", name);
		editor.apply();
	}

	public void setLastChosenCategoryPathno(final String pathno)
	{
		final SharedPreferences prefs = getPreferences();
		final SharedPreferences.Editor editor = prefs.edit();

		editor.putString("lastChosenCategoryPathno", pathno);
		editor.apply();
	}

	public void setLastChosenCategoryType(final String type)
	{
		getPreferences().edit().putString("lastChosenCategoryType", type).apply();
	}

	public void setOnlyAdsWithImagesSearch(final boolean onlyAdsWithImages)
	{
		getPreferences().edit().putBoolean("isOnlyAdsWithImagesSearch", onlyAdsWithImages).apply();
	}

	public void setOnlyFreeAds(final boolean isFree)
	{
		final SharedPreferences prefs = getPreferences();
		final SharedPreferences.Editor editor = prefs.edit();

		editor.putBoolean("onlyFreeAds", isFree);
		editor.apply();
	}

	public void setRateInPlayStore(final boolean value)
	{
		final SharedPreferences prefs = getPreferences();
		final SharedPreferences.Editor editor = prefs.edit();

		editor.putBoolean("rateInPlayStore", value);
		editor.apply();
	}

	public void setSearchRadius(final int radius)
	{
		final SharedPreferences prefs = getPreferences();
		final SharedPreferences.Editor editor = prefs.edit();

		editor.putInt("searchRadius", radius);
		editor.apply();
	}

	public void setSearchSorting(final int sorting)
	{
		final SharedPreferences prefs = getPreferences();
		final SharedPreferences.Editor editor = prefs.edit();

		// This value must be a valid index into SORTING_OPTIONS, because getSearchParams looks it
		// up there.
		editor.putInt("searchSorting", sorting);
		editor.apply();
	}

	public void setSearchWholeCountry(final boolean wholeCountry)
	{
		getPreferences().edit().putBoolean("searchWholeCountry", wholeCountry).apply();
	}

	public void setUserRegistered(final boolean isUserRegistered)
	{
		final SharedPreferences prefs = getPreferences();
		final SharedPreferences.Editor editor = prefs.edit();

		// clearUserData also sets this flag back to false.
		editor.putBoolean("isUserRegistered", isUserRegistered);
		editor.apply();
	}

}
