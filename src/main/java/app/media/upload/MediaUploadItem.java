package app.media.upload;

public final class MediaUploadItem {

    @qa.a_2
    public String sid;

    @qa.a_2
    public String url;

    @qa.a_2
    @qa.c_2("thumburl")
    public String thumbUrl;

    @qa.a_2
    public String filename;

    @qa.a_2
    @qa.c_2("md5")
    public String md5Hash;

    @qa.a_2
    public String position;

}
