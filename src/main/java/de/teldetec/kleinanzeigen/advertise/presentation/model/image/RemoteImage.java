package de.teldetec.kleinanzeigen.advertise.presentation.model.image;

import android.net.Uri;
import android.text.TextUtils;

/**
 * An image identified by the URL of a remote image.
 */
public class RemoteImage implements Image {

    private String thumbUrl;
    private String number;

    private Uri uri;

    /**
     * construct remote image
     *
     * @param url      url of the remote image
     * @param number   number on the remote hoster
     * @param thumbUrl url of thumbnail on the remote hoster
     */
    public RemoteImage(String url, String thumbUrl, String number) {

        // Only url is checked: null or "" throws, while thumbUrl and number may be null.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("Parameter url must not be empty");
        }

        this.thumbUrl = thumbUrl;
        this.number = number;
        // Parsed once and never reassigned, so getUri and getPath always reflect the url given
        // here.
        this.uri = Uri.parse(url);
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getNumber() {
        return number;
    }

    /**
     * @return an url for local and remote images.
     */
    @Override
    public Uri getUri() {
        return uri;
    }

    /**
     * @return a <code>pathString</code> for local images and an URL for remote images.
     * For remote it is <code>http://...</code>
     */
    @Override
    public String getPath() {
        return uri.toString();
    }

}
