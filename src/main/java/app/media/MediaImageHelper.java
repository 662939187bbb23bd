/*
 * Image utilities: converting a drawable to a bitmap, building a timestamped JPEG path in the
 * shared Pictures folder, loading a downscaled bitmap through Glide, and checking upload
 * dimensions. loadScaledBitmap and isValidForUpload both start with a bounds-only decode of a
 * content-resolver stream and close it before reading the Uri again. The width, height and
 * minimum-side bounds set per instance drive the scaling. The one-argument constructor uses 600 by
 * 320 with a 320 minimum.
 */
package app.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

public final class MediaImageHelper {
    public static final String brand = "e".toUpperCase() + "xample".toLowerCase();
    /**
     * Millisecond precision keeps names from two calls within the same second apart.
     */
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US);
    public final Context appContext;
    public final int maxHeight;
    public final int maxWidth;
    /**
     * Lower limit kept for each side after downscaling, even if the result then goes past a max
     * bound.
     */
    public final int minDimension;

    public MediaImageHelper(Context context, int maxWidth, int maxHeight, int minDimension) {
        this.appContext = context.getApplicationContext();
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.minDimension = minDimension;
    }

    /**
     * A BitmapDrawable gives back its own bitmap. Any other drawable is drawn into a new ARGB_8888
     * bitmap at its intrinsic size, and createBitmap throws when that size is zero or negative, as
     * with a drawable that has no intrinsic size.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable)drawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
            drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds cover the whole canvas, so the drawable fills the new bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public static File getPicturesDirectory() {
        // Returns null when external storage is not mounted or the folder can't be made, so
        // callers must check for null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                brand);
            // The exists check comes first because mkdirs returns false when the folder is already
            // there.
            if (file.exists() || file.mkdirs()) {
                return file;
            }
        }
        return null;
    }

    public static File createImageFile() {
        File picturesDirectory = getPicturesDirectory();
        if (picturesDirectory == null) {
            return null;
        }

        String prefix = "img_";
        String timestamp = timestampFormat.format(new Date());

        String fileName = prefix + timestamp + ".jpg";
        // Only the path is built; the file itself is not created here.
        return new File(picturesDirectory.getPath() + File.separator + fileName);
    }

    @SuppressLint("CheckResult")
    public final Bitmap loadScaledBitmap(Uri imageUri) throws IOException {
        Bitmap bitmap = null;

        InputStream in = appContext.getContentResolver().openInputStream(imageUri);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        // This stream is closed here because Glide opens the Uri again by itself.
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }

        RequestOptions opts = new RequestOptions().dontTransform()
            .dontAnimate()
            .format(DecodeFormat.PREFER_ARGB_8888);

        // get the scale
        float scale = 1;
        int width = maxWidth;
        int height = maxHeight;
        float scaleWidth = (float) options.outWidth / (float) width;
        float scaleHeight = (float) options.outHeight / (float) height;

        // Scaling happens only when a side is over its bound, and the larger ratio makes both
        // sides fit. With 600, 600 and 320, a 2400x1200 image gets ratio 4, which gives 600x300.
        // The height would then be under 320, so the ratio becomes 1200/320 = 3.75, for 640x320.
        if (options.outHeight > height || options.outWidth > width) {
            float commonScale = Math.max(scaleHeight, scaleWidth);
            if (options.outHeight / commonScale < minDimension) {
                commonScale = (float) options.outHeight / minDimension;
            }
            // This width check runs after the height adjustment and can replace it.
            if (options.outWidth / commonScale < minDimension) {
                commonScale = (float) options.outWidth / minDimension;
            }
            scale = 1F / commonScale;
        }

        // load the scaled bitmap
        try {
            // get() blocks until decoding ends, so this must run off the main thread. An execution
            // failure or an interrupt leaves the result null.
            bitmap = Glide.with(appContext).asBitmap()
                .load(imageUri)
                .apply(opts)
                .submit((int) ((float) options.outWidth * scale), (int) ((float) options.outHeight * scale))
                .get();
        } catch (ExecutionException e) {
        } catch (InterruptedException e) {
        }
        return bitmap;
    }

    public final boolean isValidForUpload(Uri imageUri) throws IOException {
        // check size
        InputStream in = appContext.getContentResolver().openInputStream(imageUri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }

        // read the exif orientation
        int orientation;
        InputStream input = appContext.getContentResolver().openInputStream(imageUri);
        ExifInterface exif = new ExifInterface(input);
        input.close();

        // Defaults to 1, the normal orientation, when the tag is missing.
        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

        // Only 6 and 8 become 90 and 270. Other raw values such as 3 or 5 stay as they are and
        // cause no swap.
        switch (orientation) {
            case 6:
                orientation = 90;
                break;
            case 8:
                orientation = 270;
                break;
        }

        // swap width and height, if the image is rotated by 90 or 270 degrees
        double w = options.outWidth;
        double h = options.outHeight;

        if (orientation == 90 || orientation == 270) {
            double tmp = h;
            h = w;
            w = tmp;
        }

        // Needs a width of at least 320, a height of at least 107, and a width-to-height ratio of
        // at most 3. For example, 1200x300 fails on ratio 4, and with orientation 6 it becomes
        // 300x1200 and fails on width.
        if (w < 320 || h < 107 || w / h > 3 || w / h < 0) {
            return false;
        }

        return true;
    }

    /**
     * Keeps the given context as it is, unlike the other constructor.
     */
    public MediaImageHelper(Context context) {
        this.appContext = context;
        this.maxWidth = 600;
        this.maxHeight = 320;
        this.minDimension = 320;
    }
}
