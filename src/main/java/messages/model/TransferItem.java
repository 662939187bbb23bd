/*
 * Parcelable record of one file transfer: name, path, MIME type, local and remote locations, a
 * nested MessageFlags, start and finish times and a status code. setStatus derives the code from
 * two booleans, and isDone tests it.
 */
package messages.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class TransferItem implements Parcelable {

    public String name;
    public String path;
    public String mimeType;
    public String localPath;
    public String remoteUrl;
    public MessageFlags file;
    public long startedAt;
    public long finishedAt;

    // 0 = aborted, 1 = success, 2 = not started, 3 = in progress
    public int status = 2;


    public boolean isDone() {
        // Only codes 0 and 1 count as finished, whatever the outcome; any other value, including
        // unknown ones, counts as not done.
        return status == 0 || status == 1;
    }

    /**
     * finished selects success (1) or aborted (0); otherwise success selects in progress (3) over
     * not started (2). For example, setStatus(false, true) gives 3 and setStatus(true, false)
     * gives 0.
     */
    public void setStatus(boolean finished, boolean success) {
        int newStatus;
        if (finished) {
            newStatus = success ? 1 : 0;
        } else {
            newStatus = success ? 3 : 2;
        }
        this.status = newStatus;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeString(this.mimeType);
        dest.writeString(this.localPath);
        dest.writeString(this.remoteUrl);
        // writeParcelable records the class name before the content, so readParcelable needs a
        // class loader that can load MessageFlags; a null file reads back as null.
        dest.writeParcelable(this.file, flags);
        dest.writeLong(this.startedAt);
        dest.writeLong(this.finishedAt);
        dest.writeInt(this.status);
    }

    public static final Creator<TransferItem> CREATOR = new Creator<TransferItem>() {
        @Override
        public TransferItem createFromParcel(Parcel source) {
            return new TransferItem(source);
        }

        @Override
        public TransferItem[] newArray(int size) {
            return new TransferItem[size];
        }
    };

    public TransferItem(Parcel in) {
        this.name = in.readString();
        this.path = in.readString();
        this.mimeType = in.readString();
        this.localPath = in.readString();
        this.remoteUrl = in.readString();
        this.file = in.readParcelable(MessageFlags.class.getClassLoader());
        this.startedAt = in.readLong();
        this.finishedAt = in.readLong();
        this.status = in.readInt();
    }

    public TransferItem() {
    }
}
