/*
 * Describes one image by its content URI, its media-store row id, its taken date and an optional
 * thumbnail path. Equality and hashing use the URI alone, while natural ordering compares taken
 * dates. It is Parcelable and writes the URI, date and id in that order.
 */
package de.teldetec.kleinanzeigen.multipicturechooser.presentation.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Picture implements Parcelable, Comparable<Picture> {

    private Uri photoUri;
    private Long mId;
    private String mThumbPath;
    private Date mDate;

    public Picture(Uri photoUri, Long id) {
        this.photoUri = photoUri;
        this.mId = id;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    public Long getId() {
        return mId;
    }

    public Date getDate() {
        return mDate;
    }

    public void setDate(Date date) {
        mDate = date;
    }

    public void setThumbPath(String thumbPath) {
        this.mThumbPath = thumbPath;
    }

    public String getThumbPath() {
        return mThumbPath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Picture picture = (Picture) o;

        // Two pictures with the same URI are equal even if their id or date differ.
        return photoUri != null ? photoUri.equals(picture.photoUri) : picture.photoUri == null;
    }

    @Override
    public int hashCode() {
        return photoUri != null ? photoUri.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Picture{" +
               "mFilePath='" + photoUri.toString() + '\'' +
               '}';
    }

    @Override
    public int compareTo(Picture another) {
        // Sorts ascending by date, so an earlier date comes first; both pictures must have a date
        // set.
        return getDate().compareTo(another.getDate());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Needs a non-null URI, date and id; the constructor below reads the three values back in
        // this same order.
        dest.writeString(this.photoUri.toString());
        dest.writeLong(this.mDate.getTime());
        dest.writeLong(this.mId);
    }

    protected Picture(Parcel in) {
        this.photoUri = Uri.parse(in.readString());
        // The date is rebuilt from epoch milliseconds.
        this.mDate = new Date(in.readLong());
        this.mId = in.readLong();
    }

    public static final Parcelable.Creator<Picture> CREATOR = new Parcelable.Creator<Picture>() {
        @Override
        public Picture createFromParcel(Parcel source) {
            return new Picture(source);
        }

        @Override
        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };
}
