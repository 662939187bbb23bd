/*
 * Static helpers for formatting dates, prices, coordinates and delivery or radius labels for ads,
 * plus store intents, the version code, byte hashing, keyboard hiding and a connectivity check.
 * The four shared ThreadSafeDateFormat instances lock around their SimpleDateFormat, and
 * formatRelativeDate combines timeFormat and shortDateFormat with isSameDay. getPriceText sends
 * numeric prices through formatPrice.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.ads.AdResult;
import app.device.ErrorCodes;

import de.teldetec.kleinanzeigen.R;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class AppUtils {
    /**
     * Fixed to Locale.ENGLISH so day and month names do not follow the device language; the other
     * three formats use the default locale as it was when the class was initialized.
     */
    public static final ThreadSafeDateFormat httpDateFormat
            = new ThreadSafeDateFormat(new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.ENGLISH));
    public static final ThreadSafeDateFormat shortDateFormat
            = new ThreadSafeDateFormat(new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()));
    public static final ThreadSafeDateFormat timeFormat
            = new ThreadSafeDateFormat(new SimpleDateFormat("HH:mm", Locale.getDefault()));
    public static final ThreadSafeDateFormat isoDateTimeFormat
            = new ThreadSafeDateFormat(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault()));

    /**
     * Scales each coordinate by 100000 and truncates toward zero through the int cast, e.g.
     * latitude 52.520008 gives 5252000.8, returned as "5252000"; negative values keep their sign.
     * A null for either argument throws IllegalArgumentException before any conversion.
     */
    public static Pair<String, String> toCoordinatePair(Double latitude,
                                                        Double longitude) {
        if (latitude == null) {
            throw new IllegalArgumentException("latitude shouldn't be null!");
        }

        if (longitude == null) {
            throw new IllegalArgumentException("longitude shouldn't be null!");
        }

        String lat = String.valueOf((int) (latitude * 100000.0));
        String lon = String.valueOf((int) (longitude * 100000.0));

        return new Pair<>(lat, lon);
    }

    /**
     * Returns the dp value as integer in pixel.
     *
     * @param size Size in dp.
     * @return Value in pixel.
     */
    public static int dpToPx(float size) {
        // Uses the system display metrics instead of a context, and the cast truncates the
        // product: 3 dp at density 1.5 gives 4.5, returned as 4.
        final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return (int) (size * metrics.density);
    }

    /**
     * Gets an intent with the package name of the application for the GooglePlay market.
     */
    public static Intent createStoreIntent(final Context context) {
        // Starts as a plain web view intent. It is pinned to the store app package only when that
        // package has a launch intent that at least one activity answers; otherwise any handler of
        // the link, such as a browser, may open it.
        final Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        final PackageManager manager = context.getPackageManager();
        final Intent marketIntent = manager.getLaunchIntentForPackage("com.android.vending");
        if (marketIntent != null) {
            final List<ResolveInfo> result = manager.queryIntentActivities(marketIntent, PackageManager.MATCH_DEFAULT_ONLY);
            // This activity can be handled by someone.
            if (result.size() > 0) {
                intent.setPackage("com.android.vending");
            }
        }
        return intent;
    }

    /**
     * @return {@link PackageInfo#versionCode} of the currently installed app version.
     * @throws RuntimeException if the package name of the context could not be read
     */
    public static int getVersionCode(Context context) {
        try {
            final PackageManager packageManager = context.getPackageManager();
            final PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (final PackageManager.NameNotFoundException e) {
            // A missing own package is turned into an unchecked exception instead of a default
            // value.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * @param date date to be formatted
     * @return Relative Date string representation
     */
    public static String formatRelativeDate(final Date date) {
        // today is moved back one day at a time and compared with isSameDay, so only the current
        // day, the previous day and the day before get relative labels. Anything else, including
        // future dates, falls back to shortDateFormat.
        Calendar today = Calendar.getInstance();
        Calendar matchDate = Calendar.getInstance();
        matchDate.setTime(date);

        // if same date
        if (isSameDay(matchDate, today)) {
            return "Heute " + timeFormat.format(date);
        } else {
            // yesterday
            today.set(Calendar.DATE, today.get(Calendar.DATE) - 1);
            // The lenient Calendar set rolls over month and year boundaries: on 1 March, DATE
            // becomes 0, which resolves to the last day of February.
            if (isSameDay(matchDate, today)) {
                return "Gestern";
            } else {
                // day before
                today.set(Calendar.DATE, today.get(Calendar.DATE) - 1);
                if (isSameDay(matchDate, today)) {
                    return "Vorgestern";
                }
            }
        }
        return shortDateFormat.format(date);
    }

    /**
     * Returns a label only when the ad has delivery options and a non-empty option equal, ignoring
     * case, to one of the three keys; every other case returns null, which callers must handle.
     */
    public static String getDeliveryText(Resources res, AdResult result) {
        if (result.hasDeliveryOptions() && !TextUtils.isEmpty(result.getDeliveryOption())) {
            if (result.getDeliveryOption().equalsIgnoreCase("PostSendingPossibleCollection")) {
                return res.getString(R.string.addetail_delivery_collection);
            } else if (result.getDeliveryOption().equalsIgnoreCase("PostSendingPossibleShipping")) {
                return res.getString(R.string.addetail_delivery_shipping);
            } else if (result.getDeliveryOption().equalsIgnoreCase("PostSendingPossibleCollectionAndShipping")) {
                return res.getString(R.string.addetail_delivery_collection_shipping);
            }
        }
        return null;
    }

    public static String getRadiusText(final Context context, final int radius,
                                       final String location) {
        // An empty or null location ignores the radius and returns the undefined-location text.
        if (TextUtils.isEmpty(location)) {
            return context.getString(R.string.savedsearch_location_undefined);
        }

        return context.getString(R.string.location_button_radius_short_text_format,
                location, radius);
    }

    /**
     * Checks the price type codes in order. A non-null type matching -1 returns empty text at
     * once; 0 or 1 formats the price, and for thumbnails appends a space and the upper-cased type;
     * 2 and 3 map to fixed strings. Otherwise the price is formatted unless it is empty or "0",
     * which keeps the empty default.
     */
    public static String getPriceText(Resources res, AdResult ad,
                                      boolean isThumbnail) {
        String priceText = "";
        String adPriceType = ad.getPriceType();
        if (adPriceType != null && ad.matchesPriceType(-1)) {
            return "";
        }
        String badge = ad.getPriceType();
        if (ad.matchesPriceType(0)
                || ad.matchesPriceType(1)) {
            priceText = formatPrice(ad.getPrice());
            if (isThumbnail)
                priceText = ErrorCodes.concat(priceText, " ").append(badge.toUpperCase()).toString();
        } else if (ad.matchesPriceType(2)) {
            priceText = res.getString(R.string.list_pricetype_vhs);
        } else if (ad.matchesPriceType(3)) {
            priceText = res.getString(R.string.addetail_price_zero);
        } else if (!"0".equals(ad.getPrice()) && !TextUtils.isEmpty(ad.getPrice())) {
            priceText = formatPrice(ad.getPrice());
        }
        return priceText;
    }

    /**
     * Each digest byte is masked to 0..255, offset by 0x100 to force three hex digits, and the
     * leading digit dropped, which keeps zero padding: byte 0x0a gives 10 + 256 = 266, hex "10a",
     * appended as "0a". The 16-byte digest therefore yields 32 characters.
     */
    public static StringBuffer md5Hex(byte[] data) {
        final byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e.getMessage());
        }
        StringBuffer md5 = new StringBuffer();
        for (byte digestByte : digest) {
            md5.append(Integer.toString((digestByte & 0xff) + 0x100, 16).substring(1));
        }
        return md5;
    }

    /**
     * Uses ',' as decimal and '.' as grouping separator in groups of three, whatever the device
     * locale, e.g. "1234.5" becomes the currency prefix plus "1.234,50". Text that does not parse
     * as a number yields "000" instead of throwing.
     */
    public static String formatPrice(final String price) {
        final DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        otherSymbols.setDecimalSeparator(',');
        otherSymbols.setGroupingSeparator('.');
        String formattedString;
        try {
            // Whole-number test: 12.0 % 1.00 is 0, so "12" takes the pattern without fraction
            // digits, while 12.5 leaves 0.5 and takes the two-decimal pattern.
            String pattern =
                    Double.parseDouble(price) % 1.00 == 0
                            ? "#,#.-"
                            : "#,#0.00";
            final DecimalFormat decimalFormat = new DecimalFormat(
                    pattern,
                    otherSymbols);
            decimalFormat.setGroupingSize(3);
            formattedString = "\u20ac " + decimalFormat.format(new BigDecimal(price).doubleValue());
        } catch (NumberFormatException e) {
            formattedString = "000";
        }
        return formattedString;
    }

    /**
     * Both day of year and year must match, so the same day of year in two different years returns
     * false.
     */
    public static boolean isSameDay(Calendar date1, Calendar date2) {
        return date1.get(Calendar.DAY_OF_YEAR) == date2.get(Calendar.DAY_OF_YEAR)
                && date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR);
    }

    /**
     * Hide the soft input from a given {@link View}.
     *
     * @param view the view to take the window token from
     */
    public static void hideKeyboard(final View view) {
        // A null view is a no-op rather than an error.
        if (view == null)
            return;

        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Returns true only for a connected active network. When that network is roaming, it also
     * requires the data_roaming secure setting to be 1; a missing setting is logged and leaves 0,
     * so roaming then counts as unusable, as does having no active network.
     */
    public static boolean isNetworkUsable(Context context) {
        boolean isOnline = false;
        NetworkInfo activeNetwork = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (activeNetwork != null) {
            // connected to the internet
            if (activeNetwork.isConnected()) {
                // Are we Roaming?
                final NetworkInfo currentNetwork = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                if (currentNetwork != null && currentNetwork.isRoaming()) {
                    final ContentResolver contentResolver = context.getContentResolver();
                    int dataRoaming = 0;
                    try {
                        dataRoaming = Settings.Secure.getInt(contentResolver, "data_roaming");
                    } catch (final Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (dataRoaming == 1) {
                        isOnline = true;
                    }
                } else {
                    isOnline = true;
                }
            }
        }
        return isOnline;
    }
}
