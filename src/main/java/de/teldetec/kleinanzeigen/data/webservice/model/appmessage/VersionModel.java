/*
 * Holds the version, order, title and DetailModel list of one entry and carries them as a
 * Parcelable. Only title and details have getters; version and order are set and parcelled but not
 * read by this class. The parcel layout is three strings followed by a typed list of DetailModel.
 */
package de.teldetec.kleinanzeigen.data.webservice.model.appmessage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One version entry of an app message: its title and the detail lines listed under it.
 */
public class VersionModel implements Parcelable {
    private String version;
    private String order;
    private String title;
    /**
     * Stays null until setDetails runs, so callers of getDetails must allow for null.
     */
    private List<DetailModel> details;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<DetailModel> getDetails() {
        return details;
    }

    public void setDetails(List<DetailModel> details) {
        this.details = details;
    }

    public VersionModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor. Null details are read back as null.
        dest.writeString(this.version);
        dest.writeString(this.order);
        dest.writeString(this.title);
        dest.writeTypedList(this.details);
    }

    protected VersionModel(Parcel in) {
        this.version = in.readString();
        this.order = in.readString();
        this.title = in.readString();
        // DetailModel.CREATOR rebuilds each element; a list that was written as non-null comes
        // back as a new ArrayList.
        this.details = in.createTypedArrayList(DetailModel.CREATOR);
    }

    /**
     * Looked up by name by the platform when unparcelling.
     */
    public static final Parcelable.Creator<VersionModel> CREATOR = new Parcelable.Creator<VersionModel>() {
        @Override
        public VersionModel createFromParcel(Parcel source) {
            return new VersionModel(source);
        }

        @Override
        public VersionModel[] newArray(int size) {
            return new VersionModel[size];
        }
    };
}
