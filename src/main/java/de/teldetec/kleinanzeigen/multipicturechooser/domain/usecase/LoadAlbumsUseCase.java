/*
 * Reads every image row from the device's external media store and groups the rows into albums
 * keyed by bucket id. Each picture carries its content URI, its row id and its taken date. The
 * work runs only when the returned Observable is subscribed. Albums are sorted by name, a combined
 * album holding all pictures is put first, and each album's pictures are ordered newest first.
 */
package de.teldetec.kleinanzeigen.multipicturechooser.domain.usecase;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import de.teldetec.kleinanzeigen.multipicturechooser.presentation.model.Album;
import de.teldetec.kleinanzeigen.multipicturechooser.presentation.model.Picture;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

public class LoadAlbumsUseCase {

    private final Context appContext;

    @Inject
    public LoadAlbumsUseCase(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * Deferring means the query runs on each subscription, on the subscriber's thread, not when
     * load() is called, and each subscriber gets a fresh list.
     */
    public Observable<List<Album>> load() {

        return Observable.defer(() -> {

            return Observable.just(loadInternal());
        });

    }

    private List<Album> loadInternal() {

        Map<String, Album> albums = new HashMap<>();

        String[] projection = new String[]{MediaStore.Images.Media._ID,
                                           MediaStore.Images.Media.BUCKET_ID,
                                           MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                                           MediaStore.Images.Media.DATE_TAKEN,
                                           MediaStore.Images.Media.DATA};

        // Null selection, arguments and sort order fetch every image row, in no guaranteed order.
        Cursor cursor = appContext.getContentResolver()
                                  .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                         projection,
                                         null,
                                         null,
                                         null);

        // A null cursor skips grouping and yields an empty list.
        if (cursor != null) {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            while (cursor.moveToNext()) {

                String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));

                //TODO: Eleganter lösen ... aktuell wird der Name von irgendeiner Datei genommen ...
                String albumName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));

                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                // For example, row id 42 gives the external images content URI with /42 appended.
                Uri fileUri =
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                long date = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));

                Date takenDate = new Date(date);

                Picture picture = new Picture(fileUri, id);
                picture.setDate(takenDate);

                // The first row seen for a bucket fixes that album's id and name.
                if (!albums.containsKey(bucketId)) {
                    albums.put(bucketId, new Album(bucketId, albumName));
                }
                albums.get(bucketId)
                      .addPicture(picture);
            }

            TeldetecHelper.closeCursor(cursor);
        }

        List<Album> listAlbum = new ArrayList<>(albums.values());
        if (listAlbum.size() > 0) {
            Collections.sort(listAlbum); //sorts the albums alphabetically

            // The combined album has a null id and takes pictures in the sorted album order; it is
            // inserted at index 0 after sorting so that it stays first.
            Album allAlbum = Album.from(listAlbum);
            allAlbum.setName("Alle Bilder");
            listAlbum.add(0, allAlbum);

            // This loop also covers the combined album; reverse date order puts the newest picture
            // first, and that picture becomes each album's cover.
            for (Album album : listAlbum) {
                album.sortPicturesByDate();
            }

        }

        return listAlbum;

    }

}
