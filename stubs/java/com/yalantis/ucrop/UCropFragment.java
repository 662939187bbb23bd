/*
 * Stand-in for uCrop 2.2 (com.yalantis:ucrop) UCropFragment: shows the input image and, on
 * cropAndSaveImage(), cuts the largest centred area of the chosen aspect ratio out of it (the whole
 * image for 0:0), writes it as JPEG to the output Uri and reports the result to the host, which
 * implements UCropFragmentCallback. There are no crop gestures.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropFragment extends Fragment {
    private UCropFragmentCallback callback;

    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (UCropFragmentCallback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(inflater.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Read as a stream, like crop() does, rather than through setImageURI's file descriptor.
        try (InputStream in = inflater.getContext().getContentResolver().openInputStream(requireArguments().getParcelable(UCrop.EXTRA_INPUT_URI))) {
            image.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            image.setImageDrawable(null);
        }
        return image;
    }

    public void cropAndSaveImage() {
        callback.loadingProgress(true);
        Context context = requireContext().getApplicationContext();
        Bundle args = requireArguments();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            UCropResult result;
            Uri output = args.getParcelable(UCrop.EXTRA_OUTPUT_URI);
            try {
                crop(context, args.getParcelable(UCrop.EXTRA_INPUT_URI), output,
                        args.getFloat(UCrop.EXTRA_ASPECT_RATIO_X), args.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y));
                // Only the output Uri goes into the result; uCrop also adds the crop's aspect
                // ratio, size and offsets.
                result = new UCropResult(Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
            } catch (IOException | RuntimeException e) {
                result = new UCropResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
            }
            UCropResult done = result;
            main.post(() -> {
                callback.loadingProgress(false);
                callback.onCropFinish(done);
            });
        }, "ucrop").start();
    }

    private static void crop(Context context, Uri input, Uri output, float ratioX, float ratioY) throws IOException {
        Bitmap source;
        try (InputStream in = context.getContentResolver().openInputStream(input)) {
            // The image is decoded as stored: its EXIF rotation is not applied, unlike uCrop,
            // which turns the image upright before cropping.
            source = BitmapFactory.decodeStream(in);
        }
        if (source == null) {
            throw new IOException("Cannot decode " + input);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            width = Math.min(width, Math.round(height * ratioX / ratioY));
            height = Math.min(height, Math.round(width * ratioY / ratioX));
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        // uCrop takes a file Uri for its output and writes the file itself.
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Cannot write " + output);
            }
        }
    }
}
