package app.media.upload;

public final class MediaUploadExceptionSet {

    @qa.a_2
    public String exceptions;

}
