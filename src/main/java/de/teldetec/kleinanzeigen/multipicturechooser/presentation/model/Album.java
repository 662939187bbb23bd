/*
 * Holds one gallery album: an id, a display name and a mutable picture list. Identity rests on the
 * id alone and ordering on the name. The first picture in the list serves as the cover, so callers
 * sort the pictures before reading it. The whole album, pictures included, can be written to a
 * Parcel and rebuilt from one.
 */
package de.teldetec.kleinanzeigen.multipicturechooser.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Album implements Comparable<Album>, Parcelable {

    String mId;
    String mName;
    List<Picture> mPictures;

    public Album() {
        this(null, null);
    }

    public Album(String id, String name) {
        mId = id;
        mName = name;
        mPictures = new ArrayList<>();
    }

    /**
     * Concatenates the given albums' pictures, in list order, into a new album with null id and
     * name; a picture held by several albums appears more than once.
     */
    public static Album from(List<Album> albums) {
        Album allAlbum = new Album();
        for (Album album : albums) {
            allAlbum.addAll(album.getPictures());
        }
        return allAlbum;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public Picture getCoverPicture() {
        // Returns null for an empty album.
        if (mPictures.size() > 0) {
            return mPictures.get(0);
        } else {
            return null;
        }
    }

    public void addPicture(Picture picture) {
        mPictures.add(picture);
    }

    public void addAll(List<Picture> pictures) {
        mPictures.addAll(pictures);
    }

    public List<Picture> getPictures() {
        return mPictures;
    }

    public void sortPicturesByDate() {
        if (mPictures != null && !mPictures.isEmpty()) {
            // Uses the reverse of Picture's date order, so the newest picture comes first; every
            // picture needs a date set.
            Collections.sort(mPictures,
                             Collections.reverseOrder());
        }

    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Album) {
            Album other = (Album) obj;
            return TextUtils.equals(other.mId, mId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 7;
        // For example, a null id gives 7 * 17 = 119.
        result = 17 * result + (mId != null ? mId.hashCode() : 0);
        return result;
    }

    @Override
    public int compareTo(Album another) {
        // Uses case-sensitive String order, so "Zoo" comes before "camera"; if either name is null
        // or empty, the pair counts as equal.
        if (!TextUtils.isEmpty(getName()) && !TextUtils.isEmpty(another.getName())) {
            return getName().compareTo(another.getName());
        }
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor below.
        dest.writeString(this.mId);
        dest.writeString(this.mName);
        dest.writeTypedList(this.mPictures);
    }

    protected Album(Parcel in) {
        this.mId = in.readString();
        this.mName = in.readString();
        this.mPictures = in.createTypedArrayList(Picture.CREATOR);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
