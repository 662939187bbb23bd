/*
 * Wraps a locally stored ad image as an Image whose Uri is parsed once from a path string, and
 * converts between lists of such images and lists of path, Uri or Uri-string values.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.model.image;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * An image for ads that is already stored locally
 */
public class LocalImage implements Image {
    private Uri uri;

    /**
     * Private, so instances come only from the static list factories below.
     */
    private LocalImage(String path) {
        uri = Uri.parse(path);
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public String getPath() {
        return uri.toString();
    }

    /**
     * Accepts any Image, including remote ones, and takes each entry's Uri string, so a LocalImage
     * gives back the string it was parsed from.
     */
    public static List<String> toFileUris(List<Image> images) {
        ArrayList<String> fileUris = new ArrayList<>();
        for(Image image : images) {
           fileUris.add(image.getUri().toString());
        }
        return fileUris;
    }

    public static List<Image> fromFilePaths(List<String> filePaths) {
        List<Image> images = new ArrayList<>();
        for(String filePath : filePaths) {
            images.add(new LocalImage(filePath));
        }
        return images;
    }

    public static List<Image> fromFileUris(List<Uri> fileUris) {
        List<Image> images = new ArrayList<>();

        // A null Uri list yields an empty list; fromFilePaths has no such check and fails on a
        // null list.
        if(fileUris == null) {
            return images;
        }

        for(Uri uri : fileUris) {
            images.add(new LocalImage(uri.toString()));
        }
        return images;
    }

    @Override
    public boolean equals(Object o) {
        // Matches any Image with an equal Uri, so a RemoteImage with the same Uri also counts as
        // equal.
        if (!(o instanceof Image)) {
            return false;
        }
        Image image = (Image) o;
        return uri.equals(image.getUri());
    }
}
