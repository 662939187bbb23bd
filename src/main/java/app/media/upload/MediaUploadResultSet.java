package app.media.upload;

import java.util.List;

public final class MediaUploadResultSet {

    @qa.a_2
    @qa.c_2("QwsMedia")
    public List<MediaUploadItem> medias;

    @qa.a_2
    @qa.c_2("mediauploads")
    public String mediaUploads;

}
