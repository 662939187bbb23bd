package de.teldetec.kleinanzeigen.advertise.presentation.model.image;

import android.net.Uri;

/**
 * Represents a Remote or Local Image.
 * Use {@link LocalImage} or {@link RemoteImage} for concrete instances of that interface.
 * <p/>
 * The difference betweem a LocalImage and a RemoteImage is that a local image contains a local path string to identify the image,
 * while a remote image contains an actual URL to a remote image.
 */
public interface Image {
    /**
     * @return an url for local and remote images. For local images it is <code>file://pathString</code>, for remote it is <code>http://...</code>
     */
    Uri getUri();

    /**
     * @return a <code>pathString</code> for local images and an URL for remote images. For local images just returns the {@link #getUri()}.{@link Uri#toString()}.
     */
    String getPath();
}
