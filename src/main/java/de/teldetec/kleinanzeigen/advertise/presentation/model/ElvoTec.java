/*
 * Describes one block of form input, with a name, three flags, a sort number and an ordered list
 * of ElvoTecEntry fields, and moves it through Android parcels. The parcel constructor must read
 * the same fields in the same order that writeToParcel writes them. Each entry's options may hold
 * another ElvoTec, so a whole tree of blocks is parceled recursively.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ElvoTec implements Parcelable {

    public static final Creator<ElvoTec> CREATOR = new Creator<ElvoTec>() {
        @Override
        public ElvoTec createFromParcel(Parcel source) {
            return new ElvoTec(source);
        }

        @Override
        public ElvoTec[] newArray(int size) {
            return new ElvoTec[size];
        }
    };
    private String name;
    private boolean required;
    private int order;
    private boolean commercial;
    private boolean entriesAdjacent;
    /**
     * Starts empty for objects built with the no-argument constructor. If writeToParcel was given
     * a null list, createTypedArrayList reads it back as null.
     */
    private List<ElvoTecEntry> entries = new ArrayList<>();

    public ElvoTec() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each boolean comes back from
     * one byte, and any non-zero byte means true.
     */
    public ElvoTec(Parcel in) {
        this.name = in.readString();
        this.required = in.readByte() != 0;
        this.order = in.readInt();
        this.commercial = in.readByte() != 0;
        this.entriesAdjacent = in.readByte() != 0;
        this.entries = in.createTypedArrayList(ElvoTecEntry.CREATOR);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isCommercial() {
        return commercial;
    }


    public void setCommercial(boolean commercial) {
        this.commercial = commercial;
    }

    public boolean isEntriesAdjacent() {
        return entriesAdjacent;
    }

    public void setEntriesAdjacent(boolean entriesAdjacent) {
        this.entriesAdjacent = entriesAdjacent;
    }

    public List<ElvoTecEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<ElvoTecEntry> entries) {
        this.entries = entries;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // Each boolean goes out as a single byte, 1 or 0.
        dest.writeByte(this.required ? (byte) 1 : (byte) 0);
        dest.writeInt(this.order);
        dest.writeByte(this.commercial ? (byte) 1 : (byte) 0);
        dest.writeByte(this.entriesAdjacent ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.entries);
    }

}
