/*
 * Gson model holding a media upload reply's exception text as one plain string.
 */
package app.media.upload;

import com.google.gson.annotations.Expose;

public final class MediaUploadExceptionSet {

    @Expose
    public String exceptions;

}
