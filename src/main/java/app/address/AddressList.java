/*
 * Wraps a list of Address2 values so the whole list can go into a Parcel, writing it as a typed
 * list and rebuilding it through Address2.CREATOR.
 */
package app.address;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class AddressList implements Parcelable {
  public List<Address2> addresses;

  /**
   * Leaves addresses null until a caller assigns it.
   */
  public AddressList() {

  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(addresses);
  }

  public AddressList(Parcel in) {
    addresses = in.createTypedArrayList(Address2.CREATOR);
  }

  public static final Creator<AddressList> CREATOR = new Creator<AddressList>() {
    @Override
    public AddressList createFromParcel(Parcel source) {
      return new AddressList(source);
    }

    @Override
    public AddressList[] newArray(int size) {
      return new AddressList[size];
    }
  };
}
