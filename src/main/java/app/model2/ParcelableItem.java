/*
 * Android Parcelable holding a text and an enabled flag. writeToParcel writes the string and then
 * one byte, 1 or 0. The Parcel constructor, which CREATOR calls, reads them back in that same
 * order. The write order and the read order must therefore change together, or the fields will be
 * read from the wrong bytes.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableItem implements Parcelable {

  public static final Creator<ParcelableItem> CREATOR
    = new Creator<ParcelableItem>() {

      @Override
      public ParcelableItem createFromParcel(Parcel source) {
          return new ParcelableItem(source);
      }

      @Override
      public ParcelableItem[] newArray(int size) {
          return new ParcelableItem[size];
      }
  };

  public String text;
  public boolean enabled;

  public ParcelableItem() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel destination, final int flags) {
    destination.writeString(text);
    destination.writeByte(enabled ? (byte) 1 : 0);
  }

  public ParcelableItem(final Parcel source) {
    text = source.readString();
    enabled = source.readByte() != 0;
  }
}
