/*
 * Enum of four picture MIME types; each constant keeps its type string and returns it from
 * toString, so the constant can be used wherever the type string is expected.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.model;

/**
 * The picture types the gallery accepts; toString gives the MIME type MediaStore stores.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    /**
     * name() still returns the constant name, such as JPEG; only toString gives the MIME string.
     */
    @Override
    public String toString() {
        return mimeTypeName;
    }
}
