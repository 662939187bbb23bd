/*
 * Provides the camera's output file and its content Uri, decides whether a picture is big enough
 * and not too wide for upload, and turns a picture into a scaled, upright JPEG. Every picture is
 * read from its Uri through the content resolver, opened once per pass: readBounds for the size,
 * readRotation for the EXIF turn, and a decode for the pixels. The check and the upload both use
 * readBounds and readRotation. The bounds and minimum are fixed per instance, and the application
 * context is kept.
 */
package de.teldetec.kleinanzeigen.util.imagehandling;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * Creates the files for camera pictures, checks pictures for upload and scales them for it, and
 * removes the temporary images the app writes into its private files ("tmpimg_*").
 */
public class ImageUtil {

    /**
     * Name of the subfolder under the shared Pictures folder.
     */
    private static final String MEDIA_DIR_NAME = "Kleinanzeigen";
    /**
     * FileProvider.getUriForFile throws when no provider with this authority is declared.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "de.teldetec.kleinanzeigen.provider";
    /**
     * deleteTempImages removes only file names with this prefix.
     */
    private static final String TEMP_IMAGE_PREFIX = "tmpimg_";
    /**
     * JPEG quality on Android's 0 to 100 scale.
     */
    private static final int JPEG_QUALITY = 90;

    private final Context context;
    private final int targetWidth;
    private final int targetHeight;
    private final int minSize;

    /**
     * Bounds are 600x320 with a 320 minimum.
     */
    public ImageUtil(Context context) {
        this(context, 600, 320, 320);
    }

    /**
     * Pictures for upload are scaled down to fit targetWidth x targetHeight, but no side below
     * minSize.
     */
    public ImageUtil(Context context, int targetWidth, int targetHeight, int minSize) {
        // The application context is kept, so holding an ImageUtil keeps no activity alive.
        this.context = context.getApplicationContext();
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.minSize = minSize;
    }

    /**
     * The app's folder under the shared Pictures folder; null when external storage is not
     * mounted or the folder cannot be created.
     */
    public File getOutputMediaDir() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File mediaDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), MEDIA_DIR_NAME);
        // exists comes first, so the folder is reused; mkdirs returns false when it cannot create
        // it.
        if (mediaDir.exists() || mediaDir.mkdirs()) {
            return mediaDir;
        }
        return null;
    }

    /**
     * A new file name "img_<timestamp>.jpg" in the media folder, for the camera to write into; the
     * file itself is not created. Null without a media folder.
     */
    public File getOutputMediaFile() {
        File mediaDir = getOutputMediaDir();
        if (mediaDir == null) {
            return null;
        }
        // Timestamps are precise to the millisecond, and Locale.US keeps the digits ASCII in any
        // device language; two calls in the same millisecond give the same name.
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
        return new File(mediaDir, "img_" + timestamp + ".jpg");
    }

    /**
     * The content Uri under which other apps, such as the camera, may write the file.
     */
    public Uri convertOutputMediaToUri(Context context, File file) {
        return FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
    }

    /**
     * The string is parsed as a Uri, so it must carry a scheme such as content: or file:.
     */
    public boolean isPictureValidForUpload(String imageUri) throws IOException {
        return isPictureValidForUpload(Uri.parse(imageUri));
    }

    /**
     * A picture is valid when, turned upright, it is at least 320 wide and 107 high and at most
     * three times wider than high.
     */
    public boolean isPictureValidForUpload(Uri imageUri) throws IOException {
        // When the stream cannot be decoded, BitmapFactory leaves outWidth and outHeight at -1, so
        // the check below fails instead of throwing.
        BitmapFactory.Options bounds = readBounds(imageUri);
        double width = bounds.outWidth;
        double height = bounds.outHeight;
        int rotation = readRotation(imageUri);
        // Sides are swapped for a quarter turn: a stored 300x960 picture with rotation 90 is
        // judged as 960x300, which fails on width / height = 3.2.
        if (rotation == 90 || rotation == 270) {
            double swap = width;
            width = height;
            height = swap;
        }
        // A 960x320 picture passes with a ratio of exactly 3; a 319-wide one fails on width alone.
        return width >= 320 && height >= 107 && width / height <= 3;
    }

    /**
     * The picture scaled to the bounds of this instance, turned upright and compressed as JPEG;
     * null when it cannot be read.
     */
    public ByteArrayOutputStream getOptimizedImageForUpload(String imagePath) {
        Uri imageUri = Uri.parse(imagePath);
        try {
            BitmapFactory.Options bounds = readBounds(imageUri);
            // Zero or negative bounds mean the stream held no decodable image.
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }

            // Scaled down to fit the bounds, unless that takes a side below minSize: a 1200x2400
            // picture in 600x600 with a 320 minimum becomes 320x640.
            float scale = 1f;
            // With the defaults 600x320, an 800x400 picture gives max(1.33, 1.25) = 1.33, capped
            // by 400/320 = 1.25, so the scale is 0.8 and the result is 640x320.
            if (bounds.outWidth > targetWidth || bounds.outHeight > targetHeight) {
                float commonScale = Math.max((float) bounds.outWidth / targetWidth, (float) bounds.outHeight / targetHeight);
                commonScale = Math.min(commonScale, (float) bounds.outHeight / minSize);
                commonScale = Math.min(commonScale, (float) bounds.outWidth / minSize);
                scale = 1f / commonScale;
            }
            // Truncation could give 0 for a very thin picture, and createScaledBitmap needs at
            // least 1.
            int width = Math.max(1, (int) (bounds.outWidth * scale));
            int height = Math.max(1, (int) (bounds.outHeight * scale));

            // Decoded at the largest power of two that still leaves at least the target size.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // For 4000x3000 down to 640x480, the loop accepts 2 (2000x1500) and 4 (1000x750), then
            // stops at 8 because 500 is under 640; the decode uses 4 and the exact size comes
            // later.
            while (bounds.outWidth / (options.inSampleSize * 2) >= width && bounds.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            // A new stream is opened because the bounds pass already used its own.
            try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            // The sampled bitmap is only near the target; this brings it to exactly width x
            // height.
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

            int rotation = readRotation(imageUri);
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                // The whole scaled bitmap is turned, so a 90 or 270 turn swaps the output's width
                // and height.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            }

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            return out;
        } catch (IOException e) {
            Timber.e("Image %s cannot be read. Msg: %s", imagePath, e.getMessage());
            return null;
        }
    }

    /**
     * Deletes the temporary images in the app's private files.
     */
    public void deleteTempImages() {
        // listFiles returns null when the folder cannot be listed; then nothing is deleted.
        File[] files = context.getFilesDir().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // A failed delete is only logged, and the loop goes on with the next file.
            if (file.getName().startsWith(TEMP_IMAGE_PREFIX) && !file.delete()) {
                Timber.w("Temporary image %s could not be deleted.", file.getName());
            }
        }
    }

    /**
     * The options it returns carry only outWidth, outHeight and the MIME type, never pixels.
     */
    private BitmapFactory.Options readBounds(Uri imageUri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Fills outWidth and outHeight without decoding any pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        return options;
    }

    private int readRotation(Uri imageUri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
            // getRotationDegrees maps the EXIF orientation to 0, 90, 180 or 270; a picture without
            // EXIF data counts as upright.
            return in == null ? 0 : new ExifInterface(in).getRotationDegrees();
        }
    }
}
