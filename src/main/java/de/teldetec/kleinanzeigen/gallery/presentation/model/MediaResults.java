/*
 * Holds a shared extra key string and a result code; the private constructor blocks instances.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.model;

public class MediaResults {

    public static final String EXTRA_MEDIA = "mediaResults.media";
    public static final int RESULT_OPEN_GALLERY = 100;

    private MediaResults() {
    }

}
