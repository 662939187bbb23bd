/*
 * Static helpers that turn billing response codes into BillingStatus values and string resources,
 * and that compute time windows for purchases. The period methods build start and end Calendars
 * from millisecond timestamps and pass them to buildPeriod. buildPeriod measures the current time
 * against that window to fill the active flag, the progress percent and the months, days and hours
 * left.
 */
package app.subscription.purchase;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import de.teldetec.kleinanzeigen.R;

import java.util.Calendar;

import billingmodel.BillingPeriod;
import billingmodel.BillingStatus;

public final class BillingUtils {

    /**
     * Example: code 3 with a message containing "API version" gives OUTDATED, while code 3 with
     * any other or empty message gives UNAVAILABLE. Codes -3 and 2 both give CONNECTION_ERROR, and
     * an unlisted code such as 6 gives ERROR.
     */
    public static BillingStatus toStatus(int code, String message) {
        BillingStatus status;
        switch (code) {
            case -3:
            case 2:
                status = BillingStatus.CONNECTION_ERROR;
                break;
            case -2:
                status = BillingStatus.OUTDATED;
                break;
            case -1:
                status = BillingStatus.DISCONNECTED;
                break;
            case 0:
                status = BillingStatus.OK;
                break;
            case 1:
                status = BillingStatus.USER_CANCELED;
                break;
            case 3:
                if (!TextUtils.isEmpty(message) && message.contains("API version")) {
                    status = BillingStatus.OUTDATED;
                } else {
                    status = BillingStatus.UNAVAILABLE;
                }
                break;
            case 4:
                status = BillingStatus.ITEM_UNAVAILABLE;
                break;
            case 5:
                status = BillingStatus.ITEM_PROCESSING;
                break;
            case 8:
                status = BillingStatus.ITEM_NOT_OWNED;
                break;
            default:
                status = BillingStatus.ERROR;
        }

        return status;
    }

    @StringRes
    public static int errorMessageRes(@NonNull BillingStatus status) {
        int messageId;
        // Chosen by the status' position in BillingStatus
        switch (status.ordinal()) {
            case 2:
                messageId = R.string.billing_error_not_supported;
                break;
            case 3:
                messageId = R.string.billing_error_outdated;
                break;
            case 4:
                messageId = R.string.billing_error_connection;
                break;
            default:
                messageId = R.string.billing_error_temporarily_unavailable;
        }

        return messageId;
    }

    /**
     * A 30-day window beginning at start, measured against now.
     */
    @NonNull
    public static BillingPeriod periodFromStart(long start) {
        Calendar now = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(start);
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(start);
        endDate.add(Calendar.DATE, 30);
        return buildPeriod(now, startDate, endDate).build();
    }

    @NonNull
    public static BillingPeriod periodBetween(long start, long end) {
        // With end 0, the result is the plain 30-day window from start.
        if (end == 0L) {
            return periodFromStart(start);
        } else {
            Calendar now = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            startDate.setTimeInMillis(start);
            endDate.setTimeInMillis(end);
            final Calendar endAd = Calendar.getInstance();
            final Calendar purchaseDate = Calendar.getInstance();
            endAd.setTimeInMillis(start);
            purchaseDate.setTimeInMillis(end);
            endAd.add(Calendar.DATE, 30);
            purchaseDate.add(Calendar.MONTH, 12);
            // Taken only when end is at most 30 days after start and start is no later than 12
            // months after end; otherwise the 30-day window from start is returned.
            if (!endAd.before(endDate) && !startDate.after(purchaseDate)) {
                endAd.setTimeInMillis(purchaseDate.getTimeInMillis());
                // Whole days from start to end, truncated. Example: end 10 days after start gives
                // 10, so the window ends 20 days after end plus 12 months and starts 30 days
                // before that. The returned start is then replaced by end plus 12 months, while
                // active and progress stay as computed from the 30-day window.
                int days = (int) ((end - start) / 86400000.0F);
                endAd.add(Calendar.DATE, 30 - days);
                startDate.setTimeInMillis(endAd.getTimeInMillis());
                startDate.add(Calendar.DATE, -30);
                BillingPeriod.Builder builder = buildPeriod(now, startDate, endAd);
                builder.start = purchaseDate;
                return builder.build();
            } else {
                return periodFromStart(start);
            }
        }
    }

    /**
     * A window of 12 calendar months from start, which RestoreCallback uses to step a subscription
     * forward year by year.
     */
    public static BillingPeriod yearPeriod(long start) {
        Calendar now = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(start);
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(start);
        endDate.add(Calendar.MONTH, 12);
        return buildPeriod(now, startDate, endDate).build();
    }

    /**
     * Before startDate the builder is left inactive with progress untouched; after endDate it is
     * inactive at 100.
     */
    @NonNull
    public static BillingPeriod.Builder buildPeriod(@NonNull Calendar now, @NonNull Calendar startDate, @NonNull Calendar endDate) {
        BillingPeriod.Builder builder = new BillingPeriod.Builder();
        builder.start = startDate;
        builder.end = endDate;
        if (now.before(startDate)) {
            builder.active = false;
        } else {
            if (now.after(endDate)) {
                builder.active = false;
                builder.progress = 100;
            } else {
                builder.active = true;
                long diff = endDate.getTimeInMillis() - now.getTimeInMillis();
                long all = endDate.getTimeInMillis() - startDate.getTimeInMillis();
                // Share of the window already passed, truncated. Example: a 30-day window with 15
                // days left gives 1 - 0.5, so 50. If start, end and now coincide, 0/0 is NaN and
                // the cast yields 0.
                builder.progress = (int)((1.0F - (float)diff / (float)all) * 100.0F);
                // Fields 1 and 2 are Calendar.YEAR and Calendar.MONTH, so this counts month
                // boundaries between now and the end, ignoring the day of the month.
                int months = (endDate.get(1) - now.get(1)) * 12 + endDate.get(2) - now.get(2);
                // Floor plus one, so any part of a unit counts as a whole one: 36 hours left gives
                // 2 days and 37 hours.
                int days = (int)(diff / 86400000L) + 1;
                int hours = (int)(diff / 3600000L) + 1;
                builder.monthsLeft = months;
                builder.daysLeft = days;
                builder.hoursLeft = hours;
            }
        }

        return builder;
    }

    /**
     * True while less than three days have passed since purchaseDate.
     */
    public static boolean isRecent(long purchaseDate) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(purchaseDate);
        date.add(Calendar.DATE, 3);
        Calendar now = Calendar.getInstance();
        return now.before(date);
    }
}
