/*
 * Holds one message attachment's name, type, local file path, large and thumbnail image URLs and
 * an expiry value, and moves them between Android components as a Parcelable. Getters and setters
 * fill it, and getThumbnail picks which image source a view shows. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class AttachmentModel implements Parcelable {
    private String name;
    private String type;
    private String localFilePath;
    private String largeImgUrl;
    private String thumbUrl;
    private long urlExpires;

    public AttachmentModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public String getLargeImgUrl() {
        return largeImgUrl;
    }

    public void setLargeImgUrl(String largeImgUrl) {
        this.largeImgUrl = largeImgUrl;
    }

    public long getUrlExpires() {
        return this.urlExpires;
    }

    /**
     * Prefers the local file when its path is non-null and non-empty, else falls back to thumbUrl;
     * for example a path of "" yields thumbUrl, which may itself be null.
     */
    public String getThumbnail() {
        return localFilePath != null && !localFilePath.isEmpty() ? localFilePath : thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setUrlExpires(long urlExpires) {
        this.urlExpires = urlExpires;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.thumbUrl);
        dest.writeString(this.localFilePath);
        dest.writeString(this.largeImgUrl);
        dest.writeLong(this.urlExpires);
    }

    protected AttachmentModel(Parcel in) {
        this.name = in.readString();
        this.type = in.readString();
        this.thumbUrl = in.readString();
        this.localFilePath = in.readString();
        this.largeImgUrl = in.readString();
        this.urlExpires = in.readLong();
    }

    public static final Parcelable.Creator<AttachmentModel> CREATOR = new Parcelable.Creator<AttachmentModel>() {
        @Override
        public AttachmentModel createFromParcel(Parcel source) {
            return new AttachmentModel(source);
        }

        @Override
        public AttachmentModel[] newArray(int size) {
            return new AttachmentModel[size];
        }
    };
}
