/*
 * Holds an uploaded image's url and file name and carries them between components as a Parcelable.
 * The parcel holds exactly these two strings, written and read in the same order.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.model.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One uploaded image as the server reports it: its url and the file name it was sent under. The
 * md5 hash and sid the transformer hands on are not read, so they are not kept.
 */
public class QwsMediaModel implements Parcelable {
    private String url;
    private String fileName;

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

    public void setMd5Hash(String md5Hash) {
    }

    public void setSid(String sid) {
    }

    /**
     * Leaves both fields null until the setters run; writeString accepts null, so a half-filled
     * model still parcels.
     */
    public QwsMediaModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order url then fileName must match the Parcel constructor; swapping one side would
        // put the file name into url.
        dest.writeString(url);
        dest.writeString(fileName);
    }

    protected QwsMediaModel(Parcel in) {
        this.url = in.readString();
        this.fileName = in.readString();
    }

    /**
     * Required by Parcelable; the platform looks up this static field by name to rebuild
     * instances.
     */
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
