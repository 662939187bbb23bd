/*
 * Holds a message title and body and parcels them; AppMessageResultModel writes it inline within
 * its own parcel.
 */
package de.teldetec.kleinanzeigen.data.webservice.model.appmessage;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageTextModel implements Parcelable {

    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public MessageTextModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Title is written before text and the parcel constructor reads them in that order;
     * AppMessageResultModel calls this directly and relies on the constructor consuming exactly
     * these two strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.text);
    }

    /**
     * Null strings survive the round trip, since Parcel.writeString and readString carry null.
     */
    protected MessageTextModel(Parcel in) {
        this.title = in.readString();
        this.text = in.readString();
    }

    public static final Parcelable.Creator<MessageTextModel> CREATOR = new Parcelable.Creator<MessageTextModel>() {
        @Override
        public MessageTextModel createFromParcel(Parcel source) {
            return new MessageTextModel(source);
        }

        @Override
        public MessageTextModel[] newArray(int size) {
            return new MessageTextModel[size];
        }
    };
}
