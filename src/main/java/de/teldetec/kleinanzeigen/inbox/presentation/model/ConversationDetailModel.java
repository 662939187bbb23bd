/*
 * Carries one conversation's detail data and passes it between Android components as a Parcelable:
 * two long values named oldest and newest, the ad's number, title, state and image URL, and the
 * list of MessageModel entries. The default constructor starts with an empty list. writeToParcel
 * and the Parcel constructor share one field order, with the messages last.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class ConversationDetailModel implements Parcelable {
    private long oldest;
    private long newest;
    private long adNumber;
    private String adTitle;
    private String adState;
    private String adImgUrl;
    private List<MessageModel> messages;

    /**
     * Starting with an empty list lets callers read getMessageList without a null check until
     * setMessageList replaces it.
     */
    public ConversationDetailModel() {
        messages = new ArrayList<>(0);
    }

    public long getOldest() {
        return oldest;
    }

    public void setOldest(long oldest) {
        this.oldest = oldest;
    }

    public long getNewest() {
        return newest;
    }

    public void setNewest(long newest) {
        this.newest = newest;
    }

    public long getAdNumber() {
        return adNumber;
    }

    public void setAdNumber(long adNumber) {
        this.adNumber = adNumber;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    /**
     * Calls equalsIgnoreCase on the literal, so a null state gives false instead of throwing, and
     * "active" or "Active" also count as active.
     */
    public boolean isAdActive() {
        return "ACTIVE".equalsIgnoreCase(adState);
    }

    public void setAdState(String adState) {
        this.adState = adState;
    }

    public String getAdImgUrl() {
        return adImgUrl;
    }

    public void setAdImgUrl(String adImgUrl) {
        this.adImgUrl = adImgUrl;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it show up in this model and in
     * what is later parceled.
     */
    public List<MessageModel> getMessageList() {
        return messages;
    }

    public void setMessageList(List<MessageModel> entries) {
        this.messages = entries;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.oldest);
        dest.writeLong(this.newest);
        dest.writeLong(this.adNumber);
        dest.writeString(this.adTitle);
        dest.writeString(this.adState);
        dest.writeString(this.adImgUrl);
        // A null list is written as a count of -1 and read back by createTypedArrayList as null,
        // so setMessageList(null) comes back as null, not as an empty list.
        dest.writeTypedList(this.messages);
    }

    protected ConversationDetailModel(Parcel in) {
        this.oldest = in.readLong();
        this.newest = in.readLong();
        this.adNumber = in.readLong();
        this.adTitle = in.readString();
        this.adState = in.readString();
        this.adImgUrl = in.readString();
        this.messages = in.createTypedArrayList(MessageModel.CREATOR);
    }

    public static final Parcelable.Creator<ConversationDetailModel> CREATOR = new Parcelable.Creator<ConversationDetailModel>() {
        @Override
        public ConversationDetailModel createFromParcel(Parcel source) {
            return new ConversationDetailModel(source);
        }

        @Override
        public ConversationDetailModel[] newArray(int size) {
            return new ConversationDetailModel[size];
        }
    };
}
