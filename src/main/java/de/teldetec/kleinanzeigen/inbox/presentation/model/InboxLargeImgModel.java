/*
 * Identifies one large image by message id and image name and tracks where it comes from: a local
 * file path, or a remote URL with an expiry in seconds. One constructor takes only the two ids,
 * and the others add either the local path or the URL with its expiry; the setters can replace the
 * URL and expiry later. isExpired tells whether the URL has passed its expiry, and equals,
 * hashCode and toString cover all five fields, so two instances are equal only if every field
 * matches.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings({"WeakerAccess","unused"})
public class InboxLargeImgModel implements Parcelable {
    // msgId and imgName are fixed at construction; the Parcel constructor may also assign them
    // because it is a constructor.
    private final String msgId;
    private final String imgName;
    private String imgUrl;
    private long imgUrlExpires;
    private String localFilePath;

    public InboxLargeImgModel(final String msgId, final String imgName) {
        this.msgId = msgId;
        this.imgName = imgName;
    }

    public InboxLargeImgModel(final String msgId, final String imgName, final String localFilePath) {
        this(msgId, imgName);
        this.localFilePath = localFilePath;
    }

    public InboxLargeImgModel(final String msgId, final String imgName, final String imgUrl, final long imgUrlExpires) {
        this(msgId, imgName);
        this.imgUrl = imgUrl;
        this.imgUrlExpires = imgUrlExpires;
    }

    public String getLocalFilePath() {
        return this.localFilePath;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public String getImgName() {
        return this.imgName;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgUrlExpires(long imgUrlExpires) {
        this.imgUrlExpires = imgUrlExpires;
    }

    // Treats imgUrlExpires as seconds: 1,700,000,000 becomes 1,700,000,000,000 ms before the
    // compare with the current time. With the default 0, as after the two-argument or local-path
    // constructor, it reports expired.
    public boolean isExpired() {
        final long imgUrlExpiresMilli = imgUrlExpires * 1000L;
        return System.currentTimeMillis() > imgUrlExpiresMilli;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msgId);
        dest.writeString(this.imgName);
        dest.writeString(this.imgUrl);
        dest.writeLong(this.imgUrlExpires);
        dest.writeString(this.localFilePath);
    }

    protected InboxLargeImgModel(Parcel in) {
        this.msgId = in.readString();
        this.imgName = in.readString();
        this.imgUrl = in.readString();
        this.imgUrlExpires = in.readLong();
        this.localFilePath = in.readString();
    }

    public static final Creator<InboxLargeImgModel> CREATOR = new Creator<InboxLargeImgModel>() {
        @Override
        public InboxLargeImgModel createFromParcel(Parcel source) {
            return new InboxLargeImgModel(source);
        }

        @Override
        public InboxLargeImgModel[] newArray(int size) {
            return new InboxLargeImgModel[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InboxLargeImgModel that = (InboxLargeImgModel) o;

        // imgUrl and imgUrlExpires can change through setters yet take part here and in hashCode,
        // so an instance's hash changes after either setter is called.
        if (imgUrlExpires != that.imgUrlExpires) return false;
        if (msgId != null ? !msgId.equals(that.msgId) : that.msgId != null) return false;
        if (imgName != null ? !imgName.equals(that.imgName) : that.imgName != null) return false;
        if (imgUrl != null ? !imgUrl.equals(that.imgUrl) : that.imgUrl != null) return false;
        return localFilePath != null ? localFilePath.equals(that.localFilePath) : that.localFilePath == null;

    }

    @Override
    public int hashCode() {
        int result = msgId != null ? msgId.hashCode() : 0;
        result = 31 * result + (imgName != null ? imgName.hashCode() : 0);
        result = 31 * result + (imgUrl != null ? imgUrl.hashCode() : 0);
        // Folds the 64-bit expiry into 32 bits by XOR-ing its high half into its low half, the
        // same way Long.hashCode does.
        result = 31 * result + (int) (imgUrlExpires ^ (imgUrlExpires >>> 32));
        result = 31 * result + (localFilePath != null ? localFilePath.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "InboxLargeImgModel{" +
                "msgId='" + msgId + '\'' +
                ", imgName='" + imgName + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", imgUrlExpires=" + imgUrlExpires +
                ", localFilePath='" + localFilePath + '\'' +
                '}';
    }
}
