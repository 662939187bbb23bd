/*
 * Holds the image data of one ad (full-size and thumbnail URLs, a number string and a position),
 * mapped from JSON by Gson and passed between components as a Parcelable. writeToParcel and the
 * Parcel constructor share the order position, number, url, thumburl. CREATOR routes unparcelling
 * through that constructor.
 */
package app.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Objekt zum Halten von Bilddaten einer Anzeige
 */
public final class AdImage implements Parcelable {

    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("position")
    @Expose
    private int position;
    @SerializedName("thumburl")
    @Expose
    private String thumburl;

    // ###################################################### creator ######################################################

    public static final Parcelable.Creator<AdImage> CREATOR = new Parcelable.Creator<AdImage>() {
        @Override
        public final AdImage createFromParcel (final Parcel source)
        {
            return new AdImage(source);
        }

        @Override
        public final AdImage[] newArray (final int size)
        {
            return new AdImage[size];
        }
    };

    /**
     * This constructor sets no defaults, so any field absent from the JSON stays null (or 0 for
     * position). Both getters can therefore return null.
     */
    public AdImage()
    {
    }

    // ###################################################### getter ######################################################

    public final String getThumbUrl()
    {
        return thumburl;
    }

    public final String getUrl()
    {
        return url;
    }

    // ###################################################### from Object ######################################################

    @Override
    public final String toString()
    {
        // For position 1, number "3" and null URLs this yields "AdImage {position=1, number=3,
        // url=null, thumbUrl=null }", since StringBuilder appends null as the text null.
        final StringBuilder builder = new StringBuilder();
        builder.append("AdImage {");
        builder.append("position=").append(position);
        builder.append(", number=").append(number);
        builder.append(", url=").append(url);
        builder.append(", thumbUrl=").append(thumburl);
        builder.append(" }");
        return builder.toString();
    }

    // ###################################################### from Parcelable ######################################################

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel (final Parcel dest, final int flags)
    {
        // Parcel.writeString accepts null and readString returns it as null, so an image with
        // missing URLs survives the round trip unchanged.
        dest.writeInt(this.position);
        dest.writeString(this.number);
        dest.writeString(this.url);
        dest.writeString(this.thumburl);
    }

    public AdImage (final Parcel in)
    {
        this.position = in.readInt();
        this.number   = in.readString();
        this.url      = in.readString();
        this.thumburl = in.readString();
    }
}
