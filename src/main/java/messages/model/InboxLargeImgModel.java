/*
 * Parcelable reference to a message's large image, keyed by message id and image name, which are
 * final. One constructor records a local file path, another a remote URL with its expiry value.
 * Both delegate to the two-argument constructor, so fields they do not set keep null or 0. equals
 * and hashCode cover all five fields, so the same image with a different URL or path is a
 * different key.
 */
package messages.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class InboxLargeImgModel implements Parcelable {

    public final String msgId;
    public final String imgName;
    public String imgUrl;
    public long imgUrlExpires;
    public String localFilePath;

    public InboxLargeImgModel(String msgId, String imgName, String localFilePath) {
        this(msgId, imgName);
        this.localFilePath = localFilePath;
    }

    public InboxLargeImgModel(String msgId, String imgName, String imgUrl, long imgUrlExpires) {
        this(msgId, imgName);
        this.imgUrl = imgUrl;
        this.imgUrlExpires = imgUrlExpires;
    }

    public InboxLargeImgModel(String msgId, String imgName) {
        this.msgId = msgId;
        this.imgName = imgName;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        InboxLargeImgModel that = (InboxLargeImgModel) o;

        // The primitive is compared first; the string checks are null-safe, so two null values
        // count as equal.
        if (imgUrlExpires != that.imgUrlExpires) {
            return false;
        }
        if (msgId != null ? !msgId.equals(that.msgId) : that.msgId != null) {
            return false;
        }
        if (imgName != null ? !imgName.equals(that.imgName) : that.imgName != null) {
            return false;
        }
        if (imgUrl != null ? !imgUrl.equals(that.imgUrl) : that.imgUrl != null) {
            return false;
        }
        return localFilePath != null ? localFilePath.equals(that.localFilePath) : that.localFilePath == null;
    }

    @Override
    public final int hashCode() {
        int result = msgId != null ? msgId.hashCode() : 0;
        result = 31 * result + (imgName != null ? imgName.hashCode() : 0);
        result = 31 * result + (imgUrl != null ? imgUrl.hashCode() : 0);
        // Folds the 64-bit expiry into 32 bits by XOR of its high and low halves, as Long.hashCode
        // does; for (1L << 32) + 5 the halves are 1 and 5, giving 1 ^ 5 = 4.
        result = 31 * result + (int) (imgUrlExpires ^ (imgUrlExpires >>> 32));
        result = 31 * result + (localFilePath != null ? localFilePath.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "InboxLargeImgModel{" +
                "msgId='" + msgId + '\'' +
                ", imgName='" + imgName + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", imgUrlExpires=" + imgUrlExpires +
                ", localFilePath='" + localFilePath + '\'' +
                '}';
    }

    /**
     * The write order msgId, imgName, imgUrl, imgUrlExpires, localFilePath must match the Parcel
     * constructor below.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msgId);
        dest.writeString(this.imgName);
        dest.writeString(this.imgUrl);
        dest.writeLong(this.imgUrlExpires);
        dest.writeString(this.localFilePath);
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

    /**
     * Assigns the final fields directly instead of delegating to the two-argument constructor,
     * reading in the same order they were written.
     */
    public InboxLargeImgModel(Parcel in) {
        this.msgId = in.readString();
        this.imgName = in.readString();
        this.imgUrl = in.readString();
        this.imgUrlExpires = in.readLong();
        this.localFilePath = in.readString();
    }
}
