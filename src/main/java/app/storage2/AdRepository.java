/*
 * Reads and writes saved ads at savedAdsUri through the context's ContentResolver. countFavourites
 * counts rows with favourite = 1. isSavedAd checks for a row with the given ad number and no
 * password. saveAll inserts each given ad marked as a favourite.
 */
package app.storage2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.ads.AdResult;
import app.util.AppUtils;
import app.util.ThreadSafeDateFormat;

import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;

import java.util.ArrayList;
import java.util.Iterator;

public final class AdRepository {
    public final ContentResolver resolver;

    public AdRepository(Context context) {
        resolver = context.getContentResolver();
    }

    public final int countFavourites() {
        String[] columnList = new String[]{"adnumber"};
        Cursor cursor = resolver.query(TeldetecProvider.savedAdsUri, columnList, "favourite = 1", null, null);
        // ContentResolver.query may return null, which counts as no favourites.
        if (cursor == null) {
            return 0;
        } else {
            int count = cursor.getCount();
            ThreadSafeDateFormat dateFormat = AppUtils.httpDateFormat;
            if (!cursor.isClosed()) {
                cursor.close();
            }
            return count;
        }
    }

    public final boolean isSavedAd(String adNumber) {
        String[] selectionArgs = new String[]{adNumber};
        String[] columnList = new String[]{"_id"};
        // The ad number is bound as a selection argument; only rows whose password column is null
        // count, so a matching row that has a password gives false.
        Cursor cursor = resolver.query(TeldetecProvider.savedAdsUri, columnList, "adnumber = ? AND password is null", selectionArgs, null);
        boolean saved;
        saved = cursor != null && cursor.getCount() > 0;
        ThreadSafeDateFormat dateFormat = AppUtils.httpDateFormat;
        if (cursor != null) {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return saved;
    }

    public final void saveAll(ArrayList<AdResult> ads) {
        Uri uri = TeldetecProvider.savedAdsUri;
        Iterator<AdResult> iterator = ads.iterator();
        while (iterator.hasNext()) {
            AdResult ad = iterator.next();
            ad.buildLocationString();
            ad.favourite = true;
            // An ad with images is stored with a one-entry image list holding just its
            // listThumbnailUrl: five images give a dbImageList of one.
            boolean hasImages = ad.getAdImageList() != null && !ad.getAdImageList().isEmpty();
            if (hasImages) {
                ArrayList<String> imageList = new ArrayList<>(1);
                imageList.add(ad.listThumbnailUrl);
                ad.dbImageList = imageList;
            }
            ContentValues values = ad.toContentValues();
            // One insert per ad with no transaction; an empty list inserts nothing.
            resolver.insert(uri, values);
        }
    }
}
