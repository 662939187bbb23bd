/*
 * Collects static helpers used across the app: price, distance and date texts for ads, network and
 * roaming checks, keyboard and touch-area handling, package and version queries, intents for
 * feedback and the store, and MD5 hex digests. Shared state is limited to the date formatter
 * constants, each wrapping one SimpleDateFormat. FORMATTER1 both writes and parses the English
 * timestamp format, so output of getCurrentDate can be read back by getDate. Price display chains
 * getFullPriceText to getPriceFormatted, which asks isWholeNumber to pick its pattern.
 */
package de.teldetec.kleinanzeigen.util;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.ui.FixedTouchDelegate;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class TeldetecHelper {

    /**
     * Fifteen minutes in milliseconds, 900000.
     */
    public static final long LOCATION_TIMEOUT = 15 * 60 * 1000;
    /**
     * The English locale keeps day and month names fixed whatever the device language, so parsing
     * and formatting use the same names.
     */
    public static final ConcurrentDateFormatAccess FORMATTER1 = new ConcurrentDateFormatAccess(new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.ENGLISH));
    private static final String PLAY_MARKET_PACKAGE = "com.android.vending";
    /**
     * Day.month.year pattern for ads older than two days in getDateTextForDetail.
     */
    private static final ConcurrentDateFormatAccess FORMATTER2 = new ConcurrentDateFormatAccess(new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()));
    /**
     * Hours and minutes shown after "Heute" for ads from today.
     */
    private static final ConcurrentDateFormatAccess FORMATTER3 = new ConcurrentDateFormatAccess(new SimpleDateFormat("HH:mm", Locale.getDefault()));
    public static final ConcurrentDateFormatAccess DB_DATE_FORMAT = new ConcurrentDateFormatAccess(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault()));

    public static String getFullPriceText(Resources resources, AdResult adResult) {
        return getFullPriceText(resources, adResult, false);
    }

    /**
     * Returns the price type text in the following order:
     * <p>
     * 1. fixed, bidding.
     * 2. if price type = VHS return string stating so
     * 3. price type = Zero => give price free
     * 4. price = null/missing => return empty string
     */
    public static String getFullPriceText(Resources resources, AdResult adResult, boolean insertCurrency) {
        String priceText = "";
        // The -1 check only runs when a price type is present; a -1 type yields an empty string.
        if (adResult.getPriceType() != null && adResult.isOfPriceType(-1)) {
            return priceText;
        }

        String pricetype = adResult.getPriceType();
        // Types 0 and 1 show the formatted price; with insertCurrency the raw price type string is
        // appended upper-cased, which needs a non-null price type on this path.
        if (adResult.isOfPriceType(0) || adResult.isOfPriceType(1)) {
            priceText = getPriceFormatted(adResult.getPrice(), true);
            if (insertCurrency) {
                priceText = priceText + " " + pricetype.toUpperCase();
            }
        } else if (adResult.isOfPriceType(2)) {
            priceText = resources.getString(R.string.list_pricetype_vhs);
        } else if (adResult.isOfPriceType(3)) {
            priceText = resources.getString(R.string.addetail_price_zero);
        } else if (!("0".equals(adResult.getPrice())) && !TextUtils.isEmpty(adResult.getPrice())) {
            // Fallback when no known type matches: a price of "0" or an empty price gives an empty
            // string instead of a formatted zero.
            priceText = getPriceFormatted(adResult.getPrice(), true);
        }
        return priceText;
    }

    /**
     * Takes a distance in metres as a string and returns whole kilometres; empty or unparsable
     * input returns 0.
     */
    public static int getDistanceInKm(String distance) {
        int kmDistanceInt = 0;

        if (TextUtils.isEmpty(distance)) {
            return kmDistanceInt;
        }
        try {
            int distanceInt = Integer.parseInt(distance);
            // Rounds to the nearest kilometre and then lifts 0 to 1: "400" gives 0.4, rounds to 0,
            // returns 1; "1500" gives 1.5 and returns 2; "0" also returns 1.
            kmDistanceInt = Math.round(distanceInt / 1000.0f);
            kmDistanceInt = kmDistanceInt == 0 ? 1 : kmDistanceInt;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return kmDistanceInt;
    }

    /**
     * Formats a kilometre value with dots between thousands and no decimals, so "12345" becomes
     * "12.345".
     */
    public static String getKmFormatted(String km) {
        //format km
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        DecimalFormat kmFormatter = new DecimalFormat("#,##0", symbols);
        kmFormatter.setGroupingSize(3);

        // Non-numeric text makes BigDecimal throw NumberFormatException, which is not caught here.
        double value = new BigDecimal(km).doubleValue();
        km = kmFormatter.format(value);
        return km;
    }

    public static String getPriceFormatted(String price, boolean withCurrencySymbol) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');

        String formattedPrice;
        try {
            // Parsing first decides the pattern; text Double cannot parse skips all formatting and
            // returns "000".
            double priceDouble = Double.parseDouble(price);
            // Whole values such as 1200.0 get the pattern ending in ".-", others two decimals:
            // "1234.5" becomes "1.234,50".
            String pattern = isWholeNumber(priceDouble) ? "#,#.-" : "#,#0.00";
            DecimalFormat priceFormatter = new DecimalFormat(pattern, symbols);

            // Replaces the grouping width implied by the patterns so digits are grouped in threes.
            priceFormatter.setGroupingSize(3);
            double value = new BigDecimal(price).doubleValue();
            formattedPrice = priceFormatter.format(value);
            if (withCurrencySymbol) {
                // Prefixes the euro sign and a space, giving "€ 1.234,50".
                formattedPrice = "\u20AC" + " " + formattedPrice;
            }
        } catch (NumberFormatException e) {
            formattedPrice = "000";
        }

        return formattedPrice;
    }

    /**
     * Null or already closed cursors are ignored, so cleanup code can call this unconditionally.
     */
    public static void closeCursor(Cursor cursorToCheck) {
        if (cursorToCheck != null && !cursorToCheck.isClosed()) {
            cursorToCheck.close();
        }
    }

    /**
     * Takes a teldetec sort string and returns a string for UI representation.
     */
    public static String getSortingForUI(Context context, String sortString) {
        // Works because SORTING_TYPES and the sorting string array share index order.
        int position = getSortArrayPosition(context, sortString);
        return context.getResources().getStringArray(R.array.sorting)[position];
    }

    /**
     * Linear exact-match search; when nothing matches, the result equals the length of
     * SORTING_TYPES.
     */
    public static int getSortArrayPosition(Context context, String sortString) {
        if (context == null || sortString == null) {
            throw new IllegalArgumentException("context and sortString cannot be null");
        }
        int position = 0;
        for (String sort : SavedSearchModel.SORTING_TYPES) {
            if (sort.equals(sortString)) {
                break;
            }
            ++position;
        }
        return position;
    }

    public static Pair<String, String> convertGeoLocationsIntoTeldetecFormat(final Double lat, final Double lon) {
        if (lat == null) {
            throw new IllegalArgumentException("latitude shouldn't be null!");
        }
        if (lon == null) {
            throw new IllegalArgumentException("longitude shouldn't be null!");
        }

        final int num = 100000; //coordinates are scaled by 100000
        // The backend takes integers scaled by 100000, and the cast truncates toward zero:
        // 52.520008 becomes 5252000 and -0.127758 becomes -12775.
        int convertedLat = (int) (lat * num);
        String backendLatitude = String.valueOf(convertedLat);

        int convertedLng = (int) (lon * num);
        String backendLongitude = String.valueOf(convertedLng);
        return new Pair<>(backendLatitude, backendLongitude);
    }

    /**
     * Whole days from early to late, truncated: 36 hours gives 1, and a late date before the early
     * one gives zero or a negative count.
     */
    public static int getDaysBetweenDates(final Date early, final Date late) {
        final int millisInADay = 1000 * 60 * 60 * 24;
        long daysBetweenInMillis = late.getTime() - early.getTime();
        return (int) (daysBetweenInMillis / millisInADay);
    }

    /**
     * Current time in FORMATTER1's English format, which getDate can parse back.
     */
    public static String getCurrentDate() {
        String currentDateString = FORMATTER1.format(new Date());
        return currentDateString;
    }

    /**
     * Day of year plus year, compared in the default time zone.
     */
    private static boolean isSameDay(Calendar c1, Calendar c2) {
        return c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR) &&
                c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR);
    }

    /**
     * Returns null instead of throwing when the string does not match FORMATTER1.
     */
    public static Date getDate(String dateString) {
        Date date = null;
        try {
            date = FORMATTER1.parse(dateString);
        } catch (ParseException e) {
            date = null;
        }

        return date;
    }

    public static String getDateTextForDetail(String dateString) {
        Date adDate = getDate(dateString);
        if (adDate == null) {
            return "";
        }

        return getDateTextForDetail(adDate);
    }

    /**
     * Ads from today show "Heute" with the time, from the two previous days "Gestern" or
     * "Vorgestern", and anything else the dd.MM.yyyy date.
     */
    public static String getDateTextForDetail(Date adDate) {
        Calendar today = Calendar.getInstance();
        Calendar calendarAdDate = Calendar.getInstance();
        calendarAdDate.setTime(adDate);

        //Anzeigen von heute erhalten "Heute 12:30" als Text
        if (isSameDay(calendarAdDate, today)) {
            return "Heute" + " " + FORMATTER3.format(adDate);
        }

        //Anzeigen von gestern erhalten "gestern" Text
        today.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) - 1);
        // The day decrement above relies on the default lenient Calendar to cross month
        // boundaries: on the 1st, day 0 becomes the last day of the previous month.
        if (isSameDay(calendarAdDate, today)) {
            return "Gestern";
        }

        //Anzeigen von vorgestern erhalten "vorgestern" Text
        today.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) - 1);
        // The second decrement starts from the already shifted value, so this check compares with
        // two days before today.
        if (isSameDay(calendarAdDate, today)) {
            return "Vorgestern";
        }

        //alle anderen Anzeigen erhalten ein dateString "04.06.2014"
        return FORMATTER2.format(adDate);
    }

    /**
     * Puts ";" only between entries, so ["a","b","c"] becomes "a;b;c", an empty list or null gives
     * "" and a null entry appears as "null".
     */
    public static String createSemicolonSeparatedList(List<String> list) {
        if (list == null) {
            return "";
        }

        StringBuilder resultBuilder = new StringBuilder();

        int indexPosition = 0;
        for (String value : list) {
            resultBuilder.append(value);
            if (list.size() > ++indexPosition) {
                resultBuilder.append(";");
            }
        }

        return resultBuilder.toString();
    }

    public static String getFilenameFromPath(String path) {
        if (path == null) {
            throw new IllegalArgumentException("path cannot be null");
        }

        // Everything after the last "/" is returned: "/a/b/photo.jpg" gives "photo.jpg", a path
        // ending in "/" gives "" and a path without "/" comes back whole.
        int lastIndex = path.lastIndexOf("/");
        if (lastIndex == -1) {
            return path;
        }

        return path.substring(lastIndex + 1, path.length());
    }

    /**
     * @param radiusInKm radius shown together with the zip code
     * @return the short location text, or the undefined-location text if no zip code is given
     */
    public static String getFormattedShortLocationText(Context context, int radiusInKm, String zipcode) {
        if (TextUtils.isEmpty(zipcode)) {
            return context.getString(R.string.savedsearch_location_undefined);
        }

        // The format resource receives the zip code first and the radius second.
        return context.getString(R.string.location_button_radius_short_text_format, zipcode, radiusInKm);
    }

    /**
     * A null view is ignored; the window token ties the request to the view's window.
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The view supplies only its Context; unlike hideKeyboard, a null view is not accepted.
     */
    public static void showKeyboard(View view) {
        Context context = view.getContext();
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static String getLocationTextForDetail(AdResult adResult) {
        return getLocationTextForDetail(adResult.getCountry(), adResult.getCityZip(), adResult.getCity());
    }

    /**
     * Builds "country-zip city", such as "DE-12345 Town"; a null part is printed as "null".
     */
    private static String getLocationTextForDetail(String country, String cityzip, String city) {
        return country + "-" + cityzip + " " + city;
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    private static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }

        return false;
    }

    private static boolean isConnectionRoaming(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isRoaming()) {
            return true;
        }

        return false;
    }

    @SuppressWarnings("deprecation")
    private static boolean isRoamingEnabled(Context context) {
        final ContentResolver cr = context.getContentResolver();
        boolean enabled = false;

        try {
            enabled = Settings.Secure.getInt(cr, Settings.Secure.DATA_ROAMING) == 1;
        } catch (final Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return enabled;
    }

    /**
     * Allows traffic when connected and either not roaming, or roaming with the data-roaming
     * setting on; offline always returns false.
     */
    public static boolean isNetworkConnectionAllowed(Context context) {
        boolean isOnline = isOnline(context);
        if (!isOnline) {
            return false;
        }

        boolean isConnectionRoaming = isConnectionRoaming(context);
        if (!isConnectionRoaming) {
            return true;
        }

        boolean isRoamingEnabled = isRoamingEnabled(context);
        if (isRoamingEnabled) {
            return true;
        }

        return false;
    }

    /**
     * Without a previous check time, anything dated after 24 hours before now counts as new; the
     * comparison is strict, so an ad dated exactly at lastChecked is not new.
     */
    public static boolean isAdConsideredNew(Date adDate, Date lastChecked) {
        if (lastChecked == null) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_YEAR, -1);
            lastChecked = c.getTime();
        }
        return lastChecked.before(adDate);
    }

    /**
     * Instance method, unlike the rest; the dialog cannot be cancelled and offers a single button,
     * which opens the system location settings.
     */
    public void showLocationServicesDeactivatedDialog(FragmentActivity context, final Context applicationContext) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(R.string.dialog_location_services_deactivated_title)
                .setMessage(R.string.dialog_location_services_deactivated_text_contact)
                .setPositiveButton(R.string.dialog_location_services_deactivated_btn_settings, (dialog, which) -> {
                    context.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    dialog.dismiss();
                });

        dialogBuilder.setCancelable(false);
        dialogBuilder.create();
        dialogBuilder.show();
    }

    /**
     * Uses getPackageInfo as an existence probe: a lookup failure means not installed; the uri
     * parameter is passed on as a package name.
     */
    public static boolean isAppInstalled(String uri, Context context) {
        PackageManager pm = context.getPackageManager();
        boolean installed = true;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public static StringBuffer getMd5Checksum(String source) {
        // getBytes uses the platform default charset, so the digest of non-ASCII text depends on
        // it.
        byte[] stringAsByteArray = source.getBytes();
        return getMd5Checksum(stringAsByteArray);
    }

    public static StringBuffer getMd5Checksum(byte[] source) {
        byte[] stream;
        try {
            // A missing MD5 provider is turned into an unchecked IllegalStateException.
            MessageDigest md = MessageDigest.getInstance("MD5");
            stream = md.digest(source);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e.getMessage());
        }

        StringBuffer hexString = new StringBuffer();
        for (byte aByte : stream) {
            // Adding 0x100 forces three hex digits before the first is dropped, which keeps
            // leading zeros: byte 0x0a gives "10a" and then "0a", byte -1 gives 0xff + 0x100,
            // "1ff", then "ff".
            hexString.append(Integer.toString((aByte & 0xff) + 0x100, 16).substring(1));
        }

        return hexString;
    }

    /**
     * Get the current application version number.
     *
     * @param context Context for used for getting the application version number
     * @return the version code of the application
     */
    public static int getAppVersion(Context context) {
        // Looks up the app's own package; NameNotFoundException is rethrown unchecked.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Get the current application version name.
     *
     * @param context Context for used for getting the application version name
     * @return the version name of the application
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Builds an HTML-typed send intent wrapped in a chooser; the body gets the OS release and
     * device model appended below the localized text.
     */
    public static Intent getFeedbackEmailIntent(Context context) {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/html");
        String messageBody = context.getString(R.string.feedback_email_body);
        messageBody += "\n\n\n" + context.getString(R.string.feedback_email_version) + Build.VERSION.RELEASE;
        messageBody += "\n" + context.getString(R.string.feedback_email_device) + Build.MODEL;
        String subject = context.getString(R.string.feedback_email_subject);

        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The version suffix is optional: if the package lookup fails, the subject is sent
            // without it.
            subject += " (v" + packageInfo.versionName + ")";
        } catch (PackageManager.NameNotFoundException e) {
        }

        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.feedback_email_to)});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, messageBody);
        return Intent.createChooser(emailIntent, context.getString(R.string.feedback_email_chooser_title));
    }

    /**
     * Opens the store web page for this package; when the Play Store app has a launchable activity
     * the intent is pinned to it, otherwise any handler for the URL may open it.
     */
    public static Intent getAppStoreIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));

        if (isPackageInstalled(context, PLAY_MARKET_PACKAGE)) {
            intent.setPackage(PLAY_MARKET_PACKAGE);
        }
        return intent;
    }

    public static Intent getAppStoreTestingIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/apps/testing/" + context.getPackageName()));
    }

    public static void openAppStore(Context context) {
        Intent appStoreIntent = getAppStoreIntent(context);
        // NO_HISTORY keeps the store activity off the back stack once the user leaves it.
        appStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        context.startActivity(appStoreIntent);
    }

    /**
     * Uses the system display density, not an activity's; the cast truncates, so 10 dp at density
     * 2.75 gives 27.5 and then 27 px.
     */
    public static int dpToPixel(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Amounts are in dp and grow the view's hit rectangle on each side; the delegate is set on the
     * parent, replacing any delegate it already had, so one view per parent can be expanded this
     * way.
     */
    public static void expandTouchableArea(final View view, final int top, final int left, final int right, final int bottom) {
        final View parent = view;
        if (parent == null) {
            return;
        }
        // Posting defers the work until after layout, when getHitRect reports real bounds in the
        // parent's coordinates.
        parent.post(() -> {
            final Rect r = new Rect();
            //expand view's original touchable area
            view.getHitRect(r);
            r.top -= dpToPixel(top);
            r.left -= dpToPixel(left);
            r.right += dpToPixel(right);
            r.bottom += dpToPixel(bottom);
            final FixedTouchDelegate touchDelegate = new FixedTouchDelegate(r, view);
            // Nothing is installed when the parent is not a View, as for a window's top-level
            // view.
            if (View.class.isInstance(parent.getParent()))
                ((View) parent.getParent()).setTouchDelegate(touchDelegate);
        });
    }

    /**
     * Counts a package as installed only if it has a launch intent that resolves to at least one
     * default activity.
     */
    private static boolean isPackageInstalled(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;

        Intent intent = pm.getLaunchIntentForPackage(uri);
        if (intent != null) {
            List<ResolveInfo> appInfo = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            installed = appInfo.size() > 0;
        }

        return installed;
    }

    /**
     * returns, if a number is whole, i.e. has no decimal part.
     *
     * @param num number to check
     * @return true if the number has no decimal part
     */
    public static boolean isWholeNumber(final double num) {
        // The remainder by 1 is zero only without a fractional part: 3.0 gives true, 3.5 gives
        // false.
        return num % 1 == 0;
    }

}
