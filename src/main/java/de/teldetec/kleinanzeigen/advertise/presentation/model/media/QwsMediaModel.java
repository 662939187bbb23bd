package de.teldetec.kleinanzeigen.advertise.presentation.model.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One uploaded image as the server reports it: its url, the file name it was sent under, its md5
 * hash and its sid.
 */
public class QwsMediaModel implements Parcelable {
    private String url;
    private String fileName;
    private String md5Hash;
    private String sid;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMd5Hash() {
        return md5Hash;
    }

    public void setMd5Hash(String md5Hash) {
        this.md5Hash = md5Hash;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public QwsMediaModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(fileName);
        dest.writeString(md5Hash);
        dest.writeString(sid);
    }

    protected QwsMediaModel(Parcel in) {
        this.url = in.readString();
        this.fileName = in.readString();
        this.md5Hash = in.readString();
        this.sid = in.readString();
    }

    public static final Creator<QwsMediaModel> CREATOR = new Creator<QwsMediaModel>() {
        @Override
        public QwsMediaModel createFromParcel(Parcel source) {
            return new QwsMediaModel(source);
        }

        @Override
        public QwsMediaModel[] newArray(int size) {
            return new QwsMediaModel[size];
        }
    };
}
